/*
 * Shows a home-screen widget with one measure profile's current value, goal and remaining amount.
 * Each widget id is linked to a profile id kept in default shared preferences. onUpdate gives each
 * id a fresh RemoteViews and calls loadWidgetData, which reads the profile and its records on an
 * IO coroutine and then switches to the main thread to fill the views and push them. A private
 * broadcast action sent by sendForceUpdate makes onReceive collect every placed instance of this
 * provider and run onUpdate again. When the stored profile is not found, the widget shows a
 * not-found state with dashes and no add-record action.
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
import androidx.lifecycle.asFlow
import androidx.preference.PreferenceManager
import app.settings.FormulaCalculator
import app.settings.LanguageDialog
import app.settings.WeightFormatter
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityMain
import com.norvelio.weight_loss_calculator.activities.ActivityMeasureAddEditRecord
import com.norvelio.weight_loss_calculator.core.App
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Measures progress widget.
 */
class WidgetProviderMeasure : AppWidgetProvider() {

    /**
     * Helper functions for updating the app widget.
     */
    companion object {

        /**
         * Private broadcast action that onReceive checks for; only sendForceUpdate sends it.
         */
        private const val FORCE_UPDATE = "com.norvelio.weight_loss_calculator.app.MEASURE_WIDGET_FORCE_UPDATE"
        /**
         * Key prefix; the widget id is appended, so widget 17 is stored under
         * "widgetMeasureProfileId_17".
         */
        private const val KEY_WIDGET_PROFILE_ID = "widgetMeasureProfileId_"

        /**
         * Method for update all widget instances.
         *
         * @param context context instance
         */
        fun sendForceUpdate(context: Context) {
            Intent().apply {
                action = FORCE_UPDATE
                // Naming this class makes the broadcast explicit, so it is delivered only to this
                // provider.
                setClass(context.applicationContext, WidgetProviderMeasure::class.java)
                context.sendBroadcast(this)
            }
        }

        /**
         * Get saved profile Id for current widget.
         *
         * @param context  context instance
         * @param widgetId widget instance id
         * @return profile id
         */
        fun getProfileId(context: Context, widgetId: Int): Long {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            // Returns -1 when no profile was saved for this widget; loadWidgetData passes that
            // value on to the repository unchanged.
            return sp.getLong(KEY_WIDGET_PROFILE_ID + widgetId, -1)
        }

        /**
         * Save profile id for current widget.
         *
         * @param context   context instance
         * @param widgetId  widget instance id
         * @param profileId profile id
         */
        fun saveProfileId(context: Context, widgetId: Int, profileId: Long) {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            // apply() writes to disk in the background, but a getProfileId call right afterwards
            // in the same process already reads the new value.
            sp.edit().putLong(KEY_WIDGET_PROFILE_ID + widgetId, profileId).apply()
        }

    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        //for loop for update all widgets
        for (widgetId in appWidgetIds) {
            // Each widget gets its own RemoteViews, since the updates run at the same time.
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout_measure)
            // Each call launches its own coroutine and returns at once, so onUpdate finishes
            // before any widget is actually redrawn.
            loadWidgetData(context, remoteViews, widgetId, appWidgetManager)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // A null intent or action makes this false, so only the private action forces a refresh.
        // The standard update broadcast is already routed to onUpdate by super.onReceive.
        if (intent?.action.equals(FORCE_UPDATE)) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val thisWidget = ComponentName(context, WidgetProviderMeasure::class.java)
            // Holds the ids of every placed instance; when the array is empty, onUpdate has
            // nothing to loop over.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
            onUpdate(context, appWidgetManager, appWidgetIds)
        }
    }

    /**
     * Update interface language.
     *
     * @param context context instance
     */
    private fun updateLocale(context: Context) {
        // Below API 33 this sets the process default locale and the app resources to the chosen
        // language. This is why the getText calls in loadWidgetData return text in that language.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val locale = LanguageDialog.getCurrentLocale()
            Locale.setDefault(locale)
            val res = context.resources
            val config = res.configuration
            config.setLocale(locale)
            res.updateConfiguration(config, res.displayMetrics)
        }
    }

    /**
     * Load all data from database and build remote view.
     *
     * @param context         context instance
     * @param remoteViews     remote view
     * @param widgetId        widget instance id
     * @param appWidgetManager app widget manager
     */
    private fun loadWidgetData(
        context: Context,
        remoteViews: RemoteViews,
        widgetId: Int,
        appWidgetManager: AppWidgetManager
    ) {
        // using the coroutine scope to load data from the database
        CoroutineScope(Dispatchers.IO).launch {
            // Must run before the labels are read, otherwise they would use the previous locale.
            updateLocale(context)

            remoteViews.setTextViewText(
                R.id.tvMeasureLabel,
                context.getText(R.string.widget_progress_current)
            )
            remoteViews.setTextViewText(
                R.id.tvGoalLabel,
                context.getText(R.string.label_goal)
            )
            remoteViews.setTextViewText(
                R.id.tvRemainLabel,
                context.getText(R.string.widget_progress_remain)
            )

            val profileId = getProfileId(context, widgetId)

            // Reading first() from the LiveData flow waits for its first emitted value, which
            // turns the observable query into a single read.
            val measureProfile = App.repositories.observeMeasureProfileById(profileId).asFlow().first()

            if (measureProfile == null) {
                // setNotFoundViews touches the views and the AppWidgetManager, so it runs on the
                // main thread like the normal path.
                withContext(Dispatchers.Main) {
                    setNotFoundViews(context, remoteViews, widgetId, appWidgetManager)
                }
                return@launch
            }

            // The newest record supplies the current value and getStartingPoint supplies the start
            // value. Both results are non-null asserted, so the profile is expected to have
            // records.
            val lastRecord = App.repositories.getLatestForProfile(measureProfile.id)!!
            val currentMeasure = lastRecord.lengthCm
            val startMeasure = App.repositories.getStartingPoint(lastRecord.measureProfileId)!!.lengthCm
            val goalMeasure = measureProfile.goalCm

            withContext(Dispatchers.Main) {
                // Only the remaining amount is used; the first value of the returned pair is
                // ignored.
                val (_, remaining) = FormulaCalculator.calculateProgress(
                    currentValue = currentMeasure,
                    startValue = startMeasure,
                    goalValue = goalMeasure
                )

                // Puts the icon back, because the not-found state may have cleared it on this same
                // view.
                remoteViews.setImageViewResource(R.id.ivAddNewRecord, R.drawable.ic_add_record)

                remoteViews.setTextViewText(R.id.tvMeasureProfileName, measureProfile.name)
                remoteViews.setTextViewText(
                    R.id.tvMeasureValue,
                    WeightFormatter.formatHeightPlain(lastRecord.lengthCm)
                )
                remoteViews.setTextViewText(
                    R.id.tvGoalValue,
                    WeightFormatter.formatHeightPlain(measureProfile.goalCm)
                )
                remoteViews.setTextViewText(
                    R.id.tvRemainValue,
                    WeightFormatter.formatHeightPlain(remaining)
                )

                // Open the main activity when you click on the root container
                val mainAppIntent = Intent(context, ActivityMain::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent;
                // FLAG_IMMUTABLE stops the launcher from changing the intent.
                val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                // Request code 0 is shared by all widgets, which is fine because this intent is
                // the same for every one of them.
                val mainAppPendingIntent =
                    PendingIntent.getActivity(context, 0, mainAppIntent, pendingIntentFlags)
                remoteViews.setOnClickPendingIntent(R.id.widget_root, mainAppPendingIntent)

                val addRecordIntent =
                    Intent(context, ActivityMeasureAddEditRecord::class.java).apply {
                        putExtra("measureProfileId", measureProfile.id)
                    }
                // Extras do not count when two PendingIntents are compared. With one shared
                // request code, FLAG_UPDATE_CURRENT would overwrite every widget's profile id, so
                // the widget id is used to keep one per widget.
                val addRecordPendingIntent =
                    PendingIntent.getActivity(
                        context,
                        widgetId,
                        addRecordIntent,
                        pendingIntentFlags
                    )
                remoteViews.setOnClickPendingIntent(R.id.ivAddNewRecord, addRecordPendingIntent)

                // Sends the filled views to this widget, replacing whatever it showed before.
                appWidgetManager.updateAppWidget(widgetId, remoteViews)
            }
        }
    }

    /**
     * Sets the widget "profile not found" state when no profile is available.
     */
    private fun setNotFoundViews(
        context: Context,
        remoteViews: RemoteViews,
        widgetId: Int,
        appWidgetManager: AppWidgetManager
    ) {
        remoteViews.setTextViewText(
            R.id.tvMeasureProfileName,
            context.getText(R.string.widget_profile_not_found)
        )
        // Clears the add-record icon, and the next line removes its click action, so tapping it
        // does nothing while no profile is found.
        remoteViews.setImageViewResource(R.id.ivAddNewRecord, -1)
        remoteViews.setOnClickPendingIntent(R.id.ivAddNewRecord, null)
        // Dashes replace the values so that no numbers from an earlier profile stay on screen.
        remoteViews.setTextViewText(R.id.tvMeasureValue, "-")
        remoteViews.setTextViewText(R.id.tvGoalValue, "-")
        remoteViews.setTextViewText(R.id.tvRemainValue, "-")
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }
}
