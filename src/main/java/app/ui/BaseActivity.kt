/*
 * Shared base for the app's activities: it enables AppCompat vector resources at construction,
 * draws edge to edge, and keeps each instance registered on the default EventBus from onCreate to
 * onDestroy. As a result, one posted RecreationRequestedEvent recreates every live subclass
 * instance on the main thread.
 */
package app.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.event.RecreationRequestedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    fun isPremium(): Boolean {
        return PremiumChecker.isPremium()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun activityRecreationRequested(event: RecreationRequestedEvent) {
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    public override fun onDestroy() {
        // Unregistering before the superclass teardown keeps events from reaching an activity that
        // is being destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Whether the settings hide their "more apps" category; no screen asks for it. */
    open fun shouldHideMoreApps(): Boolean = false

}
