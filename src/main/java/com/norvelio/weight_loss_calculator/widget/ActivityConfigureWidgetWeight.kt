/*
 * Lets the user pick a weight profile for a newly placed home-screen widget. The activity starts
 * with a cancelled result and fills a recycler from the view model's live profile list. Tapping a
 * profile row passes its id to finishWithProfile. That method stores the widget-to-profile pairing
 * through WidgetProviderWeight, returns the widget id with RESULT_OK, asks the provider to refresh
 * and closes the screen.
 */
package com.norvelio.weight_loss_calculator.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityConfigureWidgetBinding
import config.BmiAdapter
import app.ui.ProfileViewModel2
import app.ui.BaseActivity
import utils.FeedbackHelper
import com.norvelio.weight_loss_calculator.R

class ActivityConfigureWidgetWeight : BaseActivity() {

    private lateinit var binding: ActivityConfigureWidgetBinding
    private val viewModel: ProfileViewModel2 by viewModels()
    private lateinit var adapter: BmiAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else so that leaving through the toolbar or back button keeps a
        // cancelled result, which tells the host not to keep the widget.
        setResult(RESULT_CANCELED)

        binding = ActivityConfigureWidgetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupRecycler()
        observeProfiles()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close)
        binding.toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
    }

    private fun setupRecycler() {
        // GridLayoutManager subclasses LinearLayoutManager, so either one fits this type; two
        // columns are used only on a tablet in landscape.
        val layoutManager: LinearLayoutManager =
            if (FeedbackHelper.isTablet(this) && FeedbackHelper.isLandscape(this)) {
                GridLayoutManager(this, 2)
            } else {
                LinearLayoutManager(this)
            }

        binding.profilesRecycler.apply {
            this.layoutManager = layoutManager
            setEmptyStateView(binding.emptyView)
        }

        adapter = BmiAdapter { profileId ->
            finishWithProfile(profileId)
        }
        binding.profilesRecycler.adapter = adapter
    }

    private fun observeProfiles() {
        // Bound to the activity lifecycle; every new list from the view model replaces the
        // adapter's items.
        viewModel.profileLive.observe(this, Observer {
            adapter.setItems(it)
        })
    }

    private fun finishWithProfile(profileId: Long) {

        // Extract the widget id from the intent
        val mAppWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // Save selected profile for this widget
        WidgetProviderWeight.saveProfileId(this, mAppWidgetId, profileId)

        // Update the widget and call onUpdate
        AppWidgetManager.getInstance(this).updateAppWidget(
            mAppWidgetId,
            RemoteViews(this.packageName, R.layout.widget_layout_weight)
        )
        // The host reads the widget id from this result intent to know which widget the OK applies
        // to.
        val updateIntent = Intent()
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
        setResult(RESULT_OK, updateIntent)
        // Sent after the save, so the refresh it triggers can find the profile id stored for this
        // widget.
        WidgetProviderWeight.sendForceUpdate(this)

        // The widget has been configured, finish
        finish()
    }
}
