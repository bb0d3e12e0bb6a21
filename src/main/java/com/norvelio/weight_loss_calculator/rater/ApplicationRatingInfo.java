package com.norvelio.weight_loss_calculator.rater;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The name and version of the installed app, as the rater compares and shows them.
 */
public class ApplicationRatingInfo {

    private String applicationName = "";
    private String applicationVersionName = "";
    private int applicationVersionCode;

    public static ApplicationRatingInfo createApplicationInfo(Context context) {
        ApplicationRatingInfo info = new ApplicationRatingInfo();
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        info.applicationName = packageManager.getApplicationLabel(applicationInfo).toString();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            info.applicationVersionName = packageInfo.versionName;
            info.applicationVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: no version to compare.
        }
        return info;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationVersionName() {
        return applicationVersionName;
    }

    public int getApplicationVersionCode() {
        return applicationVersionCode;
    }
}
