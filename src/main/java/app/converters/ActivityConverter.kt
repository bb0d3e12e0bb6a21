package app.converters

import app.metrics.ActivityLevel

/**
 * Stores an activity level as its code.
 */
class ActivityConverter {
    fun toDatabase(activity: ActivityLevel): Int = activity.code

    fun fromDatabase(value: Int): ActivityLevel = ActivityLevel.fromCode(value)
}
