/*
 * Shows the weight diary of one profile and lets the user edit, delete, restore, share and view
 * the photo of its records. The profile id arrives as an intent extra and is put into the view
 * model in onCreate. The view model's record list is observed and handed to the adapter, filtered
 * to records that have a photo when that setting is on. Tapping a row opens a record sheet whose
 * actions call back into remove, share, change and viewPhoto. The options menu offers deleting all
 * records, followed by a widget refresh, and a settings sheet whose confirmation reloads the
 * records and rebuilds the list.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdBanner
import ads.AdHelper
import ads.CalculatorController
import app.adapters.WeightHistoryAdapter
import app.binding.ActivityDiaryBinding
import app.dialogs.DiarySettingsSheet
import app.dialogs.WeightRecordListener
import app.dialogs.WeightRecordSheet
import utils.FeedbackHelper
import app.settings.SettingsStore
import app.settings.ThemeUtils
import app.ui.BaseActivity
import app.ui.EntryViewModel
import app.ui.ThemedAlertDialogBuilder
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.widget.WidgetProviderWeight
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar

class ActivityDiaryWeight : BaseActivity(), WeightRecordListener {

    /**
     * Activity-scoped view model; its records value holds the profile id, and recordsLiveData
     * supplies the list shown here.
     */
    private val entryViewModel: EntryViewModel by viewModels()

    private lateinit var binding: ActivityDiaryBinding
    private lateinit var adapter: WeightHistoryAdapter
    /**
     * Starts true so only the first list emission plays the entry animation; runLayoutAnimation
     * clears it, and later emissions skip it.
     */
    private var animatePending = true

    /**
     * Both ad objects are lazy, so they are built on first use inside the AdHelper callback or the
     * close callback.
     */
    private val bannerAd by lazy { AdBanner(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", this) }
    private val interstitialAd by lazy { CalculatorController(this, this) }

    /**
     * Last deleted record, read by the Snackbar undo action; it is assigned in remove before that
     * action can exist.
     */
    private lateinit var deletedRecordHolder: WeightRecord

    /**
     * Runs whenever the launched screen closes, whatever its result, so the interstitial is
     * reloaded before it is needed again.
     */
    private val adCloseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            interstitialAd.loadAd(isPremium())
        }

    private fun runLayoutAnimation() {
        if (!animatePending) return  // вже відрендерилось досі — пропускаємо повторний запуск
        val lac = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom)
        binding.diaryRecycler.layoutAnimation = lac
        binding.diaryRecycler.scheduleLayoutAnimation()
        animatePending = false
    }

    /**
     * Two columns only on a tablet in landscape; a phone in landscape still gets a single column.
     * Each call builds a new adapter, and the observer reads the field, so later updates reach the
     * newest adapter.
     */
    private fun setupRecyclerView() {
        val useGrid = FeedbackHelper.isTablet(this) && FeedbackHelper.isLandscape(this)
        binding.diaryRecycler.layoutManager = if (useGrid) GridLayoutManager(this, 2) else LinearLayoutManager(this)
        adapter = WeightHistoryAdapter { record ->
            WeightRecordSheet.newInstance(record).also {
                /**
                 * The sheet reports back to this activity, so its actions land in remove, share,
                 * change and viewPhoto.
                 */
                it.listener = this
                it.show(supportFragmentManager, it.tag)
            }
        }
        binding.diaryRecycler.adapter = adapter
    }


    private fun setupInsets() {
        // The app bar takes the status-bar height as top padding and the root takes the
        // navigation-bar height as bottom padding. The insets are returned unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // верхня плашка (AppBar) виходить під статус-бар
            binding.appBar.setPadding(
                binding.appBar.paddingLeft,
                sysBars.top,
                binding.appBar.paddingRight,
                binding.appBar.paddingBottom
            )
            // нижній FAB/список бажано відсунути трохи вище ліній навігації
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                sysBars.bottom
            )
            insets
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbarDiary)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationContentDescription(R.string.button_back)
        // supportFinishAfterTransition plays a shared-element return transition if one was set up,
        // and otherwise just finishes.
        toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
    }


    private fun setupAddButton() {
        binding.addEntryButton.setOnClickListener {
            // Passes the value in records, which onCreate sets to the profile id before this
            // listener can fire; the !! throws if it were still unset.
            ActivityWeightAddEditRecord.launch(this, entryViewModel.records.value!!)
        }
    }


    companion object {
        /**
         * Starts through the caller's launcher, so the caller's registered callback runs when this
         * screen closes.
         */
        fun launch(context: Context, weightProfileId: Long, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityDiaryWeight::class.java)
            intent.putExtra("weightProfileId", weightProfileId)
            adOnCloseLauncher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDiaryBinding.inflate(layoutInflater)
        // getLongExtra falls back to -1 when the extra is absent; the elvis branch is reached only
        // when intent itself is null.
        val profileId = intent?.getLongExtra("weightProfileId", -1L)
            ?: throw IllegalArgumentException("Impossible to start this activity without having weight profile ID")
        // This must be set before the add button and the observer use it.
        entryViewModel.records.value = profileId

        // The content view must be set before setupToolbar, which looks up the toolbar with
        // findViewById.
        setContentView(binding.root)
        setupToolbar()
        // списки/адаптеры
        setupRecyclerView()
        // Add запис
        setupAddButton()
        // Observation starts after setupRecyclerView because the observer writes to the lateinit
        // adapter.
        observeRecords()
        // Ads
        AdHelper.runWhenReady(this) {
            interstitialAd.showInterstitial(isPremium())
            bannerAd.load(binding.adContainer, isPremium())
        }
        // Починаємо РУЧНИЙ інсет-контроль
        setupInsets()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_diary_settings, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        if (item.itemId == R.id.delete_all_records) {
            val dialog = ThemedAlertDialogBuilder(this)
                .setTitle(R.string.title_warning_generic)
                .setMessage(R.string.msg_delete_all_data_exept_starting_point)
                .setNegativeButton(getString(R.string.button_cancel)) {
                        dialog: DialogInterface, _: Int -> dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.button_delete)) {
                        _: DialogInterface, _: Int ->
                    entryViewModel.clearRecords()
                    // Forces the home-screen weight widget to update after the records are
                    // cleared.
                    WidgetProviderWeight.sendForceUpdate(this)
                }
                .create()
            dialog.show()
        }
        if (item.itemId == R.id.lunch_diary_settings){
            DiarySettingsSheet.create().also{
                it.setOnConfirm {
                    // The records are reloaded and the list is rebuilt with a fresh adapter after
                    // the sheet is confirmed.
                    entryViewModel.refreshRecords()
                    setupRecyclerView()
                }
                it.show(supportFragmentManager, it.tag)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun observeRecords() {
        entryViewModel.recordsLiveData.observe(this) { records ->
            if (SettingsStore.isOnlyWithPhotos()) {
                adapter.setRecords(records.filter {
                        it.photoUri != WeightRecord.defaultPhotoUri
                    })
            } else {
                adapter.setRecords(records)
            }
            runLayoutAnimation()
        }
    }

    override fun remove(item: WeightRecord) {
        // A starting-point record is never deleted; the user only gets an error dialog.
        if (item.isStartingPoint) {
            val errorDialog = ThemedAlertDialogBuilder(this)
                .setTitle(R.string.title_error_generic)
                .setMessage(R.string.msg_error_delete_starting_point)
                .setPositiveButton(R.string.button_ok, null)
                .create()
            errorDialog.show()
            return
        }
        // The undo copy has its photo reset to the default, so undoing restores the record without
        // its photo.
        deletedRecordHolder = item.copy(photoUri = WeightRecord.defaultPhotoUri)
        entryViewModel.deleteRecord(item)

        // Snackbar
        Snackbar.make(binding.addEntryButton, R.string.msg_snackBar_deleted_item, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ThemeUtils.getThemeColor(this, R.attr.colorSecondaryVariant))
            .setActionTextColor(ThemeUtils.getThemeColor(this, R.attr.colorOnPrimarySurface))
            .setTextColor(ThemeUtils.getThemeColor(this, R.attr.colorOnPrimarySurface))
            .setAction(
                R.string.button_undo
            ) {
                // Відміна видалення (restore deleted item)
                entryViewModel.addRecord(deletedRecordHolder)
            }
            .show()
    }

    override fun share(item: WeightRecord) {
        // Sharing here only marks the record as selected in the view model.
        entryViewModel.selectRecord(item)
    }

    override fun change(item: WeightRecord) {
        ActivityWeightAddEditRecord.launch(this, item)
    }

    override fun viewPhoto(record: WeightRecord) {
        // Runs through adCloseLauncher, so the interstitial reloads when the photo screen closes.
        ActivityWeightViewPhoto.start(this, record, adCloseLauncher)
    }
}
