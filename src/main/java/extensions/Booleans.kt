package extensions

/** 1 for true, 0 for false, as SQLite stores a flag. */
fun Boolean.toInt(): Int = if (this) 1 else 0
