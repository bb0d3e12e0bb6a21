package app.metrics

// Height unit enumeration and fields
enum class HeightUnit(val code: Int) {
    CM(200),
    FT(201);

    companion object {
        /**
         * Unknown codes throw NoSuchElementException instead of falling back to CM.
         */
        fun fromCode(code: Int): HeightUnit = values().first { it.code == code }
    }
}
