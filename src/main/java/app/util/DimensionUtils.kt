package app.util

import android.content.res.Resources
import android.util.TypedValue

object DimensionUtils {

    /** Converts a size in sp to whole pixels with the system display metrics. */
    fun spToPx(sp: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
}

/** Converts a size in dp to whole pixels with the system display metrics. */
fun Int.dpToPx(): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
