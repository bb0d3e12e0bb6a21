/*
 * Presents a bottom sheet of actions for one MeasureRecord: viewing its photo, editing, deleting
 * and duplicating. The record reaches the fragment only through the argument bundle built by
 * newInstance, and onCreate throws if it is missing. Each button goes through postAction, which
 * runs the chosen action after a delay; the action calls the matching listener method and then
 * dismisses the sheet. onDestroyView clears any pending runnable, so no action fires once the view
 * is gone.
 */
package app.dialogs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.WeightSheetBinding
import app.weight.model.MeasureRecord
import utils.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MeasureBottomSheet : BottomSheetDialogFragment() {

    private lateinit var measureRecord: MeasureRecord
    /**
     * The caller must assign this before a posted action runs, otherwise reading it throws because
     * it is lateinit.
     */
    lateinit var listener : MeasureActionListener

    // This property is only valid between onCreateView and onDestroyView.
    private var _binding: WeightSheetBinding? = null
    private val binding get() = _binding!!

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Shared by all four buttons, so the first tap on any button decides which action runs.
     */
    private var actionPending = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Read the record passed into the fragment
        measureRecord = arguments?.getParcelable<MeasureRecord>("keyExtraMeasureRecordParcel") ?: throw IllegalArgumentException("Impossible to start this bottom sheet without a Measure object = null")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = WeightSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        // Resetting the flag lets a recreated view accept a click again.
        actionPending = false
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the record still has the default photo URI, there is no photo to open, so the
        // button is hidden.
        if (measureRecord.photoUri == MeasureRecord.defaultPhotoUri) {
            ViewUtils.hide(binding.btnViewPhoto)
        }
        binding.btnViewPhoto.setOnClickListener { onViewPhotoClicked(it) }
        binding.btnChange.setOnClickListener { onEditClicked(it) }
        binding.btnRemove.setOnClickListener { onDeleteClicked(it) }
        // The share button triggers the duplicate action.
        binding.btnShare.setOnClickListener { onDuplicateClicked(it) }
    }

    private fun onViewPhotoClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Each action runs 300 ms after the click on the main looper. Only the first click posts
        // a runnable.
        postAction {
            openPhoto()
        }
    }

    private fun postAction(action: () -> Unit) {
        if (actionPending) return
        actionPending = true
        // The runnable goes to the main looper, so the listener and dismiss() run on the UI
        // thread.
        handler.postDelayed({ action() }, 300)
    }

    private fun onEditClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        postAction {
            edit()
        }
    }

    private fun onDeleteClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        postAction {
            delete()
        }
    }

    private fun onDuplicateClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        postAction {
            duplicate()
        }
    }

    private fun openPhoto() {
        listener.openPhoto(measureRecord)
        // The listener is called before dismiss(), so it receives the record while the sheet is
        // still attached.
        this.dismiss()
    }

    private fun edit() {
        listener.edit(measureRecord)
        this.dismiss()
    }

    private fun delete() {
        listener.delete(measureRecord)
        this.dismiss()
    }

    private fun duplicate() {
        listener.duplicate(measureRecord)
        this.dismiss()
    }

    companion object {
        /**
         * This is the intended way to create the sheet, because it stores the record under the key
         * that onCreate reads.
         */
        fun newInstance(record: MeasureRecord): MeasureBottomSheet = MeasureBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("keyExtraMeasureRecordParcel", record)
            }
        }
    }

}
