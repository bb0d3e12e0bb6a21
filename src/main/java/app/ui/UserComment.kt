package app.ui

import androidx.annotation.StringRes

/**
 * One user quote shown by RecordAdapter.
 */
data class UserComment(
    @StringRes val userNameRes: Int,
    @StringRes val commentRes: Int
)
