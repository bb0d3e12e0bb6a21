package app.ui.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Returns a [ViewBindingProperty] delegate that binds this [Fragment] with [viewBindingFactory].
 *
 * @param viewBindingFactory function which creates an instance of [VB] for the fragment
 */
fun <F : Fragment, VB : ViewBinding> F.viewBinding(
    viewBindingFactory: (View) -> VB
) : ViewBindingProperty<F, VB> {
    // The factory is passed on uncalled; this function creates no binding itself.
    return ViewBindingProperty(this, viewBindingFactory)
}
