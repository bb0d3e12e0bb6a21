/*
 * Shows a dialog where the user sets neck, waist and hip girths on three rulers and sees a body
 * fat percentage computed from them and the profile's stored height and gender. Girths are held in
 * centimetres in observable fields that refresh their labels on every write. The rulers show those
 * girths in the user's length unit and convert back to centimetres on each change. The profile
 * loads on an IO coroutine, while the last saved girths for this profile load synchronously in the
 * constructor. Calculate passes the percentage to the callback and stores the girths per profile,
 * and Cancel stores nothing.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.DialogFatPercentageCalculationBinding
import app.metrics.BodyMeasureUnit
import app.metrics.Gender
import app.settings.FormulaCalculator
import app.settings.SettingsStore
import app.settings.WeightFormatter
import utils.ViewUtils
import app.util.NumberFormatter
import app.util.format
import app.weight.model.WeightProfile
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.views.RulerView
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Body Fat Calculator Dialog
 * 
 * Features:
 * - Independent measurement storage per profile
 * - Ruler-based measurement selection
 * - Unit system support (cm/in)
 */
class BodyFatDialog2(
    private val context: AppCompatActivity,
    private val profileId: Long,
    private val callback: (Float) -> Unit
) {
    private val binding = DialogFatPercentageCalculationBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays null until the coroutine in init finishes, and updateBodyFatText does nothing while it
     * is null.
     */
    private var profile: WeightProfile? = null

    /**
     * This is the last computed value, passed to the callback on Calculate, and it stays 0 if no
     * computation has run yet.
     */
    private var bodyFatPercent: Float = 0f
    /**
     * The delegate rewrites the label on every assignment, including the loads in init, so the
     * text tracks the value without explicit refresh calls; the value is always in centimetres.
     */
    private var neckValueCm: Float by Delegates.observable(0f) { _, _, newValue ->
        binding.neckValue.text = WeightFormatter.formatLength(context, newValue)
    }
    private var waistValueCm: Float by Delegates.observable(0f) { _, _, newValue ->
        binding.waistValue.text = WeightFormatter.formatLength(context, newValue)
    }
    /**
     * This is kept, fed to the formula and saved even when the hips group is hidden for male
     * profiles.
     */
    private var hipsValueCm: Float by Delegates.observable(0f) { _, _, newValue ->
        binding.hipsValue.text = WeightFormatter.formatLength(context, newValue)
    }

    init {
        // Load profile asynchronously
        context.lifecycleScope.launch(Dispatchers.IO) {
            val repo = App.repositories
            // This runs on the IO thread; the UI touch below is moved to Main because views must
            // only change on the main thread.
            profile = repo.findWeightProfileById(profileId)
            
            // Update UI on main thread
            withContext(Dispatchers.Main) {
                profile?.let { p ->
                    // Hide hips for males
                    if (p.gender == Gender.MALE) {
                        // This only hides the views; hipsValueCm is still passed to the formula
                        // and saved.
                        ViewUtils.hide(binding.hipsGroup)
                    }
                }
            }
        }
        
        // Load saved measurements for this specific profile
        val store = SettingsStore
        // These reads do not wait for the profile load, so the girth labels are filled before the
        // dialog appears.
        neckValueCm = store.getLastFatCalculationNeck(profileId)
        waistValueCm = store.getLastFatCalculationWaist(profileId)
        hipsValueCm = store.getLastFatCalculationHips(profileId)
    }

    private fun updateBodyFatText() {
        val p = profile ?: return
        
        // Calculate body fat using profile's height
        bodyFatPercent = FormulaCalculator.calculateBodyFatPercentage(
            gender = p.gender,
            height = p.heightCm,
            neck = neckValueCm,
            waist = waistValueCm,
            hips = hipsValueCm
        )

        // Ensure value is not negative
        if (bodyFatPercent < 0f) bodyFatPercent = 0f

        binding.fatValue.setText(
            bodyFatPercent.format()
        )
    }

    private fun setupNeckRuler() {
        val cm = neckValueCm
        val unitSystem: RulerView.Mode
        val min: Float
        val max: Float
        val step: Float
        
        // Ranges differ per unit: centimetres use 20 to 80 with step 1, and inches use 5 to 30
        // with step 0.1.
        when (SettingsStore.userLengthUnits) {
            BodyMeasureUnit.CM -> {
                unitSystem = RulerView.Mode.METRIC
                min = 20f
                max = 80f
                step = 1f
                binding.rulerNeck.setup(cm, min, max, step, unitSystem)
            }
            BodyMeasureUnit.IN -> {
                unitSystem = RulerView.Mode.FEET_INCHES
                min = 5f
                max = 30f
                step = 0.1f
                // The ruler receives the girth converted to inches, even though the variable is
                // named ft.
                val ft = NumberFormatter.cmToInches(cm)
                binding.rulerNeck.setup(ft, min, max, step, unitSystem)
            }
        }
        // The listener re-reads the unit at change time and converts back, so neckValueCm stays in
        // centimetres; for example, 15.0 in becomes about 38.1 cm. It then recomputes the
        // percentage.
        binding.rulerNeck.setOnValueChangeListener { value ->
            val cmValue = when (SettingsStore.userLengthUnits) {
                BodyMeasureUnit.CM -> value
                BodyMeasureUnit.IN -> NumberFormatter.inchesToCm(value)
            }
            neckValueCm = cmValue
            updateBodyFatText()
        }
    }

    private fun setupWaistRuler() {
        val cm = waistValueCm
        val unitSystem: RulerView.Mode
        val min: Float
        val max: Float
        val step: Float
        
        // Waist bounds are 40 to 250 cm or 15 to 100 in.
        when (SettingsStore.userLengthUnits) {
            BodyMeasureUnit.CM -> {
                unitSystem = RulerView.Mode.METRIC
                min = 40f
                max = 250f
                step = 1f
                binding.rulerWaist.setup(cm, min, max, step, unitSystem)
            }
            BodyMeasureUnit.IN -> {
                unitSystem = RulerView.Mode.FEET_INCHES
                min = 15f
                max = 100f
                step = 0.1f
                val ft = NumberFormatter.cmToInches(cm)
                binding.rulerWaist.setup(ft, min, max, step, unitSystem)
            }
        }
        binding.rulerWaist.setOnValueChangeListener { value ->
            val cmValue = when (SettingsStore.userLengthUnits) {
                BodyMeasureUnit.CM -> value
                BodyMeasureUnit.IN -> NumberFormatter.inchesToCm(value)
            }
            waistValueCm = cmValue
            updateBodyFatText()
        }
    }

    private fun setupHipsRuler() {
        val cm = hipsValueCm
        val unitSystem: RulerView.Mode
        val min: Float
        val max: Float
        val step: Float
        
        // Hips bounds are 40 to 350 cm or 15 to 150 in.
        when (SettingsStore.userLengthUnits) {
            BodyMeasureUnit.CM -> {
                unitSystem = RulerView.Mode.METRIC
                min = 40f
                max = 350f
                step = 1f
                binding.rulerHips.setup(cm, min, max, step, unitSystem)
            }
            BodyMeasureUnit.IN -> {
                unitSystem = RulerView.Mode.FEET_INCHES
                min = 15f
                max = 150f
                step = 0.1f
                val ft = NumberFormatter.cmToInches(cm)
                binding.rulerHips.setup(ft, min, max, step, unitSystem)
            }
        }
        binding.rulerHips.setOnValueChangeListener { value ->
            val cmValue = when (SettingsStore.userLengthUnits) {
                BodyMeasureUnit.CM -> value
                BodyMeasureUnit.IN -> NumberFormatter.inchesToCm(value)
            }
            hipsValueCm = cmValue
            updateBodyFatText()
        }
    }

    fun show() {
        val dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.label_body_fat_percentage))
            .setView(binding.root)
            .setNegativeButton(context.getString(R.string.button_cancel)) { dialog, _ -> onCancelClicked(dialog) }
            .setPositiveButton(context.getString(R.string.button_calculate)) { dialog, _ -> onCalculateClicked(dialog) }
            .create()

        // The rulers are configured only after the dialog is shown, each starting from the
        // centimetre value loaded in init.
        dialog.show()

        setupNeckRuler()
        setupWaistRuler()
        setupHipsRuler()
        // This is the initial computation from the stored girths. If the profile has not loaded
        // yet it shows nothing, and the text next changes only when a ruler moves.
        updateBodyFatText()
    }

    private fun onCalculateClicked(dialog: DialogInterface) {
        // The callback gets the current percentage first, then the girths are persisted and the
        // dialog closes.
        callback.invoke(bodyFatPercent)
        saveMeasurements()
        dialog.dismiss()
    }
    
    /**
     * Saves the measurements for this profile
     */
    private fun saveMeasurements() {
        val store = SettingsStore
        // Each girth is stored in centimetres under profileId, matching the per-profile reads in
        // init.
        store.setLastFatCalculationNeck(neckValueCm, profileId)
        store.setLastFatCalculationWaist(waistValueCm, profileId)
        store.setLastFatCalculationHips(hipsValueCm, profileId)
    }

    private fun onCancelClicked(dialog: DialogInterface) {
        // Nothing is saved here, so edits are discarded and the next dialog reloads the last saved
        // girths.
        dialog.dismiss()
    }
}
