// Stand-in for the RevenueCat Purchases SDK, a billing service that is not rebuilt here. It answers unpaid: the
// customer has no active entitlement, a purchase ends with an error, a restore finds nothing. Only the members
// that the app calls are here.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build(): PurchasesConfiguration = PurchasesConfiguration(context, apiKey)
    }
}

class PurchasesError(val message: String)

class EntitlementInfo(val isActive: Boolean)

class CustomerInfo(val entitlements: Map<String, EntitlementInfo>)

class Price(val formatted: String)

class StoreProduct(val price: Price)

class Package(val identifier: String, val product: StoreProduct)

class Offering(val lifetime: Package?)

class Offerings(val current: Offering?)

open class Purchases(val configuration: PurchasesConfiguration) {

    /** No store is reachable: the customer owns nothing. */
    open fun getCustomerInfo(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        onSuccess(CustomerInfo(emptyMap()))
    }

    /** One lifetime package is offered; with no store behind it, it has no price. */
    open fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        onSuccess(Offerings(Offering(Package("lifetime", StoreProduct(Price("–"))))))
    }

    open fun purchasePackage(
        activity: Activity,
        packageToPurchase: Package,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (Package, CustomerInfo) -> Unit
    ) {
        onError(PurchasesError("The store is not available."), false)
    }

    open fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        getCustomerInfo(onError, onSuccess)
    }

    companion object {
        @JvmStatic
        lateinit var sharedInstance: Purchases

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { sharedInstance = it }
    }
}

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) =
    getCustomerInfo(onError, onSuccess)

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (Offerings) -> Unit) =
    getOfferings(onError, onSuccess)

fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (Package, CustomerInfo) -> Unit
) = purchasePackage(activity, packageToPurchase, onError, onSuccess)

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) =
    restorePurchases(onError, onSuccess)
