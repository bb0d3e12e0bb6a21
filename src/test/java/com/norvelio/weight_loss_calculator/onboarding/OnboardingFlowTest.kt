/*
 * Walks the onboarding activity step by step with chosen answers, set on views or directly on the
 * activity-scoped OnboardingViewModel. The BMI, body fat, calories and goal date shown on screen
 * are checked against FormulaCalculator and DateFormatter. next() records each step's title and
 * presses Continue, so the final list checks which questions appeared and in what order. At the
 * end the test checks the stored profile, starting record and reminder alarm, the launch of the
 * premium screen and the completion event in the log. The database is reset before and after.
 */
package com.norvelio.weight_loss_calculator.onboarding

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.settings.FormulaCalculator
import app.util.AgeCalculator
import app.util.NumberFormatter
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputLayout
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityPremium
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import dates.DateFormatter
import java.time.Duration
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import onboarding.BmiFragment
import onboarding.OnboardingGoalFragment
import onboarding.OnboardingRemindersFragment
import onboarding.OnboardingSavingFragment
import onboarding.OnboardingTargetWeightFragment
import onboarding.OnboardingViewModel
import onboarding.ProjectionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * Every step walked with chosen answers (a man, 1990-05-15, "Alex", 180 cm, 90 kg, target 80 kg,
 * goals lose weight + track measurements, stress, reminder on); the goals step tried empty first; each step's question shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // MaterialButton shapes take seconds on the legacy Path
class OnboardingFlowTest {

    @Before
    @After
    fun reset() = resetAppDatabase()

    /**
     * Set by the test before next() or step() is first used.
     */
    private lateinit var activity: ActivityOnboarding

