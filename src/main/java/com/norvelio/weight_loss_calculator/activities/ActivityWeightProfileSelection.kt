/*
 * Shows the user's weight profiles and returns the chosen profile's id to the activity that
 * launched it. The result is set to canceled at start and is replaced by RESULT_OK with a
 * "weightProfileId" extra only when a row is tapped, which also saves that id as the last used
 * profile. The view model's live profile list feeds the adapter. Each row's options menu opens the
 * edit screen or a delete confirmation. The add button checks the stored profile count against the
 * premium status before opening the creation stepper.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ProfileAdapter
import ads.AdBanner
import ads.AdHelper
import app.binding.WeightProfileSelectionBinding
import app.ui.ThemedAlertDialogBuilder
import app.settings.SettingsStore
import app.ui.BaseActivity
import app.ui.ProfileViewModel2
import utils.FeedbackHelper
import app.utils.PopupMenuHelper
import app.weight.model.WeightProfile
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.steppers.weightprofile.ActivityStepperProfileWeight
import com.norvelio.weight_loss_calculator.widget.WidgetProviderBmi
import com.norvelio.weight_loss_calculator.widget.WidgetProviderWeight
import kotlinx.coroutines.launch

class ActivityWeightProfileSelection : BaseActivity() {

    private val viewModel: ProfileViewModel2 by viewModels()
    private lateinit var binding: WeightProfileSelectionBinding
    private lateinit var adapter: ProfileAdapter

    companion object {
        /**
         * Callers must start this screen through a result launcher, because the selected id comes
         * back only as an activity result.
         */
        fun launch(context: Context, resultLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityWeightProfileSelection::class.java)
            resultLauncher.launch(intent)
        }
    }

    private val adView: AdBanner by lazy {
        AdBanner(
            this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaving by back or the toolbar arrow returns RESULT_CANCELED with no data, so the caller
        // can tell that nothing was picked.
        setResult(RESULT_CANCELED)
        binding = WeightProfileSelectionBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setupToolbar()
        // The adapter must be created before observeProfiles runs, because the observer writes to
        // the lateinit adapter field.
        setupRecyclerView()
        setupAddButton()
        observeProfiles()
        // The banner loads only after AdHelper signals that it is ready, and isPremium() is read
        // at that moment.
        AdHelper.runWhenReady(this, {
            adView.load(binding.adContainer, isPremium())
        })

        setupInsets()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarProfileSelection)
        binding.toolbarProfileSelection.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbarProfileSelection.setNavigationContentDescription(R.string.button_back)
        binding.toolbarProfileSelection.setNavigationOnClickListener { supportFinishAfterTransition() }
    }

    private fun setupRecyclerView() {
        // Two columns are used only on a tablet in landscape. Every other device and orientation
        // gets a single-column list.
        binding.recyclerProfileItems.layoutManager = if (FeedbackHelper.isTablet(this) && FeedbackHelper.isLandscape(this)) {
            GridLayoutManager(this, 2)
        } else {
            LinearLayoutManager(this)
        }

        // A tap saves the profile as last used before finishing, so the deletion guard below
        // treats it as the current profile.
        adapter = ProfileAdapter(
            itemClickListener = {
                SettingsStore.lastUsedWeightProfileId = it.id

                val data = Intent()
                data.putExtra("weightProfileId", it.id)

                setResult(RESULT_OK, data)
                finish()
            },
            optionsClickListener = { profile, anchor ->
                showProfileMenu(profile, anchor)
            }
        )

        binding.recyclerProfileItems.adapter = adapter
    }

    private fun setupInsets() {
        // The top system-bar inset pads the app bar and the bottom inset pads the root. The insets
        // are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBarLayout.updatePadding(top = systemBars.top)
            v.updatePadding(bottom = systemBars.bottom)
            insets
        }
    }

    private fun setupAddButton() {
        binding.fabAddWeightProfile.setOnClickListener {
            // The count is read inside lifecycleScope, so the coroutine is cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch {
                val count = App.repositories.countWeightProfiles()
                // Free users are limited to a single weight profile
                if (count >= 1 && !isPremium()) {
                    ActivityPremium.launch(this@ActivityWeightProfileSelection)
                } else {
                    ActivityStepperProfileWeight.start(this@ActivityWeightProfileSelection)
                }
            }
        }
    }

    private fun showProfileMenu(profile: WeightProfile, anchor: View) {
        val popup = PopupMenu(this, anchor)
        popup.menuInflater.inflate(R.menu.menu_profile_option, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.actionProfileEdit -> {
                    ActivityWeightProfileEdit.start(this, profile.id)
                }

                R.id.actionProfileDelete -> {
                    confirmDelete(profile)
                }
            }
            // Returning true marks every menu click as handled, including ids that match neither
            // branch.
            true
        }
        // Icons are forced on before show() so the popup displays them when it opens.
        PopupMenuHelper.forceIcons(popup)
        popup.show()
    }

    private fun confirmDelete(profile: WeightProfile) {
        // The currently selected profile cannot be deleted
        if (profile.id == SettingsStore.lastUsedWeightProfileId) {
            // A plain error dialog with only an OK button is shown, and nothing is deleted.
            ThemedAlertDialogBuilder(this).setTitle(R.string.title_error_generic)
                .setMessage(R.string.msg_error_delete_weight_profile)
                .setPositiveButton(R.string.button_ok, null)
                .create().apply { show() }
            return
        }

        ThemedAlertDialogBuilder(this)
            .setTitle(R.string.title_warning_generic)
            .setMessage(R.string.msg_delete_confirmation)
            .setNegativeButton(getString(R.string.button_cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.button_delete)) { _, _ ->
                viewModel.deleteProfile(profile)
                // Both the weight and BMI widgets are asked to refresh once the deletion has been
                // requested.
                WidgetProviderWeight.sendForceUpdate(this)
                WidgetProviderBmi.sendForceUpdate(this)
            }
            .create()
            .apply {
                show()
            }
    }

    private fun observeProfiles() {
        // Each emission replaces the adapter's whole list, so profiles added or deleted elsewhere
        // appear when the live data changes.
        viewModel.profileLive.observe(this) { profiles ->
            adapter.setItems(profiles)
        }
    }
}
