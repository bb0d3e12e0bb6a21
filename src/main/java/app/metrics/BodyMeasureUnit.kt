package app.metrics

// Body measures unit enumeration and fields
enum class BodyMeasureUnit(val code: Int) {
    CM(300),
    IN(301);

    companion object {
        /**
         * Unknown codes throw NoSuchElementException. CM here is 300, not HeightUnit's 200.
         */
        fun fromCode(code: Int): BodyMeasureUnit = values().first { it.code == code }
    }
}
