/*
 * Runs a three-step setup flow: name and icon, length, then photo. The current position lives in
 * `PhotoStepViewModel.stepData`. Each position it emits swaps in a new step fragment and animates
 * the progress bar. Next asks the current `SetupStep` to validate. An optional step then saves and
 * closes the screen, while other steps advance. The back button and system back move one step
 * back, and at the first step system back finishes. Taps outside a focused `EditText` dismiss the
 * keyboard. Crop results from the gallery or camera are passed to the view model as the photo URI.
 */
package com.norvelio.weight_loss_calculator.steppers.mesureprofile

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.MeasureProfileStepperBinding
import app.settings.ImageCropper
import app.setup.steps.NameIconFragment
import app.setup.steps.PhotoStepViewModel
import app.setup.SetupStep
import app.setup.steps.StepLengthFragment
import app.setup.steps.StepPhotoFragment
import app.setup.StepResult
import com.norvelio.weight_loss_calculator.R
import kotlinx.coroutines.launch

class ActivityStepperProfileMeasure : AppCompatActivity() {
    private val viewModel: PhotoStepViewModel by viewModels()

    private lateinit var binding: MeasureProfileStepperBinding
    /**
     * Factories rather than instances, so each visit to a step builds a fresh fragment. The list
     * index is the step position used by the view model.
     */
    private val steps = listOf<() -> Fragment>(
        { NameIconFragment() },
        { StepLengthFragment() },
        { StepPhotoFragment() },
    )

    private lateinit var imagePickerManager: ImageCropper

    /**
     * Crop results arrive through the callback given to `ImageCropper` in `onCreate`, so this
     * works only after `onCreate` has run.
     */
    fun openGallery() = imagePickerManager.launchFreeformCrop()

    fun openCamera() = imagePickerManager.launchFixedCrop()

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // Compares raw screen coordinates with the global visible rect, since both are in
                // screen space.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tap that dismisses the keyboard still reaches its
        // target view.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MeasureProfileStepperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        imagePickerManager = ImageCropper(this) { uri -> viewModel.setPhotoUri(uri) }

        // Observe current step
        viewModel.stepData.observe(this) { position ->
            showStepFragment(position)
            animateProgress(position)
        }

        /* Navigation */
        binding.btnNext.setOnClickListener {
            // If the container does not hold a `SetupStep`, for example before the first commit,
            // the click is ignored.
            val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? SetupStep ?: return@setOnClickListener
            // The error label is hidden before each validation and is not shown again from here.
            binding.tvError.visibility = View.GONE
            when (currentFragment.validate()) {
                StepResult.SUCCESS -> {
                    // Optional step: save immediately and close
                    if (currentFragment.isOptional()) {
                        // Finishing clears the view model and cancels its scope, so the save is
                        // waited for first.
                        lifecycleScope.launch {
                            viewModel.saveMeasurement().join()
                            finish()
                        }
                    } else {
                        viewModel.advanceStep(steps.size)
                    }
                }

                else -> { /* do nothing on validation error */
                }
            }
        }

        binding.btnBack.setOnClickListener {
            viewModel.previousStep()
        }

        // Handle system back button
        onBackPressedDispatcher.addCallback(this) {
            // A null step is treated as the first step, so back closes the screen.
            val currentPage = viewModel.stepData.value ?: 0
            if (currentPage > 0) {
                viewModel.previousStep()
            } else {
                finish()
            }
        }

        // Initialize only once
        if (savedInstanceState == null) {
            // After recreation the retained view model keeps its step, and `LiveData` delivers it
            // again to the observer registered above.
            viewModel.setStep(0)
        }

        // Apply window insets
        applyInsetsListener()
    }

    private fun applyInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom padding follow the system bars; the existing left and right
            // padding are kept.
            view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, systemBars.bottom)
            insets
        }
    }

    private fun showStepFragment(position: Int) {
        // An out-of-range position is ignored here, although `animateProgress` still runs for it.
        if (position !in steps.indices) return
        val fragment = steps[position]()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()

        // Update button text
        val currentStep = fragment as SetupStep
        binding.btnNext.setText(currentStep.getNextButtonText())

        // Show/hide back button
        binding.btnBack.visibility = if (position > 0) View.VISIBLE else View.GONE
    }

    private fun animateProgress(position: Int) {
        // With 3 steps, positions 0, 1 and 2 give 33, 66 and 100, because the fractions are
        // truncated by `toInt`.
        val targetProgress = ((position + 1).toFloat() / steps.size * 100).toInt()
        // Starts from the bar's current value, so moving back animates downward.
        val animator = ObjectAnimator.ofInt(binding.progressBar, "progress", binding.progressBar.progress, targetProgress)
        animator.duration = 300
        animator.start()
    }

    companion object {
        /**
         * Started through the caller's launcher, so the caller gets its result callback when this
         * screen finishes.
         */
        fun launch(context: Context, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            adOnCloseLauncher.launch(Intent(context, ActivityStepperProfileMeasure::class.java))
        }
    }

}
