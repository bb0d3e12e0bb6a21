/*
 * Adapts blur to the a_2 interface. a() returns a key built from the class name and radius, and
 * b() blurs with downscaling on and ignores its second argument.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import p6.h_2
import r6.a_2

@Suppress("DEPRECATION")
class BlurTransformation(private val context: Context, private val radius: Float) : a_2 {
    private val key: String = this.javaClass.name + "-" + radius
    override fun a(): String = key

    override suspend fun b(bitmap: Bitmap, input: h_2): Bitmap {
        return blur(bitmap, context, radius)
    }
}
