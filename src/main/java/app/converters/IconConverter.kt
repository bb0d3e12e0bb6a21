package app.converters

import app.dialogs.WeightIcon

/**
 * Stores a profile icon as its iconIndex.
 */
class IconConverter {
    fun toDatabase(icon: WeightIcon): Int = icon.iconIndex

    fun fromDatabase(value: Int): WeightIcon = WeightIcon.fromIndex(value)
}