    /**
     * With 0 ms only tasks already due run; larger values let delayed work and animations finish.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * The current step is whichever fragment fills fragmentContainer.
     */
    private fun step(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
    private fun <T : View> view(id: Int): T = step().requireView().findViewById<T>(id)!!
    private fun text(id: Int) = view<TextView>(id).text.toString()
    /**
     * Keeps first-seen order and drops repeats, so a step shown twice, as the goals step is, adds
     * its title once.
     */
    private val questions = linkedSetOf<String>()
    /** The step's own text view (the measurement cards hold views of the same ids before it). */
    private fun own(v: View, id: Int): TextView? = if (v.id == id) v as TextView
        else (v as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { own(g.getChildAt(it), id) } }
    /**
     * Records the step's title and checks that any subtitle is not blank, then presses the
     * activity's Continue button and runs pending main-looper work.
     */
    private fun next() {
        own(step().requireView(), R.id.tvTitle)?.let { questions += it.text.toString() }
        own(step().requireView(), R.id.tvSubtitle)?.let { assertTrue(it.text.isNotBlank()) }
        activity.findViewById<View>(R.id.btnContinue).performClick()
        idle()
    }

    @Test
    fun walkStoresProfileRecordAndReminderThenOpensPremium() {
        // The notification permission is granted beforehand, so the reminder step finds it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = Robolectric.buildActivity(ActivityOnboarding::class.java).setup().get()
        // The same activity-scoped instance the steps read, so values set here become the steps'
        // answers.
        val vm = ViewModelProvider(activity)[OnboardingViewModel::class.java]
        next() // intro

        assertTrue(step() is OnboardingGoalFragment)
        next() // nothing picked: the step stays and shows its error
        assertTrue(step() is OnboardingGoalFragment)
        assertEquals(activity.getString(R.string.onboarding_step_error), activity.findViewById<TextView>(R.id.tvError).text)
        view<MaterialButtonToggleGroup>(R.id.toggleGroup).apply { check(R.id.btnGoalLoseWeight); check(R.id.btnGoalTrackMeasurements) }
        next()
        view<View>(R.id.ivMale).performClick(); next()
        vm.setBirthDate(GregorianCalendar(1990, Calendar.MAY, 15).time); next()
        view<TextInputLayout>(R.id.inputUserName).editText!!.setText("Alex"); next()
        vm.setHeight(180f); next()
        vm.setWeight(90f); next()

        assertTrue(step() is OnboardingTargetWeightFragment)
        // Age comes from the chosen birth date, so the expected figures follow the day the test
        // runs.
        val age = AgeCalculator.calculateAge(vm.birthDate.value!!)
        val ideal = FormulaCalculator.getIdealWeightRange(Gender.MALE, age, 180f)
        // The target is prefilled at the middle of the ideal range for a man of that age at 180
        // cm.
        assertEquals((ideal[0] + ideal[1]) / 2, vm.targetWeight.value!!, 0.001f) // prefill: middle of the ideal range
        vm.setTargetWeight(80f); next()
        view<MaterialButtonToggleGroup>(R.id.toggleGroup).check(R.id.btnFactorStress); next()

        assertTrue(step() is BmiFragment)
        // 90 / (1.8 × 1.8) = 90 / 3.24 = 27.78, shown as 27.8.
        assertEquals("27.8", text(R.id.tvBMI)) // 90 / 1.8²
        next()
        idle(1000) // the body-fat figure counts up
        val fat = FormulaCalculator.calculateBodyFatFromBmi(90f / (1.8f * 1.8f), age, Gender.MALE)
        assertEquals(NumberFormatter.format(fat), text(R.id.tvFatValue))
        next()
        val bmr = FormulaCalculator.calculateBmr(90f, 180f, age, Gender.MALE)
        // Index 1 of the daily calories is the figure compared with the calories step, worked out
        // at the MODERATE level.
        val smoothLoss = FormulaCalculator.calculateDailyCalories(Gender.MALE, bmr, ActivityLevel.MODERATE)[1]
        assertEquals(NumberFormatter.format(smoothLoss, 0), text(R.id.tvCalories))
        next()

        assertTrue(step() is ProjectionFragment)
        // 90 − 80 = 10 kg at 0.5 kg a week is 20 weeks from today.
        val goalDay = Calendar.getInstance().apply { add(Calendar.WEEK_OF_YEAR, 20) } // 10 kg at 0.5 kg a week
        assertTrue(text(R.id.tvSubtitle).contains(DateFormatter.format(goalDay)))
        next(); next(); next(); next() // projection, measurements, reassurance, social proof

        assertTrue(step() is OnboardingRemindersFragment)
        view<View>(R.id.btnSetReminder).performClick(); idle()
        // After the reminder is set, Monday and Friday are checked and Tuesday to Thursday are
        // not.
        assertEquals(listOf(true, false, false, false, true), listOf(R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday).map { view<CompoundButton>(it).isChecked })
        assertTrue(!view<CompoundButton>(R.id.sunday).isChecked)
        next()

        assertTrue(step() is OnboardingSavingFragment)
        // Lets the saving step's delays run out.
        idle(5000)
        // The save runs on IO, so this polls up to 150 × 20 ms = 3 s until an alarm is stored.
        repeat(150) { if (runBlocking(Dispatchers.IO) { App.repositories.getAllAlarms() }.isEmpty()) Thread.sleep(20) } // the save runs on IO
        next() // Start
        // The last Continue finishes onboarding with RESULT_OK and opens the premium screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        runBlocking(Dispatchers.IO) {
            assertEquals(1, App.repositories.countWeightProfiles())
            // The database starts fresh, so the only profile has id 1.
            val profile = App.repositories.findWeightProfileById(1L)!!
            assertEquals(listOf("Alex", Gender.MALE, 180f, 80f, WeightGoal.WEIGHT_SMOOTH_LOSS),
                listOf(profile.name, profile.gender, profile.heightCm, profile.goalKg, profile.fitnessIntent))
            // Exactly one record is expected: the starting point at 90 kg.
            val record = App.repositories.getWeightRecordsForProfile(profile.id).single()
            assertEquals(listOf(90f, true, 90f / (1.8f * 1.8f), fat), listOf(record.weight, record.isStartingPoint, record.fatPercent, record.waterPercent))
            val alarm = App.repositories.getAllAlarms().single()
            // With Monday and Friday checked, the days list holds 1 at positions 1 and 5 and 0
            // elsewhere.
            assertEquals(listOf(8, 0, arrayListOf(0, 1, 0, 0, 0, 1, 0)), listOf(alarm.hours, alarm.minutes, alarm.days))
        }
        // One title for each step that has one, in the order walked; the goals step appears once
        // although it was shown twice.
        assertEquals(listOf("What are your goals?", "What is your gender?", "When were you born?", "What should we call you?",
            "How tall are you?", "How much do you weigh now?", "What weight would you like to reach?",
            "What makes losing weight hardest for you?", "What is your BMI?", "How much of your body is fat?",
            "How many calories do you need a day?", "When will you reach your goal?", "Will you track your body measurements too?",
            activity.getString(R.string.onboarding_step_reassurance_title), activity.getString(R.string.onboarding_step_social_proof_title),
            "All set!"), questions.toList())
        // Completion is checked through the analytics lines that Robolectric captures in
        // ShadowLog.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.contains("onboarding_completed") })
    }
}
