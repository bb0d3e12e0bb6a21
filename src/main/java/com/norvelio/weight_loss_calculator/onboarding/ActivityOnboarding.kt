/*
 * Runs onboarding as a fixed, ordered list of step fragments, with the current index kept in
 * OnboardingViewModel's step LiveData. Each change to step puts the matching fragment into
 * fragmentContainer, sets the buttons from that fragment's OnboardingStep properties and animates
 * the progress bar. Continue asks the current fragment whether it may advance. If it may not, the
 * fragment's error text is shown and shaken. If it may, the step advances, or on the last step the
 * activity returns RESULT_OK and opens the premium screen. Back, from the key or the button,
 * lowers the step.
 */
package com.norvelio.weight_loss_calculator.onboarding

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.binding.OnboardingBinding
import onboarding.BirthdayFragment
import onboarding.BmiFragment
import onboarding.CaloriesOnboardingFragment
import onboarding.HeightOnboardingFragment
import onboarding.IntroFragment
import onboarding.MeasurementsOnboardingFragment
import onboarding.OnboardingBodyFatFragment
import onboarding.OnboardingChallengeFragment
import onboarding.OnboardingGenderFragment
import onboarding.OnboardingGoalFragment
import onboarding.OnboardingRemindersFragment
import onboarding.OnboardingSavingFragment
import onboarding.OnboardingSocialProofFragment
import onboarding.OnboardingStep
import onboarding.OnboardingTargetWeightFragment
import onboarding.OnboardingViewModel
import onboarding.ProfileNameFragment
import onboarding.ProjectionFragment
import onboarding.ReassuranceFragment
import onboarding.WeightOnboardingFragment
import app.settings.AnimationHelper
import app.ui.BaseActivity
import utils.ViewUtils
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityPremium

class ActivityOnboarding : BaseActivity() {

    /**
     * The ViewModel survives configuration changes, so the step is kept when the activity is
     * recreated.
     */
    private val viewModel: OnboardingViewModel by viewModels()
    private lateinit var binding: OnboardingBinding

    /**
     * List position is the step index, so reordering this list reorders the flow; the list size is
     * the upper bound passed to incrementStep.
     */
    private val fragments: List<Fragment> = listOf(
        IntroFragment(),
        OnboardingGoalFragment(),
        OnboardingGenderFragment(),
        BirthdayFragment(),
        ProfileNameFragment(),
        HeightOnboardingFragment(),
        WeightOnboardingFragment(),
        OnboardingTargetWeightFragment(),
        OnboardingChallengeFragment(),
        BmiFragment(),
        OnboardingBodyFatFragment(),
        CaloriesOnboardingFragment(),
        ProjectionFragment(),
        MeasurementsOnboardingFragment(),
        ReassuranceFragment(),
        OnboardingSocialProofFragment(),
        OnboardingRemindersFragment(),
        OnboardingSavingFragment()
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the ViewModel still holds the step, so the observer gets it again and
        // restores the same fragment without resetting to 0.
        observeViewModel()
        setupClickListeners()
        setupBackPressHandler()

        if (savedInstanceState == null) {
            viewModel.setStep(0)
        }
        // Pads the root by the system bar insets so content stays clear of the status and
        // navigation bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            return@setOnApplyWindowInsetsListener insets
        }
    }

    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(this) {
            // A step that is not yet set counts as 0, so the back key then closes the activity.
            val current = viewModel.step.value ?: 0
            if (current > 0) {
                viewModel.decrementStep()
            } else {
                finish()
            }
        }
    }

    private fun setupClickListeners() {
        binding.continueButton.setOnClickListener(::onNextClick)
        binding.backButton.setOnClickListener(::onBackClick)
    }

    private fun onNextClick(it: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        // commit() is asynchronous, so no fragment may be attached yet; Continue then does
        // nothing.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            ?: return

        // Fragments that are not OnboardingStep leave Continue with no effect.
        if (fragment is OnboardingStep) {
            if (fragment.isNextEnabled) {
                ViewUtils.setVisible(this@ActivityOnboarding.binding.errorText, false)
                // The end is decided by the fragment's flag, not by its position in the list.
                if (fragment.isLastStep) {
                    finishOnboarding()
                } else {
                    viewModel.incrementStep(fragments.size)
                }
            } else {
                binding.errorText.setText(fragment.errorRes)
                ViewUtils.setVisible(binding.errorText, true)
                AnimationHelper.shakeView(binding.errorText)
            }
        }
    }

    /**
     * Unlike the back key, this button never finishes the activity at step 0; it only asks the
     * ViewModel to decrement.
     */
    private fun onBackClick(view: View) {
        viewModel.decrementStep()
    }

    private fun observeViewModel() {
        viewModel.step.observe(this) { step ->
            showFragment(step)
            animateProgress(step)
        }
    }

    private fun showFragment(step: Int) {
        // A step at or past the list size leaves the current fragment on screen.
        if (fragments.isNotEmpty() && step < fragments.size) {
            val fragment = fragments[step]
            // No back stack entry is added, so fragment navigation depends only on the step value.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()

            if (fragment is OnboardingStep) {
                binding.continueButton.text = getString(fragment.nextButtonText)

                // Show or hide the button based on the fragment's behavior
                ViewUtils.setVisible(binding.continueButton, fragment.showContinueButton)

                // Show or hide the back button
                ViewUtils.setVisible(binding.backButton, fragment.showBackButton)
            }
        }
    }

    private fun animateProgress(step: Int) {
        if (fragments.isEmpty()) return
        // With 18 fragments, step 0 gives 1/18*100 = 5.55, truncated to 5; step 8 gives 50; step
        // 17 gives 100.
        val newProgress = ((step + 1).toFloat() / fragments.size * 100).toInt()
        // Animates from the bar's current value, so going back moves the bar down smoothly.
        val animator = ObjectAnimator.ofInt(
            binding.progressBar,
            "progress",
            binding.progressBar.progress,
            newProgress
        )
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    fun finishOnboarding() {
        // The result is set before finish() so the caller's launcher receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        ActivityPremium.launch(this)
        finish()
    }

    fun updateTotalPages() {
        // Advances one step, with the same upper bound that Continue uses.
        viewModel.incrementStep(fragments.size)
    }

    fun refreshButtons() {
        // Re-reads the current fragment's button text and Continue visibility; Back visibility is
        // not touched here.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (fragment is OnboardingStep) {
            binding.continueButton.text = getString(fragment.nextButtonText)
            ViewUtils.setVisible(binding.continueButton, fragment.showContinueButton)
        }
    }

    companion object {
        /**
         * Starting through an ActivityResultLauncher lets the caller receive the result set in
         * finishOnboarding.
         */
        fun launch(context: Context, resultLauncher: ActivityResultLauncher<Intent>) {
            resultLauncher.launch(Intent(context, ActivityOnboarding::class.java))
        }
    }
}
