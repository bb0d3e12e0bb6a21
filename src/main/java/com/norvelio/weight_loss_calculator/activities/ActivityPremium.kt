/*
 * Paywall that sells a single RevenueCat lifetime package and restores earlier purchases. onCreate
 * first asks for customer info. An active "premium" entitlement relabels the purchase button and
 * hides the price; otherwise the current offering's lifetime package is loaded and its price is
 * shown. A successful purchase or restore posts PurchaseUpdatedEvent on the default EventBus for
 * other screens to react to. Errors go through showAlert, which shows a dialog only while the
 * activity is resumed. The screen also sets up a three-card feature carousel and a list of three
 * user comments.
 */
package com.norvelio.weight_loss_calculator.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PremiumBinding
import com.norvelio.weight_loss_calculator.R
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.restorePurchasesWith
import events.PurchaseUpdatedEvent
import org.greenrobot.eventbus.EventBus
import app.ui.BaseActivity
import app.ui.CardAdapter
import app.ui.PremiumChecker
import app.ui.PremiumFeature
import app.ui.RecordAdapter
import app.ui.UserComment
import utils.FeedbackHelper
import utils.ViewUtils

/**
 * Premium paywall screen offering RevenueCat purchases and restore flows.
 */
class ActivityPremium : BaseActivity() {

    private lateinit var binding: PremiumBinding

    /**
     * Three carousel cards, each holding a title string, an info string and an icon drawable.
     */
    private val premiumFeatures = arrayListOf(
        PremiumFeature(
            R.string.premium_no_ads_title,
            R.string.premium_no_ads_info,
            R.drawable.ic_premium_no_ads
        ),
        PremiumFeature(
            R.string.premium_unlimited_profiles_title,
            R.string.premium_unlimited_profiles_info,
            R.drawable.ic_premium_weight_profiles
        ),
        PremiumFeature(
            R.string.premium_unlimited_measurements_title,
            R.string.premium_unlimited_measurements_info,
            R.drawable.ic_premium_measure_profiles
        )
    )

    /**
     * Three comments, each a name string and a comment string, shown in userCommentsRecycler.
     */
    private val userComments = arrayListOf(
        UserComment(R.string.premium_rate_user_name_1, R.string.premium_rate_user_comment_1),
        UserComment(R.string.premium_rate_user_name_2, R.string.premium_rate_user_comment_2),
        UserComment(R.string.premium_rate_user_name_3, R.string.premium_rate_user_comment_3)
    )

    private lateinit var adapterCarousel: CardAdapter
    private lateinit var adapterUserComment: RecordAdapter

