/*
 * Lets the user create or edit one weight record. The intent extras supply the record and profile
 * IDs, the view model loads the record, and an observer copies each emitted record into the views.
 * Edits come from dialogs, a ruler, the comment field and an image cropper. Each one pushes its
 * value into the view model instead of touching views, so the observer redraws them. Weight is
 * held in kilograms; setupRuler and onRulerValueChanged convert to and from the user's chosen
 * unit. Saving persists the record, forces both home-screen widgets to refresh, offers an
 * interstitial, then finishes.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.views.RulerView
import com.norvelio.weight_loss_calculator.widget.WidgetProviderBmi
import com.norvelio.weight_loss_calculator.widget.WidgetProviderWeight
import app.ui.BaseActivity
import app.ui.RecordEditViewModel
import app.ui.ThemedAlertDialogBuilder
import app.binding.WeightEntryAddBinding
import app.dialogs.DatePickerLauncher
import app.dialogs.BodyFatDialog2
import app.dialogs.FatPercentDialog
import app.dialogs.PhotoSourceDialog
import app.dialogs.WeightInputDialog2
import app.dialogs.WeightProgressDialog
import app.metrics.WeightUnit
import app.weight.model.WeightRecord
import app.settings.AnimationHelper
import app.settings.ImageCropper
import app.settings.SettingsStore
import app.settings.WeightFormatter
import ads.AdHelper
import ads.AdBanner
import ads.CalculatorController
import dates.DateFormatter
import app.util.NumberFormatter
import utils.ViewUtils

class ActivityWeightAddEditRecord : BaseActivity() {

    private lateinit var binding: WeightEntryAddBinding
    /**
     * viewModels() scopes the view model to this activity, so its state survives configuration
     * changes, while recordId and profileId are reassigned from the intent on every onCreate.
     */
    private val viewModel: RecordEditViewModel by viewModels()

    private lateinit var imagePickerManager: ImageCropper
    /**
     * Lets the observer set up the ruler only from the first loaded record; later emissions carry
     * the user's own edits, including those made on the ruler itself.
     */
    private var initialValueApplied = false

    /**
     * Both ad objects are lazy, so they are built only when first used, inside the runWhenReady
     * callback or saveAndFinish.
     */
    private val calculatorController: CalculatorController by lazy { CalculatorController(this, lifecycleOwner = this) }
    private val bannerAd: AdBanner by lazy { AdBanner(this, "ca-app-pub-0000000000000000/0000000000", lifecycleOwner = this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WeightEntryAddBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing record ID becomes 0, which the class treats as a new record: the toolbar title
        // and the extra progress dialog before saving both branch on it.
        viewModel.recordId = intent.extras?.getLong("keyExtraWeighRecordId") ?: 0L
        viewModel.profileId = intent.extras?.getLong("weightProfileId") ?: 0L

        setupToolbar()
        setupClickListeners()
        // The observer is registered before loadRecord is called, so the loaded record is handled
        // by it.
        observeCurrentRecord()
        viewModel.loadRecord()

        AnimationHelper.createScaleBounce().let { animation ->
            binding.fabSaveEntry.startAnimation(animation)
        }

        // The URI the user picks goes to the view model and comes back to the screen through the
        // observer, which loads it with Glide.
        imagePickerManager = ImageCropper(this) { selectedUri -> viewModel.setPhotoUri(selectedUri) }

        // Ads load only after AdHelper reports ready, and isPremium() is passed so the ad objects
        // can take the premium state into account.
        AdHelper.runWhenReady(this) {
            calculatorController.loadAd(isPremium())
            bannerAd.load(binding.adContainer, isPremium())
        }

        setupInsets()

    }

    private fun setupClickListeners() {

        binding.btnDeletePhoto.setOnClickListener { showDeletePhotoDialog() }

        binding.fabSaveEntry.setOnClickListener {
            binding.cardPhotoHolder.clearAnimation()
            // A new record (ID 0) first shows WeightProgressDialog with the entered weight, and
            // saving happens only in its callback; an existing record is saved at once.
            if (viewModel.recordId == 0L) {
                val profileId = viewModel.profileId
                // The !! requires that a record has already been loaded; a tap before then would
                // throw.
                val weight = viewModel.currentRecord.value!!.weight
                WeightProgressDialog(this, profileId, weight) { saveAndFinish() }.show()
            } else {
                saveAndFinish()
            }
        }

        binding.btnFatPercentageManual.setOnClickListener {
            binding.cardPhotoHolder.clearAnimation()
            val fatPercent = viewModel.currentRecord.value!!.waterPercent
            FatPercentDialog(this, fatPercent) { newFatPercent -> viewModel.updateFatPercent(newFatPercent) }.show()
        }

        binding.btnFatPercentageCalculation.setOnClickListener {
            binding.cardPhotoHolder.clearAnimation()
            val profileId = viewModel.profileId
            BodyFatDialog2(this, profileId) { newFatPercent -> viewModel.updateFatPercent(newFatPercent) }.show()
        }

        binding.btnDate.setOnClickListener {
            binding.cardPhotoHolder.clearAnimation()
            val timeStamp = viewModel.currentRecord.value!!.timestamp
            DatePickerLauncher(this, timeStamp) { newTimestamp -> viewModel.updateDate(newTimestamp) }.showDatePicker()
        }

        // Hint animation on the photo card, shown only until the first launch sets the flag
        val isKPSP = SettingsStore.isKeyPhotoSelectionPassed
        // The flag is set as soon as the pulse starts, not when the card is tapped, so the hint
        // appears on one visit only even if no photo is ever chosen.
        if (!isKPSP) {
            AnimationHelper.createFadePulse().let { animation ->
                binding.cardPhotoHolder.startAnimation(animation)
            }
            SettingsStore.isKeyPhotoSelectionPassed = true
        }

        binding.cardPhotoHolder.setOnClickListener {
            PhotoSourceDialog(
                this,
                onGalleryClick = { imagePickerManager.launchFixedCrop() },
                onCameraClick = { imagePickerManager.launchFreeformCrop() }
            ).show()
        }

        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The text is written straight into the current record object, not through a
                // view-model call, so nothing is emitted and the observer does not rerun setText
                // on every keystroke.
                viewModel.currentRecord.value?.comment = s.toString()
            }
        })

        // Unlike the photo hint, this flag is set only when the weight value is tapped, so the
        // pulse repeats on every visit until then.
        if (!SettingsStore.isKeyboardInputTutorialFinished) {
            AnimationHelper.createFadePulse().let { animation ->
                binding.tvEntryValue.startAnimation(animation)
            }
        }

        binding.tvEntryValue.setOnClickListener { v ->
            binding.cardPhotoHolder.clearAnimation()

            // Falls back to 0 if no record has loaded yet.
            val weight = viewModel.currentRecord.value?.weight ?: 0f

            // setupRuler is called here because the observer sets up the ruler only on the first
            // emission.
            WeightInputDialog2(this, weight) { newWeight ->
                viewModel.changeWeight(newWeight)
                setupRuler(newWeight) // sync ruler after entry
            }.show()

            val isKITF = SettingsStore.isKeyboardInputTutorialFinished
            if (!isKITF) {
                v.clearAnimation()
                SettingsStore.isKeyboardInputTutorialFinished = true
            }
        }
    }


    private fun showDeletePhotoDialog() {
        val dialog = ThemedAlertDialogBuilder(this)
            .setTitle(R.string.title_warning_generic)
            .setMessage(R.string.msg_delete_photo)
            .setNegativeButton(
                getString(R.string.button_cancel)
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setPositiveButton(
                getString(R.string.button_delete)
            ) { _, _ -> viewModel.clearPhoto() }
            .create()
        dialog.show()
    }

    private fun saveAndFinish() {
        viewModel.persistRecord()
        WidgetProviderWeight.sendForceUpdate(this)
        WidgetProviderBmi.sendForceUpdate(this)
        // finish() runs without waiting for this callback; for non-premium users the callback
        // later starts ActivityPremium.
        calculatorController.showInterstitial(isPremium(), action = {
            if (!isPremium()) {
                ActivityPremium.launch(this)
            }
        })
        finish()
    }


    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top system-bar inset becomes app-bar padding and the bottom inset becomes root
            // padding, so content clears the status and navigation bars while the other sides keep
            // their padding. The insets are returned unchanged, so child views still receive them.
            binding.appBarLayout.setPadding(binding.appBarLayout.paddingLeft, sysBars.top, binding.appBarLayout.paddingRight, binding.appBarLayout.paddingBottom)
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, sysBars.bottom)
            insets
        }
    }


    private fun setupToolbar() {
        binding.toolbarAddEditEntry.apply {
            if (viewModel.recordId == 0L) {
                setTitle(R.string.title_entry_new)
            } else {
                setTitle(R.string.title_entry_edit)
            }
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationContentDescription(R.string.button_back)
            // supportFinishAfterTransition plays any shared-element return transition before
            // closing, unlike a plain finish().
            setNavigationOnClickListener { supportFinishAfterTransition() }
        }
    }


    private fun observeCurrentRecord() {
        viewModel.currentRecord.observe(this) { record ->
            record ?: return@observe
            // defaultPhotoUri marks a record with no photo; in that case the delete button is
            // hidden and a placeholder drawable is shown instead of a Glide load.
            if (record.photoUri == WeightRecord.defaultPhotoUri) {
                ViewUtils.hide(binding.cardHolderBtnDeletePhoto)
            } else binding.cardHolderBtnDeletePhoto.visibility = View.VISIBLE
            binding.tvEntryValue.text = WeightFormatter.formatWeight(this, record.weight, valueSize = 28, unitSize = 16)
            binding.tvBmi.text = String.format(getString(R.string.format_bmi), NumberFormatter.format(record.fatPercent))
            binding.btnFatPercentageManual.text = NumberFormatter.format(record.waterPercent) + "%"
            binding.btnDate.text = DateFormatter.formatDate(this, record.timestamp)
            // This setText fires the TextWatcher, which writes the same text back into the record;
            // that write emits nothing, so the cycle ends there.
            binding.etComment.setText(record.comment)
            if (record.photoUri == WeightRecord.defaultPhotoUri) {
                binding.ivPhoto.setImageResource(R.drawable.character_selfie_empty_state)
            } else {
                Glide.with(this).load(record.photoUri).into(binding.ivPhoto)
            }

            // Apply ruler only once, on first load
            if (!initialValueApplied) {
                setupRuler(record.weight)
            }
            // Set after the check on every emission, so only the first non-null record reaches
            // setupRuler here.
            initialValueApplied = true
        }
    }

    /**
     * Converts kilograms into the display unit and picks a matching range, all with 0.1 steps: KG
     * uses 10–200, LB uses 25–450 and ST uses 2–40.
     */
    private fun setupRuler(weight: Float) {
        var displayWeight = weight
        var scale = RulerView.Mode.METRIC
        var min = 10f
        var max = 200f

        val units = SettingsStore.userWeightUnits

        when (units) {
            WeightUnit.KG -> {
                // No conversion needed
            }

            WeightUnit.LB -> {
                displayWeight = NumberFormatter.kgToPounds(weight)
                scale = RulerView.Mode.POUNDS
                min = 25f
                max = 450f
            }

            WeightUnit.ST -> {
                displayWeight = NumberFormatter.kgToStone(weight)
                scale = RulerView.Mode.STONES_POUNDS
                min = 2f
                max = 40f
            }
        }

        binding.rulerView.setup(displayWeight, min, max, 0.1f, scale)
        binding.rulerView.setOnValueChangeListener { value: Float ->
            onRulerValueChanged(value)
        }

    }

    /**
     * Reverses setupRuler by turning the ruler value back into kilograms, so the view model always
     * stores kilograms whatever unit is shown. The when has no else branch, so it must name every
     * WeightUnit value to compile.
     */
    private fun onRulerValueChanged(value: Float) {
        val unit = SettingsStore.userWeightUnits
        val internalKg = when (unit) {
            WeightUnit.KG -> value
            WeightUnit.LB -> NumberFormatter.poundsToKg(value)
            WeightUnit.ST -> NumberFormatter.stonesToKg(value)
        }
        viewModel.changeWeight(internalKg)
    }

    companion object {
        /**
         * Starts a new record: only the profile ID is sent, so the record ID extra is absent and
         * onCreate reads 0.
         */
        fun launch(context: Context, weightProfileId: Long) {
            val intent = Intent(context, ActivityWeightAddEditRecord::class.java)
            intent.putExtra("weightProfileId", weightProfileId)
            context.startActivity(intent)
        }

        /**
         * Starts an edit: sends the record's profile ID and its own ID under the same keys that
         * onCreate reads.
         */
        fun launch(context: Context, weightRecord: WeightRecord) {
            val intent = Intent(context, ActivityWeightAddEditRecord::class.java)
            intent.putExtra("weightProfileId", weightRecord.weightProfileId)
            intent.putExtra("keyExtraWeighRecordId", weightRecord.id)
            context.startActivity(intent)
        }
    }
}
