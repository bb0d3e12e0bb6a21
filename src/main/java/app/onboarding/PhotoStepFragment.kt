/*
 * Provides an optional final setup step for choosing a profile photo, so validate() never blocks
 * completion. Tapping the card opens a source dialog, which hands camera or gallery picking to the
 * host activity. The chosen photo comes back only through the shared ProfileViewModel's URI
 * LiveData, which this fragment observes to fill the preview.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import app.binding.PhotoStepBinding
import app.dialogs.PhotoSourceDialog
import app.setup.SetupStep
import app.setup.StepResult
import app.ui.binding.viewBinding
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.steppers.weightprofile.ActivityStepperProfileWeight

class PhotoStepFragment : Fragment(R.layout.fragment_step_photo), SetupStep {

    private val binding by viewBinding(PhotoStepBinding::bind)
    private val viewModel: ProfileViewModel by activityViewModels()

    /**
     * No photo is required, so this step never reports an error.
     */
    override fun validate(): StepResult = StepResult.SUCCESS

    override fun isOptional(): Boolean = true

    @StringRes
    override fun getNextButtonText(): Int = R.string.button_complete

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Open the photo source dialog on click
        binding.cardPhotoHolder.setOnClickListener {
            // The casts throw a ClassCastException if this fragment is hosted by any activity
            // other than ActivityStepperProfileWeight.
            PhotoSourceDialog(
                context = requireActivity(),
                onCameraClick = {
                    (requireActivity() as ActivityStepperProfileWeight).launchCameraPicker()
                },
                onGalleryClick = {
                    (requireActivity() as ActivityStepperProfileWeight).launchGalleryPicker()
                }
            ).show()
        }

        // 2. Observe Photo Uri changes to display in preview image
        viewModel.getPhotoUriData().observe(viewLifecycleOwner) { uri ->
            if (uri != WeightRecord.defaultPhotoUri) {
                // Skipped for the default URI so the layout's placeholder stays. Glide is tied to
                // this fragment's lifecycle.
                Glide.with(this).load(uri).into(binding.ivPhoto)
            }
        }
    }
}
