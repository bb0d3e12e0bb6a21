/*
 * Shows the diary of measurement records for one measure profile and lets the user add, edit,
 * duplicate, delete or view photos of them. The profile id arrives as an intent extra and is
 * stored in the view model's records value. The view model then publishes recordItems, which the
 * observer filters and hands to the adapter. Tapping a row opens a bottom sheet whose callbacks
 * (edit, duplicate, delete, openPhoto) come back to this activity. Interstitial and banner ads are
 * loaded once the ad helper is ready, and an interstitial is shown when the photo viewer returns.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.widget.WidgetProviderMeasure
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import app.adapters.MeasureHistoryAdapter
import ads.AdHelper
import ads.AdBanner
import ads.CalculatorController
import app.binding.ActivityDiaryBinding
import app.dialogs.DiarySettingsSheet
import app.dialogs.MeasureBottomSheet
import app.dialogs.MeasureActionListener
import app.settings.SettingsStore
import app.settings.ThemeUtils
import app.ui.BaseActivity
import utils.FeedbackHelper
import app.ui.RecordListViewModel
import app.ui.ThemedAlertDialogBuilder
import app.weight.model.MeasureRecord

class ActivityMeasureDiary : BaseActivity(),
    MeasureActionListener {

    /**
     * records holds the profile id that onCreate sets and onAddRecordClick reads; recordItems
     * carries the record list that observeRecords watches.
     */
    private val viewModel: RecordListViewModel by viewModels()

    private lateinit var binding: ActivityDiaryBinding
    private lateinit var adapter: MeasureHistoryAdapter
    /**
     * Set in delete just before the undo snackbar appears; only undoDelete reads it, and that is
     * reachable only from that snackbar's action, so it is initialised by then.
     */
    private lateinit var deletedRecordHolder: MeasureRecord

    private val interstitialAd: CalculatorController by lazy { CalculatorController(this, this) }
    private val bannerAd: AdBanner by lazy {
        AdBanner(
            this, "ca-app-pub-0000000000000000/0000000000",
            this
        )
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. Registering later, for example from a click, would throw.
     */
    private val adCloseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onViewPhotoResult(
                result
            )
        }

    /**
     * The result is ignored, so any return from the photo viewer, cancelled or not, leads to an
     * interstitial attempt.
     */
    private fun onViewPhotoResult(result: ActivityResult) {
        interstitialAd.showInterstitial(isPremium())
    }

    /**
     * Makes the entry animation play only on the first list delivery, so later updates after a
     * delete, undo or settings change do not re-animate.
     */
    private var animateLayout = true

    private fun runLayoutAnimation() {
        if (!animateLayout) return

        val controller = AnimationUtils.loadLayoutAnimation(
            this,
            R.anim.layout_animation_from_bottom
        )
        binding.diaryRecycler.layoutAnimation = controller
        binding.diaryRecycler.scheduleLayoutAnimation()
        animateLayout = false
    }

    /**
     * Uses a two-column grid only when the device is both a tablet and in landscape; otherwise it
     * uses a single column. This is called again after diary settings are confirmed and creates a
     * fresh adapter. onRecordsChanged reads the adapter field when each list arrives, so later
     * lists go to the new adapter.
     */
    private fun setupRecyclerView() {
        binding.diaryRecycler.layoutManager =
            if (FeedbackHelper.isTablet(this) && FeedbackHelper.isLandscape(this)) {
                GridLayoutManager(this, 2)
            } else {
                LinearLayoutManager(this)
            }
        adapter = MeasureHistoryAdapter { record ->
            val bottomSheet = MeasureBottomSheet.newInstance(record)
            bottomSheet.listener = this
            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        }
        binding.diaryRecycler.adapter = adapter
    }

    /**
     * The restored record is the copy made in delete, whose photo URI was reset to the default, so
     * undo brings the record back without its photo.
     */
    private fun undoDelete(view: View) {
        viewModel.saveRecord(deletedRecordHolder)
    }

    private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    private fun deleteAllRecords(dialogInterface: DialogInterface, i: Int) {
        viewModel.deleteAllRecords()
        // Pushes a refresh to the home-screen widget so it stops showing the removed records.
        WidgetProviderMeasure.sendForceUpdate(this)
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            onApplyInsets(
                view,
                insets
            )
        }
    }

    /**
     * Moves the top system-bar inset onto the app bar's top padding and the bottom inset onto the
     * root's bottom padding, keeping the other sides. For example, a 24px status bar and 48px
     * navigation bar give the app bar 24px top padding and the root 48px bottom padding. The
     * insets are returned unconsumed.
     */
    private fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.appBar.setPadding(
            binding.appBar.paddingLeft,
            systemBars.top,
            binding.appBar.paddingRight,
            binding.appBar.paddingBottom
        )
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            systemBars.bottom
        )
        return insets
    }

    private fun setupAddRecordButton() {
        binding.addEntryButton.setOnClickListener { view: View -> onAddRecordClick(view) }
    }

    private fun onAddRecordClick(view: View?) {
        // Holds the profile id set in onCreate, or -1 when the extra was missing. The !! throws if
        // the value were ever null.
        val measureProfileId = viewModel.records.value!!
        ActivityMeasureAddEditRecord.startNew(this, measureProfileId)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbarDiary)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationContentDescription(R.string.button_back)
        toolbar.setNavigationOnClickListener(View.OnClickListener { view: View -> onBackClick(view) })
    }

    private fun onBackClick(view: View?) {
        // Finishing through the transition API lets any shared-element return transition play
        // instead of cutting straight back.
        supportFinishAfterTransition()
    }

    private fun observeRecords() {
        // A null list emission would throw at the !!, so the view model is expected to publish
        // non-null lists.
        viewModel.recordItems.observe(this) { records: List<MeasureRecord>? ->
            onRecordsChanged(
                records!!
            )
        }
    }

    private fun onRecordsChanged(records: List<MeasureRecord>) {
        // The setting is read on every emission, so a changed filter takes effect on the next
        // refresh. For example, with three records of which one still has the default URI, the
        // adapter receives two.
        if (SettingsStore.isOnlyWithPhotos()) {
            // Leave out records that still carry the default photo URI
            val photoRecords = ArrayList<MeasureRecord>()
            val defaultPhotoUri = MeasureRecord.defaultPhotoUri
            for (record in records) {
                if (record.photoUri != defaultPhotoUri) {
                    photoRecords.add(record)
                }
            }
            adapter.setRecords(photoRecords)
        } else {
            adapter.setRecords(records)
        }
        runLayoutAnimation()
    }


    override fun edit(record: MeasureRecord) {
        ActivityMeasureAddEditRecord.startEdit(this, record)
    }

    override fun duplicate(record: MeasureRecord) {
        viewModel.selectRecord(record)
    }

    override fun delete(record: MeasureRecord) {
        // A starting-point record cannot be deleted: the user gets an error dialog and nothing is
        // removed.
        if (record.isStartingPoint) {
            val dialog = ThemedAlertDialogBuilder(this)
                .setTitle(R.string.title_error_generic)
                .setMessage(R.string.msg_error_delete_starting_point)
                .setPositiveButton(R.string.button_ok, null)
                .create()
            dialog.show()
            return
        }

        // The copy is taken before deleteRecord so undo still has the record's data after it
        // leaves the list.
        deletedRecordHolder = record.copy(
            photoUri = MeasureRecord.defaultPhotoUri
        )

        viewModel.deleteRecord(record)

        Snackbar.make(binding.addEntryButton, R.string.msg_snackBar_deleted_item, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ThemeUtils.getThemeColor(this, R.attr.colorSecondaryVariant))
            .setTextColor(ThemeUtils.getThemeColor(this, R.attr.colorOnPrimarySurface))
            .setActionTextColor(ThemeUtils.getThemeColor(this, R.attr.colorOnPrimarySurface))
            .setAction(R.string.button_undo) { view -> undoDelete(view) }
            .show()
    }

    override fun openPhoto(record: MeasureRecord) {
        // Started through adCloseLauncher so that returning from the viewer triggers
        // onViewPhotoResult.
        ActivityMeasureViewPhoto.launch(this, record, adCloseLauncher)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDiaryBinding.inflate(layoutInflater)

        val intent = intent
            ?: throw IllegalArgumentException("Impossible to start this activity without having Measure profile ID")

        // getLongExtra yields -1 when the extra is absent. The value is stored before observers
        // are attached and before the add button can be tapped.
        viewModel.records.setValue(
            intent.getLongExtra("measureProfileId", -1L)
        )

        setContentView(binding.root)

        setupToolbar()
        setupRecyclerView()
        setupAddRecordButton()
        observeRecords()

        // Both ads wait for the ad helper to be ready and receive the premium flag, which the ad
        // classes use to decide whether to load.
        AdHelper.runWhenReady(this) {
            interstitialAd.loadAd(isPremium())
            bannerAd.load(binding.adContainer, isPremium())
        }

        applyWindowInsets()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_diary_settings, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.delete_all_records) {
            val dialog = ThemedAlertDialogBuilder(this)
                .setTitle(R.string.title_warning_generic)
                .setMessage(R.string.msg_delete_all_data_exept_starting_point)
                .setNegativeButton(getString(R.string.button_cancel)) { dialogInterface, i ->
                    this.dismissDialog(
                        dialogInterface,
                        i
                    )
                }
                .setPositiveButton(getString(R.string.button_ok)) { dialogInterface, i ->
                    this.deleteAllRecords(
                        dialogInterface,
                        i
                    )
                }
                .create()
            dialog.show()
        }
        if (item.getItemId() == R.id.lunch_diary_settings) {
            val settingsSheet = DiarySettingsSheet.create()
            // On confirm the list is reloaded, so the photo filter is re-applied, and the layout
            // manager is rebuilt.
            settingsSheet.setOnConfirm {
                viewModel.refreshRecords()
                setupRecyclerView()
            }
            settingsSheet.show(supportFragmentManager, settingsSheet.tag)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Launching through the caller's launcher means the caller's result callback runs when
         * this diary closes. The extra key must match the one read in onCreate.
         */
        fun start(context: Context, measureProfileId: Long, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityMeasureDiary::class.java)
            intent.putExtra("measureProfileId", measureProfileId)
            adOnCloseLauncher.launch(intent)
        }
    }
}
