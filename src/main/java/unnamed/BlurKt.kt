/*
 * Blurs a bitmap with the platform RenderScript blur intrinsic, optionally shrinking it first to
 * fit within 400x400 so the blur runs on fewer pixels. The result takes the possibly downscaled
 * size and the source bitmap's config.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlin.math.min
import kotlin.math.roundToInt

@Suppress("DEPRECATION")
fun blur(bitmap: Bitmap, context: Context, radius: Float, downscale: Boolean = true): Bitmap {
    // A radius below 1 returns the same bitmap object, with no downscale and no copy.
    if (radius < 1) return bitmap
    // ScriptIntrinsicBlur accepts radii up to 25
    val radiusInner = radius.toDouble().coerceAtMost(25.0)
    // Every later size comes from localBitmap, so with downscaling the output is at most 400
    // pixels on its longer side.
    val localBitmap = if (downscale) bitmap.downscale() else bitmap
    val renderScript = RenderScript.create(context)
    val input = Allocation.createFromBitmap(renderScript, localBitmap)
    val output = Allocation.createTyped(renderScript, input.type)
    val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    scriptIntrinsicBlur.setRadius(radiusInner.toFloat())
    scriptIntrinsicBlur.setInput(input)
    scriptIntrinsicBlur.forEach(output)
    val resultBitmap = bitmap.config?.let { Bitmap.createBitmap(localBitmap.width, localBitmap.height, it) }
    output.copyTo(resultBitmap)
    // The RenderScript objects are released only after copyTo, because the output allocation holds
    // the blurred pixels until then.
    input.destroy()
    output.destroy()
    scriptIntrinsicBlur.destroy()
    renderScript.destroy()
    return resultBitmap ?: localBitmap
}

// Scales the bitmap to fit within 400x400, keeping its aspect ratio
private fun Bitmap.downscale(): Bitmap {
    val maxImageSize = 400f
    // The smaller ratio keeps both sides within 400. For example, 800x600 gives min(0.5, 0.667) =
    // 0.5, so 400x300. A 200x100 image gives a ratio of 2 and is enlarged to 400x200.
    val ratio = min(maxImageSize / width, maxImageSize / height)
    val width = (ratio * width).roundToInt()
    val height = (ratio * height).roundToInt()
    return Bitmap.createScaledBitmap(this, width, height, true)
}
