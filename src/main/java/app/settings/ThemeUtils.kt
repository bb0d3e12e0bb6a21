/*
 * Resolves theme color attributes and tints drawables with one color.
 */
package app.settings

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object ThemeUtils {
    @JvmStatic
    fun getThemeColor(context: Context, attrRes: Int): Int {
        val typedValue = TypedValue()
        // A new TypedValue's data is 0, so no extra style is applied and the attribute comes from
        // the context theme; an unresolved color returns 0.
        val typedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(attrRes))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }

    fun getTintedDrawable(context: Context, @DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!
        return tintDrawable(drawable, color)
    }

    fun tintDrawable(inputDrawable: Drawable, @ColorInt color: Int): Drawable {
        val drawable = DrawableCompat.wrap(inputDrawable)

        // mutate keeps the tint off other drawables sharing the same state, and SRC_IN keeps the
        // drawable's alpha while replacing its color.
        DrawableCompat.setTint(drawable.mutate(), color)
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN)

        return drawable
    }
}
