/*
 * Holds an ad request's format name, ad unit id and format info, all taken from a builder at
 * construction, and translates the format name into an fr constant. The name is also offered in
 * lower case, either as a plain string or inside a new one-element set.
 */
package ads.signals;

import com.google.android.gms.internal.ads.fr;
import com.google.android.gms.internal.ads.lh0;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class AdFormatSpec {
  private final String formatName;

  private final lh0 formatInfo;

  private final String adUnitId;

  AdFormatSpec(AdFormatSpecBuilder builder, BuilderToken unused) {
    this.formatName = AdFormatSpecBuilder.getFormatName(builder);
    this.adUnitId = AdFormatSpecBuilder.getAdUnitId(builder);
    this.formatInfo = AdFormatSpecBuilder.getFormatInfo(builder);
  }

  public final fr getAdFormat() {
    // Matching is exact and case-sensitive, so "banner" or any other unlisted name falls to the
    // default. NATIVE maps to AD_LOADER and REWARDED maps to REWARD_BASED_VIDEO_AD. A null
    // formatName throws NullPointerException here.
    switch (formatName) {
      case "BANNER":
        return fr.BANNER;
      case "INTERSTITIAL":
        return fr.INTERSTITIAL;
      case "NATIVE":
        return fr.AD_LOADER;
      case "REWARDED":
        return fr.REWARD_BASED_VIDEO_AD;
      default:
        return fr.AD_INITIATER_UNSPECIFIED;
    }
  }

  final lh0 getFormatInfo() {
    return formatInfo;
  }

  public final String getLowerCaseFormatName() {
    // Locale.ROOT keeps the result the same whatever the device locale is, for example under
    // Turkish casing rules.
    return formatName.toLowerCase(Locale.ROOT);
  }

  final String getAdUnitId() {
    return adUnitId;
  }

  public final Set getFormatNameSet() {
    // Builds a fresh set on each call, so a caller can change it without touching this object.
    final Set formatNames = new HashSet();
    formatNames.add(formatName.toLowerCase(Locale.ROOT));
    return formatNames;
  }
}
