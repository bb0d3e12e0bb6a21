/*
 * Lists exercise types, each with a code from 401 to 425, a MET value and a label from string
 * resources. getAll pairs every type with its label in declaration order. The two companion
 * lookups are exhaustive when expressions, so a new constant must be added to both before the code
 * compiles. Unlike the other enums here, it has no fromCode.
 */
package app.metrics

import android.content.Context
import com.norvelio.weight_loss_calculator.R

enum class PhysicalActivityType(val code: Int) {
    /**
     * Codes run without gaps from 401 in declaration order and overlap WeightGoal's 401–404, so a
     * stored code alone does not say which enum it belongs to.
     */
    WALKING_SLOW(401),
    WALKING_FAST(402),
    JOGGING(403),
    RUNNING(404),
    SWIMMING(405),
    DANCING(406),
    ROLLER_SKATING(407),
    BICYCLING(408),

    GOLF(409),
    SOFTBALL(410),

    BADMINTON(411),
    FOOTBALL(412),
    BASKETBALL(413),
    VOLLEYBALL(414),
    CRICKET(415),
    FRISBEE(416),


    SKIING(417),
    BOXING(418),
    TENNIS(419),
    TABLE_TENNIS(420),
    TABLE_MARTIAL_ARTS(421),
    TABLE_ROCK_CLIMBING(422),
    TABLE_WRESTLING(423),
    TABLE_HIKING(424),
    TABLE_YARD_WORK(425);

    companion object {

        // MET value of the activity
        fun getMultiplier(activity: PhysicalActivityType): Float = when (activity) {
            // Values repeat across types, e.g. JOGGING, ROLLER_SKATING and SKIING all give 7.0, so
            // a value cannot be mapped back to one type.
            WALKING_SLOW -> 2.3f
            WALKING_FAST -> 4.8f
            JOGGING -> 7.0f
            RUNNING -> 11.0f
            SWIMMING -> 13.8f
            DANCING -> 5.0f
            ROLLER_SKATING -> 7.0f
            BICYCLING -> 7.5f
            GOLF -> 4.8f
            SOFTBALL -> 4.0f
            BADMINTON -> 4.0f
            FOOTBALL -> 10.0f
            BASKETBALL -> 8.0f
            VOLLEYBALL -> 6.0f
            CRICKET -> 4.8f
            FRISBEE -> 3.0f
            SKIING -> 7.0f
            BOXING -> 5.5f
            TENNIS -> 7.3f
            TABLE_TENNIS -> 4.0f
            TABLE_MARTIAL_ARTS -> 5.3f
            TABLE_ROCK_CLIMBING -> 5.0f
            TABLE_WRESTLING -> 6.0f
            TABLE_HIKING -> 5.3f
            TABLE_YARD_WORK -> 4.0f
        }

        /**
         * Takes the Context as a parameter rather than storing it, so labels come from whatever
         * Context the caller passes.
         */
        fun getLocalizedName(context: Context, activity: PhysicalActivityType): String = when (activity) {
            WALKING_SLOW -> context.getString(R.string.physical_activity_type_walking_slow)
            WALKING_FAST -> context.getString(R.string.physical_activity_type_walking_fast)
            JOGGING -> context.getString(R.string.physical_activity_type_jogging)
            RUNNING -> context.getString(R.string.physical_activity_type_running)
            SWIMMING -> context.getString(R.string.physical_activity_type_swimming)
            DANCING -> context.getString(R.string.physical_activity_type_dancing)
            // Resource keys don't always echo the constant name: ROLLER_SKATING reads
            // physical_activity_type_skating.
            ROLLER_SKATING -> context.getString(R.string.physical_activity_type_skating)
            BICYCLING -> context.getString(R.string.physical_activity_type_bicycling)
            GOLF -> context.getString(R.string.physical_activity_type_golf)
            SOFTBALL -> context.getString(R.string.physical_activity_type_softball)
            BADMINTON -> context.getString(R.string.physical_activity_type_badminton)
            FOOTBALL -> context.getString(R.string.physical_activity_type_football)
            BASKETBALL -> context.getString(R.string.physical_activity_type_basketball)
            VOLLEYBALL -> context.getString(R.string.physical_activity_type_volleyball)
            CRICKET -> context.getString(R.string.physical_activity_type_cricket)
            FRISBEE -> context.getString(R.string.physical_activity_type_frisbee)
            SKIING -> context.getString(R.string.physical_activity_type_skiing)
            BOXING -> context.getString(R.string.physical_activity_type_boxing)
            TENNIS -> context.getString(R.string.physical_activity_type_tennis)
            TABLE_TENNIS -> context.getString(R.string.physical_activity_type_table_tennis)
            // The TABLE_ constants drop that prefix in their keys, e.g. TABLE_MARTIAL_ARTS reads
            // physical_activity_type_martial_arts, while TABLE_TENNIS keeps table_tennis.
            TABLE_MARTIAL_ARTS -> context.getString(R.string.physical_activity_type_martial_arts)
            TABLE_ROCK_CLIMBING -> context.getString(R.string.physical_activity_type_climbing)
            TABLE_WRESTLING -> context.getString(R.string.physical_activity_type_wrestling)
            TABLE_HIKING -> context.getString(R.string.physical_activity_type_hiking)
            TABLE_YARD_WORK -> context.getString(R.string.physical_activity_type_yard_work)
        }

        /**
         * Builds a new list on each call, resolving all 25 labels through the given Context. The
         * order follows values(), so reordering constants reorders the result.
         */
        fun getAll(context: Context): List<Pair<PhysicalActivityType, String>> =
            values().map { Pair(it, getLocalizedName(context, it)) }
    }

}
