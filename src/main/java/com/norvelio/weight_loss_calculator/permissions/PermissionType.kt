package com.norvelio.weight_loss_calculator.permissions

import android.Manifest

/** Runtime permissions the app asks for, by their manifest names. */
enum class PermissionType(val manifestName: String) {
    POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS)
}
