package com.norvelio.weight_loss_calculator.permissions

/** The user's answer to a permission request. */
enum class PermissionStatus { GRANTED, DENIED }
