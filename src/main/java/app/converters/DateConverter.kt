package app.converters

import java.util.Date

/**
 * Stores a date as epoch milliseconds.
 */
class DateConverter {
    fun toDatabase(date: Date): Long = date.time

    fun fromDatabase(value: Long): Date = Date(value)
}
