/*
 * Renders a home-screen widget that shows a weight profile's latest weight, goal and remaining
 * amount, with one profile bound to each widget id through the default shared preferences. A
 * refresh broadcast or a system update reaches onUpdate, which starts one coroutine per widget.
 * Each coroutine reads the profile and its records on the IO dispatcher, then fills and pushes the
 * RemoteViews on the main thread. When a pinned widget is confirmed, its profile id must be saved
 * before the refresh broadcast is sent, so that getProfileId can find it during the redraw.
 */
package com.norvelio.weight_loss_calculator.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.preference.PreferenceManager
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityMain
import com.norvelio.weight_loss_calculator.activities.ActivityWeightAddEditRecord
import com.norvelio.weight_loss_calculator.core.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.FormulaCalculator
import app.settings.LanguageDialog
import app.settings.SettingsStore
import app.settings.WeightFormatter

/**
 * Provider for the weight progress widget.
 */
class WidgetProviderWeight : AppWidgetProvider() {

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * The base class handles the standard widget actions first. After that, the two custom actions
     * are checked, and any other action does nothing more here.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action.equals("com.norvelio.weight_loss_calculator.app.WEIGHT_WIDGET_FORCE_UPDATE")) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Every placed instance of this provider is redrawn, not only the instance that sent
            // the broadcast.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, WidgetProviderWeight::class.java))
            onUpdate(context, appWidgetManager, appWidgetIds)
        }
        if (intent.action.equals("com.norvelio.weight_loss_calculator.app.WEIGHT_WIDGET_PINNED")) {
            // The pin callback arrives carrying the new widget's id. If the extra is absent, the
            // lookup returns INVALID_APPWIDGET_ID and no binding is saved.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                // The new widget is bound to the weight profile used most recently. apply()
                // updates the in-memory preferences at once, so the redraw that follows reads the
                // new id.
                WeightWidgetHelper.saveProfileId(context, appWidgetId, SettingsStore.lastUsedWeightProfileId)
                WeightWidgetHelper.sendForceUpdate(context)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Each widget gets its own new RemoteViews and its own coroutine, so the updates can
        // finish in any order.
        for (appWidgetId in appWidgetIds) {
            val rootView = RemoteViews(context.packageName, R.layout.widget_layout_weight)
            launchWidgetUpdate(context, rootView, appWidgetId, appWidgetManager)
        }
    }

    // Applies the app's selected locale to the context resources on devices below API 33.
    private fun applyLocaleFor(context: Context) {
        // On API 33 and above this does nothing. Below it, both the process default locale and
        // this context's resources are switched to the app's chosen language, so that getText
        // returns strings in that language.
        if (Build.VERSION.SDK_INT < 33) {
            val locale: Locale = LanguageDialog.getCurrentLocale()
            Locale.setDefault(locale)
            val resources = context.resources
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    private fun launchWidgetUpdate(
        context: Context,
        rootView: RemoteViews,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager
    ) {
        // Storage lookups run on the IO dispatcher. The labels are set before the profile lookup,
        // so they also appear in the profile-not-found view.
        CoroutineScope(Dispatchers.IO).launch {
            FirebaseCrashlytics.getInstance().log("updateWidget() in CoroutineScope(Dispatchers.IO)")
            applyLocaleFor(context)
            rootView.setTextViewText(R.id.tvWeightLabel, context.getText(R.string.label_weight))
            rootView.setTextViewText(R.id.tvGoalLabel, context.getText(R.string.label_goal))
            rootView.setTextViewText(R.id.tvRemainLabel, context.getText(R.string.widget_progress_remain))
            // A widget that has no saved binding reads back as -1.
            val widgetProfileId = getProfileId(context, appWidgetId)
            val profile = App.repositories.findWeightProfileById(widgetProfileId)
            if (profile == null) {
                withContext(Dispatchers.Main) {
                    showProfileNotFound(context, rootView, appWidgetId, appWidgetManager)
                }
                return@launch
            }
            // Newest first: the latest record, and the profile's starting point for progress.
            val weightRecords = App.repositories.getWeightRecordsForProfile(profile.id)
            // The first record is the newest one, so it supplies the current weight.
            val lastWeightRecord = weightRecords.first()
            // If more than one record is marked as a starting point, the newest marked record is
            // the one used.
            val startingRecord = weightRecords.first { it.isStartingPoint }
            val initialWeight = startingRecord.weight
            withContext(Dispatchers.Main) {
                val (weightPercent, weightRemain) = FormulaCalculator.calculateProgress(
                    lastWeightRecord.weight, initialWeight, profile.goalKg
                )
                rootView.setImageViewResource(R.id.ivAddNewRecord, R.drawable.ic_add_record)
                rootView.setTextViewText(R.id.tvWeightProfileName, profile.name)
                rootView.setTextViewText(R.id.tvWeightValue, WeightFormatter.formatWeightPlain(lastWeightRecord.weight))
                rootView.setTextViewText(R.id.tvGoalValue, WeightFormatter.formatWeightPlain(profile.goalKg))
                rootView.setTextViewText(R.id.tvRemainValue, WeightFormatter.formatWeightPlain(weightRemain))
                val mainAppIntent = Intent(context, ActivityMain::class.java)
                // If ActivityMain is already at the top of its task, that instance is reused
                // instead of a new one being stacked on it.
                mainAppIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Request code 0 and an identical intent let every widget share one PendingIntent
                // for the root click.
                val openMainActivityPendingIntent = PendingIntent.getActivity(
                    context, 0, mainAppIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // Taps anywhere on the widget open the main screen, except on the add button,
                // which has its own target below.
                rootView.setOnClickPendingIntent(R.id.widget_root, openMainActivityPendingIntent)
                val newRecordIntent = Intent(context, ActivityWeightAddEditRecord::class.java)
                newRecordIntent.putExtra("weightProfileId", profile.id)
                // PendingIntents that differ only in their extras count as the same PendingIntent.
                // Using the widget id as the request code keeps them apart. If both used code 0,
                // widget 5 bound to profile 2 and widget 7 bound to profile 3 would share one
                // PendingIntent, and FLAG_UPDATE_CURRENT would make both open profile 3.
                val newRecordPendingIntent = PendingIntent.getActivity(
                    context, appWidgetId, newRecordIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                rootView.setOnClickPendingIntent(R.id.ivAddNewRecord, newRecordPendingIntent)
                // This call replaces the widget's whole view with the fully filled RemoteViews.
                appWidgetManager.updateAppWidget(appWidgetId, rootView)
            }
        }
    }

    /**
     * The caller is already on the main thread, so withContext here causes no thread switch.
     * Dashes replace the values, and the add button's click target is removed so no record editor
     * can open without a profile.
     */
    private suspend fun showProfileNotFound(
        context: Context,
        rootView: RemoteViews,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager
    ) {
        withContext(Dispatchers.Main) {
            rootView.setTextViewText(R.id.tvWeightProfileName, context.getText(R.string.widget_profile_not_found))
            rootView.setImageViewResource(R.id.ivAddNewRecord, -1)
            rootView.setOnClickPendingIntent(R.id.ivAddNewRecord, null)
            rootView.setTextViewText(R.id.tvWeightValue, "-")
            rootView.setTextViewText(R.id.tvGoalValue, "-")
            rootView.setTextViewText(R.id.tvRemainValue, "-")
            appWidgetManager.updateAppWidget(appWidgetId, rootView)
        }
    }

    /**
     * Other code reaches these helpers through the class name. They share the preference key made
     * of "widgetWeightProfileId_" followed by the widget id.
     */
    companion object WeightWidgetHelper {
        fun sendForceUpdate(context: Context) {
            // Naming the class makes this an explicit broadcast aimed at this provider. Its action
            // is the one onReceive answers by redrawing all instances.
            val forceUpdateIntent = Intent()
            forceUpdateIntent.action = "com.norvelio.weight_loss_calculator.app.WEIGHT_WIDGET_FORCE_UPDATE"
            forceUpdateIntent.setClass(context.applicationContext, WidgetProviderWeight::class.java)
            context.sendBroadcast(forceUpdateIntent)
        }

        fun getProfileId(context: Context, widgetId: Int): Long {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // For example, widget 12 reads the key "widgetWeightProfileId_12". If that key has
            // never been written, the result is -1.
            return prefs.getLong("widgetWeightProfileId_" + widgetId, -1)
        }

        fun saveProfileId(context: Context, widgetId: Int, profileId: Long) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            prefs.edit().putLong("widgetWeightProfileId_" + widgetId, profileId).apply()
        }

        fun requestPinWidget(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // On launchers that cannot pin widgets, nothing happens and no callback arrives.
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val intent = Intent(context, WidgetProviderWeight::class.java)
                intent.action = "com.norvelio.weight_loss_calculator.app.WEIGHT_WIDGET_PINNED"
                // The PendingIntent must be mutable because the system adds EXTRA_APPWIDGET_ID to
                // this intent before it delivers the pinned callback.
                val pinnedCallback = PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val pinnedWidgetComponent = ComponentName(context, WidgetProviderWeight::class.java)
                // No extras bundle is passed, so the pin request carries only the provider
                // component and the callback.
                appWidgetManager.requestPinAppWidget(pinnedWidgetComponent, null, pinnedCallback)
            }
        }
    }
}
