/*
 * Bottom sheet offering four actions on one weight record: view photo, change, remove and share.
 * The record arrives through fragment arguments set by newInstance and read in onCreate. A tap
 * schedules the matching action on the main thread after a delay. That action calls the host's
 * listener and then dismisses the sheet, and onDestroyView cancels any action still waiting.
 */
package app.dialogs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.WeightSheetBinding
import utils.ViewUtils
import app.weight.model.WeightRecord
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WeightRecordSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * span.
     */
    private var binding: WeightSheetBinding? = null

    private val requireBinding get() = binding!!

    /**
     * Must be set by whoever shows the sheet before a tapped action runs, since each action calls
     * it.
     */
    lateinit var listener: WeightRecordListener

    private lateinit var weightRecord: WeightRecord

    private val handler = Handler(Looper.getMainLooper())
    private var actionPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the same key newInstance writes, so a sheet created without it fails here.
        weightRecord = arguments?.getParcelable<WeightRecord>("keyExtraWeighRecordParcel")
            ?: throw IllegalArgumentException("Impossible to start this bottom sheet without a weight object = null")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WeightSheetBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a delayed action so it cannot reach the listener or dismiss after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
        actionPending = false
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records still holding the default photo URI have no photo, so the view-photo button is
        // hidden.
        if (weightRecord.photoUri == WeightRecord.defaultPhotoUri) {
            ViewUtils.hide(requireBinding.btnViewPhoto)
        }
        requireBinding.btnViewPhoto.setOnClickListener { onPhotoClick(it) }
        requireBinding.btnChange.setOnClickListener { onChangeClick(it) }
        requireBinding.btnRemove.setOnClickListener { onRemoveClick(it) }
        requireBinding.btnShare.setOnClickListener { onShareClick(it) }
    }

    private fun viewPhoto() {
        listener.viewPhoto(weightRecord)
        dismiss()
    }

    private fun changeRecord() {
        listener.change(weightRecord)
        dismiss()
    }

    private fun removeRecord() {
        listener.remove(weightRecord)
        dismiss()
    }

    private fun shareRecord() {
        listener.share(weightRecord)
        dismiss()
    }

    private fun onChangeClick(view: View) {
        // The action runs 300 ms after the tap and the sheet stays open meanwhile; only the first
        // tap posts a call.
        postAction { changeRecord() }
    }

    private fun postAction(action: () -> Unit) {
        if (actionPending) return
        actionPending = true
        handler.postDelayed({ action() }, 300L)
    }

    private fun onRemoveClick(view: View) {
        postAction { removeRecord() }
    }

    private fun onShareClick(view: View) {
        postAction { shareRecord() }
    }

    private fun onPhotoClick(view: View) {
        postAction { viewPhoto() }
    }

    /**
     * Use newInstance rather than the constructor so the record is in arguments when onCreate
     * reads it.
     */
    companion object Factory {
        fun newInstance(record: WeightRecord): WeightRecordSheet {
            return WeightRecordSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("keyExtraWeighRecordParcel", record)
                }
            }
        }
    }


}
