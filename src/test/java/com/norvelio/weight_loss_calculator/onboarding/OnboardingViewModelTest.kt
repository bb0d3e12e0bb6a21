package com.norvelio.weight_loss_calculator.onboarding

import app.metrics.Gender
import app.metrics.WeightGoal
import onboarding.Goal
import onboarding.OnboardingViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the onboarding steps rest on: the goal that wins, and the projection's length in weeks. */
@RunWith(RobolectricTestRunner::class)
class OnboardingViewModelTest {

    @Test
    fun loseWinsOverGainWhichWinsOverMaintain() {
        val vm = OnboardingViewModel()
        fun winner(vararg goals: Goal): WeightGoal { vm.setGoals(goals.toSet()); return vm.resolveWeightGoal() }
        assertEquals(WeightGoal.WEIGHT_SMOOTH_LOSS, winner(Goal.MAINTAIN_WEIGHT, Goal.GAIN_WEIGHT, Goal.LOSE_WEIGHT))
        assertEquals(WeightGoal.WEIGHT_GAIN, winner(Goal.MAINTAIN_WEIGHT, Goal.GAIN_WEIGHT, Goal.IMPROVE_FITNESS))
        assertEquals(WeightGoal.WEIGHT_MAINTAIN, winner(Goal.TRACK_MEASUREMENTS))
    }

    /** Losing goes at 0.5 kg a week, gaining at 0.35, never less than one week; within 0.1 kg there is nothing to plan. */
    @Test
    fun projectionRunsForTheWeeksTheChangeTakes() {
        val vm = OnboardingViewModel().apply { setHeight(180f); setGender(Gender.MALE) }
        fun weeks(from: Float, to: Float): Float {
            vm.setWeight(from); vm.setTargetWeight(to); vm.refreshChart(RuntimeEnvironment.getApplication())
            return vm.chartData.value!!.entries.last().x
        }
        // a loss is the walk's (10 kg in 20 weeks)
        assertEquals(14f, weeks(70f, 75f))
        assertEquals(1f, weeks(75f, 74.8f))
        assertEquals(0f, weeks(75f, 75.05f))
    }
}
