package app.setup

import androidx.annotation.StringRes

/**
 * A page of the profile wizards (ActivityStepperProfileWeight, ActivityStepperProfileMeasure). The host asks the
 * page in its container on each Next tap.
 */
interface SetupStep {

    /** Checks the page's input; only SUCCESS lets the host go on. */
    fun validate(): StepResult

    /** The optional last page (photo): on SUCCESS the host saves and closes instead of advancing. */
    fun isOptional(): Boolean

    @StringRes
    fun getNextButtonText(): Int
}

enum class StepResult { SUCCESS, ERROR }
