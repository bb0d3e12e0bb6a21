/*
 * Lets the user create or edit one body-length record: a length kept in centimetres, a date, a
 * comment and an optional photo. The launcher functions put a profile id, and for edits a record
 * id, into the intent; onCreate copies them into the view model, sets up the toolbar and
 * listeners, starts observing the entry and then asks the view model to create or load it. The
 * observer pushes each emitted entry into the views, and user edits go back through view-model
 * setters. Saving persists the entry, forces the measurement widget to refresh, offers an
 * interstitial and closes the screen.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.norvelio.weight_loss_calculator.R
import ads.AdHelper
import ads.CalculatorController
import ads.AdBanner
import app.binding.ActivityMeasureAddEntryBinding
import app.dialogs.DatePickerLauncher
import app.dialogs.PhotoSourceDialog
import app.dialogs.WeightInputDialog
import app.metrics.BodyMeasureUnit
import app.settings.AnimationHelper
import app.settings.ImageCropper
import app.settings.SettingsStore
import app.settings.WeightFormatter
import app.ui.BaseActivity
import app.ui.EntryEditViewModel
import dates.DateFormatter
import app.ui.ThemedAlertDialogBuilder
import app.util.NumberFormatter
import utils.ViewUtils
import app.weight.model.MeasureRecord
import com.norvelio.weight_loss_calculator.views.RulerView
import com.norvelio.weight_loss_calculator.widget.WidgetProviderMeasure

class ActivityMeasureAddEditRecord : BaseActivity() {

    /**
     * Holds the entry and its ids; every edit here goes through it, and the observer reads it
     * back.
     */
    private val viewModel: EntryEditViewModel by viewModels()

    private val calculatorController by lazy { CalculatorController(this, this) }
    /**
     * Lazy, so neither ad object is built until the ready callback or the save button first
     * touches it.
     */
    private val adHelper by lazy {
        AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this)
    }

    private lateinit var imagePickerManager: ImageCropper
    private lateinit var binding: ActivityMeasureAddEntryBinding
    /**
     * Stays false until the observer first receives an entry, so the ruler is positioned from data
     * only once.
     */
    private var isDataLoaded = false

    companion object Launcher {
        /**
         * Leaves out the record id, so onCreate reads entryId as 0 and the screen runs in
         * new-entry mode.
         */
        fun startNew(context: Context, measureProfileId: Long) {
            val intent = Intent(context, ActivityMeasureAddEditRecord::class.java)
            intent.putExtra("measureProfileId", measureProfileId)
            context.startActivity(intent)
        }

        /**
         * Passes the record id as well, which makes entryId nonzero and shows the edit title.
         */
        fun startEdit(context: Context, record: MeasureRecord) {
            val intent = Intent(context, ActivityMeasureAddEditRecord::class.java)
            intent.putExtra("measureProfileId", record.measureProfileId)
            intent.putExtra("keyExtraMeasureRecordId", record.id)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMeasureAddEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing key gives 0 from getLong and missing extras give 0 through the elvis, so 0
        // always means a new entry.
        viewModel.entryId =
            intent.extras?.getLong("keyExtraMeasureRecordId") ?: 0L

        viewModel.profileId =
            intent.extras?.getLong("measureProfileId") ?: 0L

        // Must run after entryId is set, because the title depends on entryId.
        setupToolbar()
        setupClickListeners()
        observeEntry()
        // Runs after the observer is registered, so the entry it creates or loads reaches the
        // views through that observer.
        viewModel.createOrLoadEntry()

        binding.saveEntryFab.startAnimation(
            AnimationHelper.createScaleBounce()
        )

        AdHelper.runWhenReady(this) {
            calculatorController.loadAd(isPremium())
            adHelper.load(binding.adContainer, isPremium())
        }

        // The chosen image's uri goes only to the view model, and the observer then shows it.
        imagePickerManager = ImageCropper(this) { uri ->
            viewModel.setPhotoUri(uri)
        }

        setupWindowInsets()
    }

    private fun setupClickListeners() {

        binding.deletePhotoButton.setOnClickListener {
            ThemedAlertDialogBuilder(this)
                .setTitle(R.string.title_warning_generic)
                .setMessage(R.string.msg_delete_photo)
                .setNegativeButton(getString(R.string.button_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.button_delete)) { _, _ ->
                    viewModel.deletePhoto()
                }
                .create()
                .show()
        }

        binding.saveEntryFab.setOnClickListener {
            // Persisting comes first, before the widget update and the ad; finish is called right
            // after showInterstitial returns, not from its callback, which may still open the
            // premium screen for non-premium users.
            viewModel.persistEntry()
            WidgetProviderMeasure.sendForceUpdate(this)

            calculatorController.showInterstitial(isPremium()) {
                if (!isPremium()) {
                    ActivityPremium.launch(this)
                }
            }
            finish()
        }

        binding.dateButton.setOnClickListener {
            // The not-null assertion requires that an entry has already been emitted before the
            // date button is tapped.
            val entryDate =
                viewModel.entry.value!!.timestamp
            DatePickerLauncher(this, entryDate) { newDate: Long ->
                viewModel.setTimestamp(newDate)
            }.showDatePicker()
        }

        binding.photoHolderCard.setOnClickListener {
            PhotoSourceDialog(
                context = this,
                onGalleryClick = { imagePickerManager.launchFixedCrop() },
                onCameraClick = { imagePickerManager.launchFreeformCrop() }
            ).show()
        }

        binding.commentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Writes into the current entry object instead of calling a setter; the observer's
                // setText also triggers this, so the same text is written back.
                viewModel.entry.value?.comment = s.toString()
            }
        })

        binding.entryValueText.setOnClickListener {
            val currentLength =
                viewModel.entry.value?.lengthCm ?: 0f
            WeightInputDialog(this, currentLength) { newLength ->
                viewModel.setLength(newLength)
                // The observer positions the ruler only on the first load, so a typed value has to
                // move it here.
                updateRuler(newLength)
            }.show()
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        // Relies on entryId already being set, which onCreate does before calling this.
        if (viewModel.entryId == 0L) {
            toolbar.setTitle(R.string.title_entry_new)
        } else {
            toolbar.setTitle(R.string.title_entry_edit)
        }
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationContentDescription(R.string.button_back)

        toolbar.setNavigationOnClickListener {
            // Finishes through any activity transition instead of calling finish directly.
            supportFinishAfterTransition()
        }
    }

    private fun observeEntry() {
        viewModel.entry.observe(this) { entry ->
            val photoUri = entry.photoUri

            // The default uri means there is no photo, so the delete card is hidden; the same
            // check later chooses the placeholder image.
            if (photoUri == MeasureRecord.defaultPhotoUri) {
                ViewUtils.hide(binding.deletePhotoCard)
            } else {
                ViewUtils.show(binding.deletePhotoCard)
            }
            binding.entryValueText.text =
                WeightFormatter.formatLength(this, entry.lengthCm, valueSize = 28, unitSize = 16)
            binding.dateButton.text =
                DateFormatter.formatDate(this, entry.timestamp)
            binding.commentEdit.setText(entry.comment)

            if (photoUri == MeasureRecord.defaultPhotoUri) {
                binding.photoImage.setImageResource(R.drawable.character_selfie_empty_state)
            } else {
                Glide.with(this).load(photoUri).into(binding.photoImage)
            }

            // The ruler is positioned only on the first load so user scrolling is not overridden
            if (!isDataLoaded) {
                updateRuler(entry.lengthCm)
            }
            isDataLoaded = true
        }
    }

    /**
     * The parameter is a length in centimetres. In CM mode the ruler spans 0 to 250 in steps of 1.
     * In IN mode a stored 180 cm is passed as cmToInches(180) on a 0 to 100 scale with 0.1 steps,
     * shown as feet and inches.
     */
    private fun updateRuler(weight: Float) {
        val min: Float
        val max: Float
        val step: Float
        var currentVal = weight
        val mode: RulerView.Mode

        when (SettingsStore.userLengthUnits) {
            BodyMeasureUnit.CM -> {
                min = 0f
                max = 250f
                step = 1f
                mode = RulerView.Mode.METRIC
            }

            BodyMeasureUnit.IN -> {
                currentVal = NumberFormatter.cmToInches(currentVal)
                min = 0f
                max = 100f
                step = 0.1f
                mode = RulerView.Mode.FEET_INCHES
            }
        }

        binding.ruler.setup(currentVal, min, max, step, mode)

        // Turns ruler values back into centimetres, so the view model never holds inches. Each
        // call installs a new listener in place of the old one.
        binding.ruler.setOnValueChangeListener { newVal ->
            val newValCm = when (SettingsStore.userLengthUnits) {
                BodyMeasureUnit.CM -> newVal
                BodyMeasureUnit.IN -> NumberFormatter.inchesToCm(newVal)
            }
            viewModel.setLength(newValCm)
        }
    }

    private fun setupWindowInsets() {
        // Gives the app bar a top padding equal to the status-bar inset and gives the root a
        // bottom padding equal to the navigation-bar inset. Left and right padding are kept. The
        // insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            binding.appBarLayout.setPadding(
                binding.appBarLayout.paddingLeft,
                insets.top,
                binding.appBarLayout.paddingRight,
                binding.appBarLayout.paddingBottom
            )

            // Set bottom padding on the root layout to avoid content behind navigation bar
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                insets.bottom
            )

            windowInsets
        }
    }
}
