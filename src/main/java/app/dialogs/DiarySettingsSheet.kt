/*
 * Shows a bottom sheet with two radio groups for the diary: large or compact items, and all
 * entries or only those with photos. The choices start from SettingsStore, are tracked in two
 * fields as the user taps, and are written back only when the save button is pressed, after which
 * the optional callback runs and the sheet closes; the close button drops the edits.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DiarySettingsSheetBinding
import app.settings.SettingsStore
import com.norvelio.weight_loss_calculator.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DiarySettingsSheet : BottomSheetDialogFragment() {

    companion object Factory {
        fun create(): DiarySettingsSheet = DiarySettingsSheet()
    }

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws if used
     * outside that window.
     */
    private var _binding: DiarySettingsSheetBinding? = null
    private val binding get() = _binding!!

    private var onConfirm: (() -> Unit)? = null
    /**
     * Read once when the fragment instance is created, so each new instance starts from the latest
     * saved values.
     */
    private var largeItemSize = SettingsStore.isDiaryItemLarge()
    private var showOnlyWithPhotos = SettingsStore.isOnlyWithPhotos()

    fun setOnConfirm(callback: (() -> Unit)?) {
        onConfirm = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Auto peek height opens the sheet at a height fitted to its content, with the change
        // animated.
        dialog.behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DiarySettingsSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each group is checked before its listener is attached, so restoring the saved state does
        // not pass through the listeners.
        restoreItemSize()
        bindItemSizeListener()
        restorePhotosFilter()
        bindPhotosListener()
        binding.btnChartSettingsSave.setOnClickListener {
            SettingsStore.setDiaryItemLarge(largeItemSize)
            SettingsStore.setOnlyWithPhotos(showOnlyWithPhotos)
            onConfirm?.invoke()
            dismiss()
        }
        binding.btnChartSettingsClose.setOnClickListener {
            dismiss()
        }
    }

    private fun restoreItemSize() {
        val checkedId = if (largeItemSize) {
            R.id.rbLargeItem
        } else {
            R.id.rbCompactItem
        }
        binding.groupDiaryItemSize.check(checkedId)
    }

    private fun bindItemSizeListener() {
        binding.groupDiaryItemSize.setOnCheckedChangeListener { _, checkedId ->
            largeItemSize = when (checkedId) {
                R.id.rbCompactItem -> false
                R.id.rbLargeItem -> true
                else -> throw IllegalArgumentException("No such button for diary item size $checkedId")
            }
        }
    }

    private fun restorePhotosFilter() {
        val checkedId = if (showOnlyWithPhotos) {
            R.id.rbOnlyWithPhotos
        } else {
            R.id.rbShowAllItems
        }
        binding.groupShowPhotos.check(checkedId)
    }

    private fun bindPhotosListener() {
        binding.groupShowPhotos.setOnCheckedChangeListener { _, checkedId ->
            showOnlyWithPhotos = when (checkedId) {
                R.id.rbOnlyWithPhotos -> true
                R.id.rbShowAllItems -> false
                else -> throw IllegalArgumentException("No such button for diary show photos $checkedId")
            }
        }
    }
}
