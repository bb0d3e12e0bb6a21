package app.converters

import app.metrics.WeightGoal

/**
 * Stores a weight goal (the profile's fitness intent) as its code.
 */
class IntentConverter {
    fun toDatabase(goal: WeightGoal): Int = goal.code

    fun fromDatabase(value: Int): WeightGoal = WeightGoal.fromCode(value)
}
