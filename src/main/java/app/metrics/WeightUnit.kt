/*
 * Pairs each weight unit with a stored code and a short lowercase symbol from toString.
 */
package app.metrics

// Weight unit enumeration and fields
enum class WeightUnit(val code: Int) {
    KG(100),
    LB(101),
    ST(102);

    override fun toString(): String = when (this) {
        KG -> "kg"
        LB -> "lb"
        ST -> "st"
    }

    companion object {
        fun fromCode(code: Int): WeightUnit = values().first { it.code == code }
    }
}
