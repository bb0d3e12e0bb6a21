/*
 * Reports whether the "premium" entitlement is active, keeping the last known answer in default
 * SharedPreferences so a value is ready without waiting for the Purchases SDK.
 */
package app.ui

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.norvelio.weight_loss_calculator.core.App
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith

object PremiumChecker {

    /**
     * Fetch errors are dropped, leaving the stored status as it was.
     */
    object IgnoreErrorCallback : Function1<PurchasesError, Unit> {
        override fun invoke(error: PurchasesError) {
        }
    }

    // Starts with the cached status and refreshes the cache from RevenueCat.
    fun isPremium(): Boolean {
        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.appContext)
        var premiumStatus = sharedPreferences.getBoolean("localPremiumStatus", false)
        Purchases.sharedInstance.getCustomerInfoWith( IgnoreErrorCallback) { purchaserInfo: CustomerInfo ->
            val entitlement = purchaserInfo.entitlements["premium"]
            premiumStatus = entitlement?.isActive ?: false
            PreferenceManager.getDefaultSharedPreferences(App.appContext).edit()
                .putBoolean("localPremiumStatus", premiumStatus).apply()
        }
        // The callback's new status reaches this return only if it ran before it; otherwise a
        // later call sees it through the preference.
        return premiumStatus
    }
}
