/*
 * Lets the user choose an entry to attach to the measurement home-screen widget being set up, then
 * returns the choice to the widget host. onCreate first reports a cancelled result, then sets up
 * the toolbar and the list and starts observing the view model's profiles. Each emission is
 * filtered down to its non-null profiles and passed to the adapter. When the adapter's callback
 * supplies an id, saveWidget records it against this widget, triggers a provider refresh and
 * closes with RESULT_OK.
 */
package com.norvelio.weight_loss_calculator.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityConfigureWidgetBinding
import app.ui.BaseActivity
import config.MeasureAdapter
import app.measure.MeasureViewModel
import com.norvelio.weight_loss_calculator.R
import utils.FeedbackHelper

class ActivityConfigureWidgetMeasure : BaseActivity() {

    private lateinit var binding: ActivityConfigureWidgetBinding
    private val viewModel : MeasureViewModel by viewModels()
    private lateinit var adapter : MeasureAdapter

    private fun saveWidget(weightId : Long) {
        // A launch intent without extras or without the key yields INVALID_APPWIDGET_ID rather
        // than null.
        val appWidgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID

        WidgetProviderMeasure.saveProfileId(this, appWidgetId, weightId)
        AppWidgetManager.getInstance(this).updateAppWidget(appWidgetId, RemoteViews(packageName, R.layout.widget_layout_measure))

        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)

        // Runs after the result is set and before finish, so the provider refreshes once the id
        // has been saved.
        WidgetProviderMeasure.sendForceUpdate(this)
        finish()
    }

    private fun setupRecyclerView() {
        val layoutManager = if (FeedbackHelper.isTablet(this) && FeedbackHelper.isLandscape(this)) {
            GridLayoutManager(this, 2)
        } else {
            LinearLayoutManager(this)
        }
        binding.profilesRecycler.layoutManager = layoutManager
        binding.profilesRecycler.setEmptyStateView(binding.emptyView)
        // The lambda forwards the selected id to saveWidget, so a single callback ends the whole
        // configuration.
        adapter = MeasureAdapter { weightId -> saveWidget(weightId) }
        binding.profilesRecycler.adapter = adapter
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close)
        binding.toolbar.setNavigationContentDescription(R.string.button_close)
        binding.toolbar.setNavigationOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        supportFinishAfterTransition()
    }

    private fun observeWeights(){
        // mapNotNull drops entries whose profile is null: three emitted items, one with a null
        // profile, give the adapter two items.
        viewModel.profiles.observe(this) { weights ->
            adapter.setItems(weights.mapNotNull { it.profile })
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancel is the default result, so closing without choosing an entry makes the host drop
        // the widget.
        setResult(RESULT_CANCELED)
        // Inflate layout binding
        binding = ActivityConfigureWidgetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupRecyclerView()
        // Comes last because the observer needs the adapter created in setupRecyclerView.
        observeWeights()
    }

}