    /**
     * Stays null until loadOfferings finds a current offering with a lifetime package. It is never
     * set for users who are already premium, because offerings are not loaded for them.
     */
    private var lifetimePackage: Package? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The check is asynchronous, so the button and price may change after the rest of onCreate
        // has finished.
        checkPremiumStatus()
        setupCarousel()
        setupUserComments()
        setupClickListeners()
    }

    private fun loadOfferings() {
        // If there is no current offering or it has no lifetime package, nothing changes: the
        // price text keeps its layout value and purchases stay disabled.
        Purchases.sharedInstance.getOfferingsWith(onSuccess = { offerings ->
            offerings.current?.lifetime?.let { lifetime ->
                lifetimePackage = lifetime
                val price = lifetime.product.price
                binding.priceText.text = price.formatted
            }
        })
    }

    /**
     * A missing "premium" entitlement gives null, and null is not == true, so it counts as not
     * premium.
     */
    fun checkPremiumStatus() {
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = { error ->
                val errorMessage = error.message
                showAlert(this, errorMessage)
            },
            onSuccess = { purchaserInfo ->
                val entitlement = purchaserInfo.entitlements["premium"]
                val isPremium = entitlement?.isActive == true

                if (isPremium) {
                    binding.purchaseButton.text = this@ActivityPremium.getString(R.string.premium_status_active)
                    ViewUtils.hide(binding.priceText)
                } else {
                    loadOfferings()
                }
            }
        )
    }

    /**
     * Cancelling by the user hides the spinner without an alert. Any other error shows its
     * message. Both outcomes hide the progress shown in onPurchaseClick.
     */
    private fun purchase(pkg: Package) {
        Purchases.sharedInstance.purchasePackageWith(
            this@ActivityPremium,
            pkg,
            onError = { error, userCancelled ->
                if (!userCancelled) {
                    val errorMessage = error.message
                    showAlert(this@ActivityPremium, errorMessage)
                }
                binding.loadingProgress.hide()
            },
            onSuccess = { _, _ ->
                EventBus.getDefault().post(PurchaseUpdatedEvent())
                binding.loadingProgress.hide()
            }
        )
    }

    /**
     * On success, the event is posted and the spinner hidden in every case, but the toast appears
     * only when PremiumChecker.isPremium() returns true.
     */
    private fun restorePurchases() {
        Purchases.sharedInstance.restorePurchasesWith(
            onError = { error ->
                val errorMessage = error.message
                showAlert(this, errorMessage)
                binding.loadingProgress.hide()
            },
            onSuccess = {
                EventBus.getDefault().post(PurchaseUpdatedEvent())
                binding.loadingProgress.hide()
                if (PremiumChecker.isPremium()) {
                    FeedbackHelper.showToast(this, R.string.premium_msg_restore_purchase_secusess)
                }
            }
        )
    }

    private fun showAlert(context: Context?, message: String?) {
        // Callbacks that arrive while the activity is not resumed, or with a null context, drop
        // the message instead of building a dialog.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && context != null) {
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setMessage(message)
            alertDialog.show()
        }
    }

    private fun setupCarousel() {
        adapterCarousel = CardAdapter(premiumFeatures)
        binding.viewPager.adapter = adapterCarousel
        binding.wormDotsIndicator.setViewPager2(binding.viewPager)
        // Move to the second page after a short delay
        binding.viewPager.postDelayed({
            // Index 1 is the second of the three feature cards; the true argument makes it a
            // smooth scroll rather than a jump.
            advanceCarousel()
        }, 2000L)
    }

    private fun advanceCarousel() {
        binding.viewPager.setCurrentItem(1, true)
    }

    private fun setupUserComments() {
        // Two columns only when the device is both a tablet and in landscape; every other case
        // gets a single vertical list.
        binding.userCommentsRecycler.layoutManager =
            if (FeedbackHelper.isTablet(this) && FeedbackHelper.isLandscape(this)) GridLayoutManager(
                this,
                2
            ) else LinearLayoutManager(this)
        adapterUserComment = RecordAdapter()
        binding.userCommentsRecycler.adapter = adapterUserComment
        adapterUserComment.submitItems(userComments)
    }

    private fun setupClickListeners() {
        binding.closePremiumButton.setOnClickListener(this::closeOnClick)
        binding.restorePurchaseButton.setOnClickListener(this::onRestoreClick)
        binding.purchaseButton.setOnClickListener(this::onPurchaseClick)
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    private fun onRestoreClick(view: View) {
        binding.loadingProgress.show()
        // The spinner appears at once, and the restore call starts 1000 ms later; restorePurchases
        // hides the spinner again.
        view.postDelayed({
            restorePurchases()
        }, 1000L)
    }

    private fun onPurchaseClick(view: View) {
        // No connection means an alert and an early return, before the spinner is shown or a
        // purchase is attempted.
        if (!FeedbackHelper.isConnected(this)) {
            val connectionErrorMessage = getString(R.string.msg_no_connection)
            showAlert(this, connectionErrorMessage)
            return
        }

        // With no loaded lifetime package, the click starts nothing: no spinner and no purchase.
        lifetimePackage?.let { lifetime ->
            binding.loadingProgress.show()
            purchase(lifetime)
        }

        // purchase only starts an asynchronous flow, so this check reflects the state at click
        // time, not the outcome of the purchase just started.
        if (isPremium()) {
            FeedbackHelper.showToast(this, R.string.premium_msg_already_active)
        }
    }

    companion object {

        /** Convenience entry point for opening the paywall. */
        fun launch(context: Context) {
            // A plain startActivity, unlike the other screens' launchers, so the caller gets no
            // result callback when this screen closes.
            context.startActivity(Intent(context, ActivityPremium::class.java))
        }
    }
}
