/*
 * Shows a promotion dialog and records in a private preferences file whether the user accepted and
 * how many times they declined. The constructor compares the stored promotion name with the
 * current one and, on a mismatch or first run, saves the new name and clears both records. Each
 * display call builds a new dialog and shows it only when the language is readable and not
 * excluded and doNotShow is false. More than two declines set the accepted flag as well. The
 * context must be an Activity, and declining requires an ActivityMain.
 */
package com.norvelio.weight_loss_calculator.promoter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvelio.weight_loss_calculator.activities.ActivityMain;
import com.norvelio.weight_loss_calculator.R;
import app.utils.PlayStoreLauncher;

import java.util.Locale;

public class Promoter {

    public static final String PREF_NAME = "promoter";
    public static final String PREF_PROMOTION_APP_NAME = "name";
    public static final String PREF_CLICKED_GET_THE_APP = "clicked_get";
    public static final String PREF_SHOWN_TIMES = "shown_times";
    Context mContext;
    SharedPreferences mSharedPrefs;
    /**
     * Editor shared by the button listeners and resetData; displayPromoDialog and resetData each
     * replace it with a fresh one.
     */
    SharedPreferences.Editor mShrefsEditor;
    MaterialDialog mDialog;

    public Promoter(Context context) {
        mContext = context;
        mSharedPrefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mShrefsEditor = mSharedPrefs.edit();
        // Falls back to "default" when no name is stored, so a first run always takes the reset
        // branch.
        String name = mSharedPrefs.getString(PREF_PROMOTION_APP_NAME, "default");
        if (!name.equalsIgnoreCase("wampum")) {
            mShrefsEditor.putString(PREF_PROMOTION_APP_NAME, "wampum").apply();
            resetData();
        }
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void displayPromoDialog(boolean doNotShow) {

        mShrefsEditor = mSharedPrefs.edit();

        mDialog = new MaterialDialog.Builder(mContext)
                .title(R.string.promo_dialog_title)
                .titleColor(mContext.getResources().getColor(R.color.black))
                .backgroundColor(Color.WHITE)
                .customView(R.layout.rater_dialog_promotion, true)
                .build();

        View view = mDialog.getCustomView();

        Button mButtonGetTheApp = (Button) view.findViewById(R.id.get_the_app_button);
        Button mButtonNoBeer = (Button) view.findViewById(R.id.no_beer_button);

        mButtonGetTheApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is applied before the store is opened, so it persists even if that
                // launch throws.
                mShrefsEditor.putBoolean(PREF_CLICKED_GET_THE_APP, true);
                mShrefsEditor.apply();

                // Casts the context to Activity, so a non-Activity context fails here.
                PlayStoreLauncher.INSTANCE.showOtherApps((Activity) mContext);
                mDialog.dismiss();
            }
        });
        mButtonNoBeer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining adds one to the count and then finishes the host. The host must be a
                // ActivityMain, or the cast throws.
                int numShown = mSharedPrefs.getInt(PREF_SHOWN_TIMES, 0);
                numShown += 1;
                mShrefsEditor.putInt(PREF_SHOWN_TIMES, numShown).apply();

                ((ActivityMain) mContext).finish();
            }
        });


        //Do not show the dialog for these languages or when the locale is unknown
        Locale locale = null;
        try {
            locale = mContext.getResources().getConfiguration().locale;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays false when the locale could not be read, which keeps the dialog hidden.
        boolean catchedLocale = false;
        if (locale != null) {
            catchedLocale = !locale.getLanguage().equalsIgnoreCase("id") &&
                    !locale.getLanguage().equalsIgnoreCase("iw") &&
                    !locale.getLanguage().equalsIgnoreCase("fi") &&
                    !locale.getLanguage().equalsIgnoreCase("th");
        }

        if (catchedLocale && !doNotShow) {
            mDialog.show();
        }
        // Runs whether or not the dialog was shown: after three declines the count is 3, which
        // exceeds 2, so the accepted flag is set.
        if (mSharedPrefs.getInt(PREF_SHOWN_TIMES, 0) > 2) {
            mShrefsEditor.putBoolean(PREF_CLICKED_GET_THE_APP, true).apply();
        }
    }

    /**
     * Returns the current editor; a reference kept across a later display or reset points to the
     * older editor.
     */
    public SharedPreferences.Editor getPromoterEditor() {
        return mShrefsEditor;
    }

    public SharedPreferences getPromoterPrefs() {
        return mSharedPrefs;
    }

    /**
     * Clears the accepted flag and the decline count in one batch, leaving the stored promotion
     * name unchanged.
     */
    public void resetData() {
        mShrefsEditor = mSharedPrefs.edit();
        mShrefsEditor.putBoolean(PREF_CLICKED_GET_THE_APP, false);
        mShrefsEditor.putInt(PREF_SHOWN_TIMES, 0);
        mShrefsEditor.apply();
    }
}
