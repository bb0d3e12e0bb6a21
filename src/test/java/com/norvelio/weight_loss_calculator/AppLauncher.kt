package com.norvelio.weight_loss_calculator

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.dialogs.WeightIcon
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import java.io.File
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: `mvn -B test -Dtest=AppLauncher` (a fresh install) or
 * `mvn -B test -Dtest=AppLauncher -Dprofile=saved` (a returning user: one weight profile saved
 * through App.repositories first). It starts the app from the manifest's launcher intent as the
 * system does, builds each activity the app starts in turn, prints each screen's visible texts and
 * writes a PNG per screen to target/screens/. It does the host's part only: it taps nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun reset() = resetAppDatabase()

    @Test
    fun start() {
        val saved = System.getProperty("profile") == "saved"
        if (saved) runBlocking(Dispatchers.IO) {
            val id = App.repositories.insertWeightProfile(
                WeightProfile(0, "Alex", WeightIcon.ICON_21, Gender.MALE, 180f, GregorianCalendar(1990, 4, 15).time,
                    80f, ActivityLevel.MODERATE, WeightGoal.WEIGHT_SMOOTH_LOSS)
            )
            App.repositories.saveSummary(WeightRecord(0, 90f, System.currentTimeMillis(), 27.8f, 22f, "", true, id))
        }
        File("target/screens").deleteRecursively()
        println("== start: " + (if (saved) "saved profile" else "fresh install"))
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 1
        while (intent != null && screen <= 8) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            val next = awaitStarted(activity)
            show(activity, screen++)
            intent = next
        }
    }

    /** Runs the main looper while the activity's background work (Room queries) finishes, until it starts another activity or 3 s pass. */
    private fun awaitStarted(activity: Activity): Intent? {
        val shadow = shadowOf(activity)
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            // A start for a result is also listed as a plain start: both are taken together.
            val forResult = shadow.nextStartedActivityForResult?.intent
            val started = shadow.nextStartedActivity
            (forResult ?: started)?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun show(activity: Activity, screen: Int) {
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val file = File("target/screens", "%02d-%s.png".format(screen, activity.javaClass.simpleName))
        file.parentFile.mkdirs()
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen $screen: ${activity.javaClass.simpleName} (${file.path})")
        ScreenDump.texts(root).forEach { println("   $it") }
    }
}
