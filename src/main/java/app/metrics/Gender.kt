/*
 * Converts between gender and its stored code; unknown codes throw.
 */
package app.metrics

// Gender enumeration and fields
enum class Gender(val code: Int) {
    FEMALE(1),
    MALE(2);

    companion object {
        fun fromCode(code: Int): Gender = values().first { it.code == code }
    }

}
