/*
 * Runs a five-page profile setup wizard whose current page index lives in ProfileViewModel. The
 * activity observes that index and, on each change, swaps in a fresh step fragment and animates
 * the progress bar. The Next, Back and system back controls only change the index through the view
 * model. When a step reports success and is optional, the profile is saved and the activity
 * closes. The activity also pads the root for system bars and hides the keyboard when the user
 * taps outside a focused text field.
 */
package com.norvelio.weight_loss_calculator.steppers.weightprofile

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.norvelio.weight_loss_calculator.R
import app.binding.WeightProfileStepperBinding
import app.onboarding.GenderAgeStepFragment
import app.onboarding.HeightStepFragment
import app.onboarding.NameIconStepFragment
import app.onboarding.PhotoStepFragment
import app.onboarding.ProfileViewModel
import app.onboarding.StepWeightFragment
import app.settings.ImageCropper
import app.setup.SetupStep
import app.setup.StepResult
import app.ui.BaseActivity
import kotlinx.coroutines.launch

/**
 * Activity that hosts the step-by-step profile setup wizard.
 *
 * Steps, in order:
 * 1. [NameIconStepFragment]
 * 2. [GenderAgeStepFragment]
 * 3. [HeightStepFragment]
 * 4. [StepWeightFragment]
 * 5. [PhotoStepFragment]
 */
class ActivityStepperProfileWeight : BaseActivity() {

    companion object {
        /**
         * Starts the wizard with an explicit intent to this activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ActivityStepperProfileWeight::class.java))
        }
    }

    private lateinit var binding: WeightProfileStepperBinding
    private val viewModel: ProfileViewModel by viewModels()
    private lateinit var imagePickerManager: ImageCropper

    /**
     * Factories, not instances, so each visit builds a new fragment; list order defines the page
     * index, and the list size bounds pages and progress.
     */
    private val steps: List<() -> Fragment> = listOf(
        { NameIconStepFragment() },
        { GenderAgeStepFragment() },
        { HeightStepFragment() },
        { StepWeightFragment() },
        { PhotoStepFragment() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WeightProfileStepperBinding.inflate(layoutInflater)
        setContentView(binding.container)

        // Cropped images come back as a Uri and are stored in the view model.
        imagePickerManager = ImageCropper(this) { uri: Uri ->
            viewModel.setPhotoUri(uri)
        }

        // The index LiveData is the single driver of page changes; buttons never swap fragments
        // directly.
        viewModel.getPageIndexData().observe(this) { index ->
            showStep(index)
            updateProgress(index)
        }

        binding.btnNext.setOnClickListener { onNextClick() }
        binding.btnBack.setOnClickListener { onBackClick() }

        onBackPressedDispatcher.addCallback(this) {
            // A missing index counts as the first page, so back then closes the activity.
            val currentStep = viewModel.getPageIndexData().value ?: 0
            if (currentStep > 0) {
                viewModel.previousPage()
            } else {
                finish()
            }
        }

        // Only a fresh launch resets to page 0; on recreation the retained view model keeps its
        // index.
        if (savedInstanceState == null) {
            viewModel.setPageIndex(0)
        }

        setupInsets()
    }

    private fun onNextClick() {
        // If the container holds no fragment, or it is not a SetupStep, the click is ignored.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            ?: return
        val step = (currentFragment as? SetupStep) ?: return

        // Clears any earlier error before validating again.
        binding.tvError.visibility = View.GONE

        // Any result other than SUCCESS leaves the page unchanged here.
        when (step.validate()) {
            StepResult.SUCCESS -> {
                // The last step saves the profile; others advance to the next page
                if (step.isOptional()) {
                    saveAndFinish()
                } else {
                    viewModel.nextPage(steps.size)
                }
            }

            else -> {
            }
        }
    }

    private fun onBackClick() {
        viewModel.previousPage()
    }

    private fun saveAndFinish() {
        // Finishing clears the view model and cancels its scope, so the save is waited for first.
        lifecycleScope.launch {
            viewModel.save().join()
            finish()
        }
    }

    /**
     * Keeps the view's own left and right padding but replaces top and bottom with the system bar
     * insets; returning the insets unconsumed lets child views receive them too.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        view.setPadding(
            view.paddingLeft,
            systemBars.top,
            view.paddingRight,
            systemBars.bottom,
        )

        return insets
    }

    private fun setupInsets() = ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, insets ->
        applyWindowInsets(view, insets)
    }

    private fun showStep(index: Int) {
        // Out-of-range indices are ignored, leaving the current page as it is.
        if (index < 0 || index >= steps.size) return
        val fragment = steps[index]()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()

        // Unchecked cast: every factory in steps must produce a SetupStep, or this throws.
        val step = fragment as SetupStep
        binding.btnNext.setText(step.getNextButtonText())
        // The Back button is hidden on the first page.
        binding.btnBack.visibility = if (index > 0) View.VISIBLE else View.GONE
    }

    private fun updateProgress(index: Int) {
        // For example, index 0 of 5 steps gives 1 / 5 × 100 = 20, and index 4 gives 100.
        val progress = ((index + 1).toFloat() / steps.size * 100).toInt()
        // Animates from the bar's current value rather than jumping.
        val animator = ObjectAnimator.ofInt(binding.progressBar, "progress", binding.progressBar.progress, progress)
        animator.duration = 300
        animator.start()
    }

    /**
     * Public so code outside the activity can start the cropper.
     */
    fun launchGalleryPicker() {
        imagePickerManager.launchFixedCrop()
    }

    fun launchCameraPicker() {
        imagePickerManager.launchFreeformCrop()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On a touch-down outside the focused EditText's on-screen bounds, focus is cleared and
        // the soft keyboard is hidden.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (currentFocus is EditText) {
                val outRect = Rect()
                currentFocus.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    currentFocus.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            }
        }
        // The event is still dispatched normally, so the tap also reaches its target.
        return super.dispatchTouchEvent(ev)
    }
}
