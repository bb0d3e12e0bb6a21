/*
 * Fills one JSON object with app signals: version code and version name, package name, the
 * experiment ids the caller allows, and the configured JS version. Every value is then replaced by
 * the Base64 of its string form. getSignals fills the object lazily on first use, and the
 * AtomicBoolean lets only the first populateSignals call do the work. A failed package lookup
 * drops only the version fields. A JSON error is reported through ImageCache and leaves whatever
 * was already put.
 */
package ads.signals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import cache.ImageCache;

import com.google.android.gms.internal.ads.bv;
import com.google.android.gms.internal.ads.kv;
import com.google.android.gms.internal.ads.tu;

import config.AdSettings;

import flags.Flags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import wrappers.PackageWrappers;

public final class SignalGenerator {
  private final Context context;
  private final List allowedIds;
  private final AdSettings adSettings;
  private final ApplicationInfo applicationInfo;
  private final JSONObject signals = new JSONObject();
  private final AtomicBoolean initialized = new AtomicBoolean(false);

  SignalGenerator(
          Context context,
          tu executor,
          List allowedIds,
          AdSettings adSettings) {
    this.context = context;
    applicationInfo = context.getApplicationInfo();
    this.allowedIds = allowedIds;
    this.adSettings = adSettings;
  }

  public final JSONObject getSignals() {
    if (!initialized.get()) {
      populateSignals();
    }

    return signals;
  }

  public final void populateSignals() {
    // getAndSet sets the flag before any work starts, so every later call returns at once, even if
    // the first call ended in an exception.
    if (initialized.getAndSet(true)) {
      return;
    }

    PackageInfo currentPackage = null;
    try {
      if (applicationInfo != null) {
        // Flags 0 asks PackageManager for no optional package data, which is enough for
        // versionCode and versionName.
        currentPackage = PackageWrappers
                .of(context)
                .getPackageInfo(applicationInfo.packageName, 0);
      }
    } catch (PackageManager.NameNotFoundException e) {
      // Without package info the version signals are left out.
    }


    try {

      if (currentPackage != null) {
        signals.put("vc", currentPackage.versionCode);
        signals.put("vnm", currentPackage.versionName);
      }

      if (applicationInfo != null) {
        signals.put("pn", applicationInfo.packageName);
      }

      // Experiment ids are stored as a List, and the Base64 loop below encodes that list's
      // toString form.
      signals.put("eid", getExperimentIds(allowedIds));
      signals.put("js", adSettings.jsVersion);

      // Base64 encode the signals, and put them back to the json object.
      Iterator<String> iterator = signals.keys();

      while (iterator.hasNext()) {
        String key = iterator.next();
        Object nextValue = signals.get(key);
        if (nextValue == null) {
          continue;
        }

        // Base64 is taken over the platform-default bytes of toString. NO_WRAP keeps the output on
        // one line. For example, a vnm of "1.0" is stored as "MS4w".
        signals.put(key, Base64.encodeToString(nextValue.toString().getBytes(), Base64.NO_WRAP));
      }

    } catch (JSONException e) {
     ImageCache.getInstance().reportError(e, "PawAppSignalGenerator.initialize");
    }
  }

  /**
   * Splits the H9 flag string on commas with limit -1, which keeps trailing empty entries. Only
   * entries that also appear in allowedIds are kept, in flag order, and duplicates survive. For
   * example, the flag "a,b,a" with allowed [a] gives [a, a]. The cast throws if the flag value is
   * not a String.
   */
  private static List getExperimentIds(List allowedIds) {
      List experimentIds = new ArrayList();
      bv supportedExperiments = kv.H9;
      String[] split = ((String) Flags.getInstance().get(supportedExperiments)).split(",", -1);
      for (String experimentId : split) {
        if (allowedIds.contains(experimentId)) {
          experimentIds.add(experimentId);
        }
      }
      return experimentIds;
  }
}
