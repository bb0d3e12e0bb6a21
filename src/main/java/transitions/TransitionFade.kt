package transitions

import androidx.transition.Fade

/** The fade the onboarding steps enter and leave with. */
class TransitionFade : Fade() {
    init {
        duration = 250
    }
}
