/*
 * Shows a body mass index on each placed widget, computed from the profile chosen for that widget.
 * The chosen profile id lives in default shared preferences under a key built from the widget id;
 * saveProfileId writes it and getProfileId reads it back. A force-update broadcast from
 * sendForceUpdate reaches onReceive, which collects the ids of every widget of this provider and
 * runs onUpdate. onUpdate gives each id a fresh RemoteViews. updateWidget then loads the profile
 * and a weight record in an IO coroutine and switches to the main thread to set the texts and
 * click targets and push the views.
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
import app.settings.FormulaCalculator
import app.settings.LanguageDialog
import app.util.NumberFormatter
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityMain
import com.norvelio.weight_loss_calculator.activities.ActivityWeightAddEditRecord
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class WidgetProviderBmi : AppWidgetProvider() {

    companion object {
        /**
         * send a widget update request
         */
        fun sendForceUpdate(context: Context) {
            // The explicit class sends the broadcast only to this receiver, and the action string
            // must match the one compared in onReceive.
            Intent().apply {
                action = "com.norvelio.weight_loss_calculator.app.WEIGHT_WIDGET_FORCE_UPDATE"
                setClass(context.applicationContext, WidgetProviderBmi::class.java)
            }.also {
                context.sendBroadcast(it)
            }
        }

        fun getProfileId(context: Context, appWidgetId: Int): Long {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Returns -1 when nothing was saved for the widget, for example widget 7 with no
            // widgetBmiProfileId_7 key.
            return prefs.getLong("widgetBmiProfileId_$appWidgetId", -1L)
        }

        fun saveProfileId(context: Context, appWidgetId: Int, profileId: Long) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit().putLong("widgetBmiProfileId_$appWidgetId", profileId).apply()
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // Only the force-update action triggers a refresh here, because super.onReceive already
        // routes the standard widget broadcasts. A null intent gives a null action, which compares
        // unequal.
        if (intent?.action.equals("com.norvelio.weight_loss_calculator.app.WEIGHT_WIDGET_FORCE_UPDATE")) {
            val widgetManager = AppWidgetManager.getInstance(context)
            val ids = widgetManager.getAppWidgetIds(
                ComponentName(context, WidgetProviderBmi::class.java)
            )
            // Refreshes every instance of this provider, because the broadcast carries no widget
            // id.
            onUpdate(context, widgetManager, ids)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        appWidgetIds.forEach { appWidgetId ->
            val views = RemoteViews(context.packageName, R.layout.widget_layout_bmi)
            updateWidget(context, views, appWidgetId, appWidgetManager)
        }
    }

    private fun updateWidget(
        context: Context, widget: RemoteViews, appWidgetId: Int,
        appWidgetManager: AppWidgetManager
    ) {
        // The scope is not tied to any lifecycle, so onUpdate returns before the repository reads
        // finish; the view changes and the push happen back on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Runs before getText so that the label resolves in the language the app has selected.
            applyLocale(context)
            widget.setTextViewText(R.id.tvLabel, context.getText(R.string.label_bmi_short))
            val profileId = getProfileId(context, appWidgetId)
            val profile = App.repositories.findWeightProfileById(profileId)

            // When the repository finds no profile for the stored id, the widget shows a dash and
            // gets no click targets.
            if (profile == null) {
                withContext(Dispatchers.Main) {
                    widget.setTextViewText(R.id.tvLabel, context.getText(R.string.label_bmi_short))
                    widget.setTextViewText(R.id.tvValue, "-")
                    appWidgetManager.updateAppWidget(appWidgetId, widget)
                }
                return@launch
            }

            // Uses the first record the repository returns for the profile. Its weight and the
            // profile's height in centimetres feed the BMI formula.
            val record = App.repositories.getWeightRecordsForProfile(profile.id).first()
            withContext(Dispatchers.Main) {
                widget.setTextViewText(R.id.tvValue, NumberFormatter.format(FormulaCalculator.calculateBmi(record.weight, profile.heightCm)))

                // Request code 0 is shared by all widgets because this intent is the same for each
                // of them. Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
                val pendingIntentMainActivity = PendingIntent.getActivity(
                    context, 0,
                    Intent(context, ActivityMain::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                widget.setOnClickPendingIntent(R.id.widget_root, pendingIntentMainActivity)

                // Using the widget id as the request code keeps one PendingIntent per widget.
                // Intents that differ only in extras are otherwise treated as the same
                // PendingIntent, and FLAG_UPDATE_CURRENT would make every widget open the last
                // profile written.
                val pendingIntentAddNewRecord = PendingIntent.getActivity(
                    context, appWidgetId,
                    Intent(
                        context,
                        ActivityWeightAddEditRecord::class.java
                    ).apply {
                        putExtra("weightProfileId", profile.id)
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                widget.setOnClickPendingIntent(R.id.ivAddNewRecord, pendingIntentAddNewRecord)

                appWidgetManager.updateAppWidget(appWidgetId, widget)
            }
        }
    }

    private fun applyLocale(context: Context) {
        // The locale is forced here only below API 33 (Tiramisu); on newer versions the method
        // leaves the context unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val locale = LanguageDialog.getCurrentLocale()

            // Update the default locale
            Locale.setDefault(locale)

            // Update the context's locale
            val resources = context.resources
            val configuration = resources.configuration
            configuration.setLocale(locale)
            // Changes the shared Resources configuration, so later getText calls through this
            // context use the chosen locale.
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
