package com.norvelio.weight_loss_calculator

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.dialogs.WeightIcon
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.weight.model.WeightProfile
import com.norvelio.weight_loss_calculator.views.RulerView
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

// Fixture code that several test classes share.

/** A blocking repository call, off the main thread as Room wants it. */
fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

/** Runs the main looper until [check] holds: Room computes on its own threads and posts back. */
fun waitUntil(check: () -> Boolean) {
    repeat(300) { if (check()) return; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
    assertTrue("timed out", check())
}

/** Lets the main looper run for half a second while Room's threads post back. */
fun idleRoom() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

/** A weight profile (not yet saved): a woman of 168 cm, goal 60 kg, lightly active, losing smoothly. */
fun weightProfile(name: String = "Anna", gender: Gender = Gender.FEMALE, born: Date = Date(0)) =
    WeightProfile(0, name, WeightIcon.ICON_1, gender, 168f, born, 60f, ActivityLevel.LIGHT, WeightGoal.WEIGHT_SMOOTH_LOSS)

/** Switches the billing stand-in (which answers unpaid) to a test-only answer: the "premium" entitlement is active. */
fun payPremium() { Purchases.sharedInstance = PaidPurchases(Purchases.sharedInstance.configuration) }

private class PaidPurchases(configuration: PurchasesConfiguration) : Purchases(configuration) {
    override fun getCustomerInfo(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        onSuccess(CustomerInfo(mapOf("premium" to EntitlementInfo(true))))
    }
}

/** Drags the ruler slowly (no fling) by [ticks] ticks towards higher values (a drag to the left). */
fun RulerView.drag(ticks: Float) {
    val dx = -ticks * 10f * resources.displayMetrics.density
    val t = SystemClock.uptimeMillis()
    onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, 40f, 0))
    onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 200f + dx, 40f, 0))
    onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 200f + dx, 40f, 0))
}
