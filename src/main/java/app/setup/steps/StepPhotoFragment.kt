package app.setup.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.dialogs.PhotoSourceDialog
import app.setup.SetupStep
import app.setup.StepResult
import app.ui.binding.viewBinding
import app.weight.model.MeasureRecord
import com.bumptech.glide.Glide
import com.norvelio.weight_loss_calculator.R
import app.binding.PhotoStepBinding
import com.norvelio.weight_loss_calculator.steppers.mesureprofile.ActivityStepperProfileMeasure

/**
 * Final step of profile setup – lets the user add an optional starting photo.
 */
class StepPhotoFragment : Fragment(R.layout.fragment_step_photo), SetupStep {

    private val binding by viewBinding(PhotoStepBinding::bind)
    /**
     * Scoped to the activity, so every setup step shares this instance and a photo URI set through
     * setPhotoUri shows up here.
     */
    private val viewModel: PhotoStepViewModel by activityViewModels()

    // The optional last page: on Complete the host saves the profile and closes.
    override fun isOptional(): Boolean = true
    override fun getNextButtonText(): Int = R.string.button_complete

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardPhotoHolder.setOnClickListener { onComplete() }

        viewModel.photoUriData.observe(viewLifecycleOwner) { uri ->
            if (uri != MeasureRecord.defaultPhotoUri) {
                Glide.with(this)
                    .load(uri)
                    .into(binding.ivPhoto)
            }
        }
    }

    override fun validate(): StepResult {
        // Optional photo → always proceed
        return StepResult.SUCCESS
    }

    /**
     * Called when the photo card is pressed; lets the user choose a photo source.
     */
    private fun onComplete() {
        // Both callbacks assume the host is ActivityStepperProfileMeasure; any other host throws
        // ClassCastException when a source is picked.
        PhotoSourceDialog(
            requireActivity(),
            {
                (requireActivity() as ActivityStepperProfileMeasure).openCamera()
            },
            {
                (requireActivity() as ActivityStepperProfileMeasure).openGallery()
            }
        ).show()
    }
}
