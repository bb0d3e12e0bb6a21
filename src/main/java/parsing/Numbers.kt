package parsing

/**
 * Reads a typed number as a whole number: a dot or a comma may separate the decimals, which are
 * dropped ("12,5" gives 12). Text that is no number gives null.
 */
fun parseNumber(text: String): Int? = text.trim().replace(',', '.').toDoubleOrNull()?.toInt()
