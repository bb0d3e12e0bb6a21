/*
 * Robolectric test that loads every generated view-binding class from the compiled output and
 * makes each one build its view tree under AppTheme, failing with the class name when one throws.
 * The class list comes from the files beside ActivityDiaryBinding.class, so new bindings are
 * checked without editing the test. bind tries the generated inflate overloads first and falls
 * back to bindOnlyLayouts, which maps each class that has only bind() to a layout holding its
 * views.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.norvelio.weight_loss_calculator.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every binding class in the build inflates its layout under the app theme: a missing id or a wrong
 * view class in a layout makes inflate()/bind() throw.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    // Classes with bind() only: the layout of the screen (or include) that binds them.
    private val bindOnlyLayouts = mapOf(
        "ActivityFactorBinding" to "fragment_onboarding_challenge",
        "ActivityLevelBinding" to "include_activity_level",
        "BmiBinding" to "fragment_onboarding_bmi",
        "BmiRangesBinding" to "include_bmi_ranges",
        "BodyCompositionBinding" to "include_body_composition",
        "CalculatorCardsBinding" to "fragment_calculators",
        "ChartBinding" to "include_chart",
        "DashboardBinding" to "fragment_weight",
        "DateOfBirthBinding" to "fragment_onboarding_birthday",
        "DiaryStatisticCardBinding" to "include_diary_statistic_card",
        "FatChartBinding" to "fragment_onboarding_body_fat",
        "FatLevelsBinding" to "include_fat_levels",
        "FragmentStepHeightBinding" to "fragment_step_height",
        "FragmentStepLengthBinding" to "fragment_step_length",
        "FragmentStepNameBinding" to "fragment_step_name_icon",
        "GenderSelectionBinding" to "fragment_onboarding_gender",
        "GoalSelectionBinding" to "fragment_onboarding_goal",
        "GoalSummaryBinding" to "include_goal_summary",
        "GoalsCardBinding" to "include_goals_card",
        "HeightPickerBinding" to "fragment_onboarding_height",
        "HintCardBinding" to "include_hint_card",
        "IncludeWaistRatioBordersBinding" to "include_waist_ratio_borders",
        "MascotBinding" to "fragment_onboarding_reassurance",
        "MeasureProfilesBinding" to "fragment_measure",
        "OnboardingMeasurementBinding" to "fragment_onboarding_measurements",
        "OnboardingNameBinding" to "fragment_onboarding_profile_name",
        "PeriodToggleBinding" to "include_period_toggle",
        "PhotoStepBinding" to "fragment_step_photo",
        "ProgressResultBinding" to "fragment_onboarding_saving_data",
        "ProgressSummaryBinding" to "include_progress_summary",
        "ResultSummaryBinding" to "fragment_onboarding_calories",
        "ResultsTableBinding" to "include_results_table",
        "ReviewsBinding" to "fragment_onboarding_social_proof",
        "RulerPickerBinding" to "include_ruler_picker",
        "SetWeightBinding" to "fragment_onboarding_weight",
        "StepAgeBinding" to "fragment_step_gender_age",
        "StepNameInputBinding" to "fragment_step_name_icon_measure",
        "WeightGoalBinding" to "fragment_onboarding_target_weight",
        "WeightProjectionBinding" to "fragment_onboarding_projection",
        "WeightStepBinding" to "fragment_step_weight",
    )

    @Test
    fun everyBindingInflatesItsLayout() {
        // Layouts that use theme attributes resolve them from AppTheme through this wrapper.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The binding classes that are in the build, found beside this package's compiled classes.
        val dir = File(javaClass.classLoader!!
            .getResource("app/binding/ActivityDiaryBinding.class")!!.toURI()).parentFile
        val classes = dir.list()!!.filter { it.endsWith("Binding.class") }
            .map { Class.forName("app.binding." + it.removeSuffix(".class")) }
        // Guards against a wrong or empty directory, where the loop would pass having checked
        // nothing.
        assertTrue(classes.size > 40)
        for (cls in classes) {
            val binding = try {
                bind(cls, inflater, context)
            } catch (e: Exception) {
                // Reflection wraps the real failure in InvocationTargetException, so its cause
                // goes into the message beside the class name.
                throw AssertionError("${cls.simpleName}: ${e.cause ?: e}", e)
            }
            assertNotNull(cls.simpleName, binding.root)
        }
    }

    private fun bind(cls: Class<*>, inflater: LayoutInflater, context: ContextThemeWrapper): ViewBinding {
        val methods = cls.methods.filter { it.name == "inflate" }
        // The one-argument inflate(LayoutInflater) is tried first.
        methods.firstOrNull { it.parameterCount == 1 }?.let { return it.invoke(null, inflater) as ViewBinding }
        // Three arguments take a throwaway parent with attach false, so the parent only supplies
        // layout params.
        methods.firstOrNull { it.parameterCount == 3 }
            ?.let { return it.invoke(null, inflater, FrameLayout(context), false) as ViewBinding }
        methods.firstOrNull { it.parameterCount == 2 } // <merge> layout inflated into its parent
            ?.let { return it.invoke(null, inflater, FrameLayout(context)) as ViewBinding }
        // A class without inflate must be in the map; a new one missing from it fails here.
        val layout = bindOnlyLayouts[cls.simpleName] ?: throw AssertionError("no layout for ${cls.simpleName}")
        // The layout name becomes its R.layout id by reflection, so a misspelt name throws
        // NoSuchFieldException.
        val id = R.layout::class.java.getField(layout).getInt(null)
        val root = inflater.inflate(id, FrameLayout(context), false)
        // bind on the inflated root is where a missing id or wrong view class throws.
        return cls.getMethod("bind", View::class.java).invoke(null, root) as ViewBinding
    }
}
