package app.converters

import app.metrics.Gender

/**
 * Stores a gender as its code.
 */
class GenderConverter {
    fun toDatabase(gender: Gender): Int = gender.code

    fun fromDatabase(value: Int): Gender = Gender.fromCode(value)
}
