package app.ui

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Alert dialog builder styled by the app theme (its materialAlertDialogTheme). Callers use the
 * builder calls as they are: setTitle, setMessage, setView, setCustomTitle, the buttons, the
 * listeners, setCancelable, create and show.
 */
class ThemedAlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context)
