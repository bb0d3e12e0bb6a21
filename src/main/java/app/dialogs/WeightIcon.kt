/*
 * Lists 24 selectable icons, each with a 1-based index, and maps each one to a drawable and a
 * string label. fromIndex turns an index back into a constant, and the two lookup functions give
 * the resources to show for it.
 */
package app.dialogs

import com.norvelio.weight_loss_calculator.R

/**
 * iconIndex is one more than the ordinal, so ICON_5 has ordinal 4 and index 5; converting an index
 * needs fromIndex, not values()[index].
 */
enum class WeightIcon(val iconIndex: Int) {

    ICON_1(1),
    ICON_2(2),
    ICON_3(3),
    ICON_4(4),
    ICON_5(5),
    ICON_6(6),
    ICON_7(7),
    ICON_8(8),
    ICON_9(9),
    ICON_10(10),
    ICON_11(11),
    ICON_12(12),
    ICON_13(13),
    ICON_14(14),
    ICON_15(15),
    ICON_16(16),
    ICON_17(17),
    ICON_18(18),
    ICON_19(19),
    ICON_20(20),
    ICON_21(21),
    ICON_22(22),
    ICON_23(23),
    ICON_24(24);

    companion object {
        fun fromIndex(index: Int): WeightIcon {
            // Scans the constants in order and throws NoSuchElementException when none has the
            // index, for example 0 or 25.
            return values().first { it.iconIndex == index }
        }

        fun getIconRes(iconId: WeightIcon): Int {
            // The when has no else branch, so a new constant fails to compile until it gets a
            // drawable here and a label in getIconLabel.
            return when (iconId) {
                ICON_1 -> R.drawable.ic_weight
                ICON_2 -> R.drawable.ic_weight_healthy
                ICON_3 -> R.drawable.ic_weight_ideal
                ICON_4 -> R.drawable.ic_weight_overweight
                ICON_5 -> R.drawable.ic_fitness
                ICON_6 -> R.drawable.ic_measurements
                ICON_7 -> R.drawable.ic_waistline
                ICON_8 -> R.drawable.ic_buttocks
                ICON_9 -> R.drawable.ic_bra
                ICON_10 -> R.drawable.ic_leg
                ICON_11 -> R.drawable.ic_biceps
                ICON_12 -> R.drawable.ic_torso
                ICON_13 -> R.drawable.ic_fat
                ICON_14 -> R.drawable.ic_pregnant
                ICON_15 -> R.drawable.ic_pregnant_2
                ICON_16 -> R.drawable.ic_baby_carriage
                ICON_17 -> R.drawable.ic_child
                ICON_18 -> R.drawable.ic_child_parent
                ICON_19 -> R.drawable.ic_spouse
                ICON_20 -> R.drawable.ic_person
                ICON_21 -> R.drawable.ic_person_circle
                ICON_22 -> R.drawable.ic_face_woman
                ICON_23 -> R.drawable.ic_face_man
                ICON_24 -> R.drawable.ic_mood
            }
        }

        fun getIconLabel(iconId: WeightIcon): Int {
            // Returns a string resource id, not text; it must be resolved through a context's
            // resources to get the label.
            return when (iconId) {
                ICON_1 -> R.string.icon_weight
                ICON_2 -> R.string.icon_weight_healthy
                ICON_3 -> R.string.icon_weight_ideal
                ICON_4 -> R.string.icon_weight_overweight
                ICON_5 -> R.string.icon_fitness
                ICON_6 -> R.string.icon_measurements
                ICON_7 -> R.string.icon_waistline
                ICON_8 -> R.string.icon_buttocks
                ICON_9 -> R.string.icon_bra
                ICON_10 -> R.string.icon_leg
                ICON_11 -> R.string.icon_biceps
                ICON_12 -> R.string.icon_torso
                ICON_13 -> R.string.icon_fat
                ICON_14 -> R.string.icon_pregnant
                ICON_15 -> R.string.icon_pregnant_2
                ICON_16 -> R.string.icon_baby_carriage
                ICON_17 -> R.string.icon_child
                ICON_18 -> R.string.icon_child_parent
                ICON_19 -> R.string.icon_spouse
                ICON_20 -> R.string.icon_person
                ICON_21 -> R.string.icon_person_circle
                ICON_22 -> R.string.icon_face_woman
                ICON_23 -> R.string.icon_face_man
                ICON_24 -> R.string.icon_mood
            }
        }
    }
}
