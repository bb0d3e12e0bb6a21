/*
 * Builds a non-cancelable dialog that holds a three-column grid with every WeightIcon. The adapter
 * and grid are set up once in init, and show() then creates and displays the AlertDialog around
 * the same binding root. dismiss() uses the lateinit dialog, so it may only be called after
 * show(). Outside taps and the back key do not close the dialog; only the cancel button or
 * dismiss() does.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.DialogIconPickerBinding
import com.norvelio.weight_loss_calculator.R
import app.ui.ThemedAlertDialogBuilder

/**
 * Lists every WeightIcon in a three-column grid. Picking an icon only invokes
 * iconSelectedCallback and does not close the dialog; the caller closes it with dismiss().
 */
class IconSelectionDialog(private val context: Context,
                          private var iconSelectedCallback: (WeightIcon) -> Unit) {

    private var binding: DialogIconPickerBinding = DialogIconPickerBinding.inflate(LayoutInflater.from(context))

    private lateinit var dialog: AlertDialog

    init {
        // The second argument is the span count, which gives three icons per row.
        binding.iconsRecycler.layoutManager = GridLayoutManager(context, 3)
        val adapter = IconAdapter(context, iconSelectedCallback)
        // Icons appear in the enum's declaration order.
        adapter.setItems(WeightIcon.values())
        binding.iconsRecycler.adapter = adapter
    }

    /**
     * This throws if show() has not been called yet, because the dialog is assigned there.
     */
    fun dismiss() {
        dialog.dismiss()
    }

    private fun onCancelClicked(dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        dialogInterface.dismiss()
    }

    fun show() {
        dialog = ThemedAlertDialogBuilder(context)
                .setTitle(context.getString(R.string.action_icon_selection))
                .setView(binding.root)
                .setNegativeButton(context.getString(R.string.button_cancel)) { dialogInterface: DialogInterface, which: Int ->
                    onCancelClicked(
                        dialogInterface,
                        which
                    )
                }
                .setCancelable(false)
                .create()

        dialog.show()

    }

}
