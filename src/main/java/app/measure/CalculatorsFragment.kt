/*
 * Shows cards that each open one calculator activity, plus a hint card the user can dismiss. Every
 * calculator starts through one shared result launcher, and every return from a calculator asks
 * CalculatorController to show an interstitial, passing the host's isPremium value. In onCreate,
 * loading the ad waits until AdHelper calls back. The hint card's visibility comes from
 * SettingsStore on every view creation, and dismissing the card writes false back to
 * SettingsStore, so later views keep it hidden.
 */
package app.measure

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import ads.AdHelper
import ads.CalculatorController
import app.settings.SettingsStore
import app.ui.binding.viewBinding
import utils.ViewUtils
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.calculators.ActivityCalculatorBMI
import com.norvelio.weight_loss_calculator.calculators.ActivityCalculatorCaloriesBurned
import com.norvelio.weight_loss_calculator.calculators.ActivityCalculatorDailyCalories
import com.norvelio.weight_loss_calculator.calculators.ActivityCalculatorFatPercentage
import com.norvelio.weight_loss_calculator.calculators.ActivityCalculatorHeartRateZone
import com.norvelio.weight_loss_calculator.calculators.ActivityCalculatorWaistRatio
import app.binding.CalculatorCardsBinding

/**
 * Fragment with cards that launch the BMI, body fat percentage, daily calories,
 * waist ratio, heart rate zone and calories burned calculators.
 */
class CalculatorsFragment : BaseFragment(R.layout.fragment_calculators) {

    private val binding by viewBinding(CalculatorCardsBinding::bind)

    /**
     * Lazy, so requireActivity runs on first use (from the ad callback or a launcher result) and
     * not while the fragment is being constructed. The cast throws ClassCastException if the host
     * is not an AppCompatActivity.
     */
    private val calculatorController by lazy {
        CalculatorController(requireActivity() as AppCompatActivity, this)
    }

    /**
     * Registered as a field so registration happens before the fragment is created, as the
     * Activity Result API requires. The result is ignored: every return from a calculator calls
     * showInterstitial, whatever its result code.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        calculatorController.showInterstitial(activityFlag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // loadAd runs only from AdHelper's callback. It is skipped entirely when no
            // activity is attached.
            AdHelper.runWhenReady(it) {
                // activityFlag throws IllegalStateException if the host is not a BaseActivity. It
                // also throws if no activity is attached when the callback runs, because it calls
                // requireActivity.
                calculatorController.loadAd(activityFlag)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Visibility is read again each time the view is created, so a dismissed card stays GONE
        // after the view is recreated.
        binding.cardHint.root.visibility =
            if (SettingsStore.isHintCardEnabledCalculators) View.VISIBLE else View.GONE
        binding.cardHint.actionButton.setOnClickListener { onDismissBannerButton(it) }
        binding.bmiCard.setOnClickListener { onCalculatorButtonBMI(it) }
        binding.fatPercentageCard.setOnClickListener { onCalculatorButtonFatPercentage(it) }
        binding.dailyCaloriesCard.setOnClickListener { onCalculatorButtonDailyCalories(it) }
        binding.waistRatioCard.setOnClickListener { onWaistRatioCalculatorButton(it) }
        binding.heartRateZonesCard.setOnClickListener { onCalculatorHeartRateZoneButton(it) }
        binding.caloriesBurnedCard.setOnClickListener { onCalculatorCaloriesBurnedButton(it) }

        // Pads only the top and bottom by the system-bar insets and leaves left and right
        // unchanged. For example, a 24px status bar and a 48px navigation bar give top 24 and
        // bottom 48.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { view2, windowInsets ->
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view2.updatePadding(
                top = statusBarInsets.top,
                bottom = statusBarInsets.bottom,
            )
            // The insets are returned without consuming them, so child views still receive them.
            windowInsets
        }
    }

    /**
     * Hides the card now and clears the flag, so the next onViewCreated sets the card to GONE.
     */
    private fun onDismissBannerButton(view: View) {
        ViewUtils.hide(binding.cardHint.root)
        SettingsStore.isHintCardEnabledCalculators = false
    }

    /**
     * Every calculator starts through the shared launcher, so each return reaches
     * showInterstitial.
     */
    private fun onCalculatorButtonBMI(view: View) {
        val context = requireContext()
        ActivityCalculatorBMI.start(context, activityResultLauncher)
    }

    private fun onCalculatorButtonFatPercentage(view: View) {
        val context = requireContext()
        ActivityCalculatorFatPercentage.start(context, activityResultLauncher)
    }

    private fun onCalculatorButtonDailyCalories(view: View) {
        val context = requireContext()
        ActivityCalculatorDailyCalories.start(context, activityResultLauncher)
    }

    private fun onWaistRatioCalculatorButton(view: View) {
        val context = requireContext()
        ActivityCalculatorWaistRatio.start(context, activityResultLauncher)
    }

    private fun onCalculatorHeartRateZoneButton(view: View) {
        val context = requireContext()
        ActivityCalculatorHeartRateZone.start(context, activityResultLauncher)
    }

    private fun onCalculatorCaloriesBurnedButton(view: View) {
        val context = requireContext()
        ActivityCalculatorCaloriesBurned.start(context, activityResultLauncher)
    }

    /**
     * The factory passes no arguments Bundle, so nothing has to be restored from fragment
     * arguments.
     */
    companion object {
        /** Creates a new instance of [CalculatorsFragment]. */
        fun newInstance(): CalculatorsFragment = CalculatorsFragment()
    }

}
