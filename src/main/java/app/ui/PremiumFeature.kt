package app.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One card of the premium carousel shown by CardAdapter.
 */
data class PremiumFeature(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val imageRes: Int
)
