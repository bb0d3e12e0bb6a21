package com.norvelio.weight_loss_calculator.enums

/**
 * Enum representing the source of the weight record.
 */
enum class WeightRecordSource(val constant: Int) {
    LOCAL(0),          // Weight entered locally in the app
    HEALTH_CONNECT(1); // Weight sourced from Health Connect

    /**
     * Unknown constants silently become LOCAL, so renumbering an entry remaps stored records.
     */
    companion object {
        /** Returns the source with the given constant, or LOCAL if none matches. */
        fun fromConstant(constant: Int): WeightRecordSource =
            entries.find { it.constant == constant } ?: LOCAL
    }
}
