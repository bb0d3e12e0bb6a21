/*
 * Blurs a bitmap from the memory cache and hands the result to the UI thread's handler. applyBlur
 * looks up the bitmap by the owner's image key, trims the cache, then either wraps the bitmap
 * unchanged or blurs it with RenderScript at the configured radius. It then posts a DrawableSetter
 * carrying this task and the drawable.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.concurrent.Job;
import app.concurrent.UiThread;
import app.image.BlurSettings;
import app.image.ImageCache;

final class BlurTask extends Job {

    final BlurHost target;

    BlurTask(BlurHost target, BlurOwner owner) {
        this.target = target;
    }

    @Override
    public final void applyBlur() {
        BlurHost target = this.target;
        String key = target.owner.settings.imageKey;
        Bitmap in = ImageCache.memory().get(key);
        if (in == null) {
            // A key missing from the memory cache posts nothing.
            return;
        }
        ImageCache.trim();
        target = this.target;
        BlurSettings settings = target.owner.settings;
        boolean enabled = settings.enabled;
        float radiusInPixels = settings.radius;
        Context context = target.context;
        BitmapDrawable result;
        // ScriptIntrinsicBlur only accepts radii in (0, 25]
        if (!enabled || radiusInPixels <= 0 || radiusInPixels > 25) {
            // Blurring disabled or a radius outside that range, such as 0 or 30, wraps the cached
            // bitmap unblurred.
            result = new BitmapDrawable(context.getResources(), in);
        } else {
            try {
                int w = in.getWidth();
                int h = in.getHeight();
                Bitmap scaled = Bitmap.createScaledBitmap(in, w, h, false);
                Bitmap out = Bitmap.createBitmap(scaled);
                RenderScript rs = RenderScript.create(context);
                // U8_4 is four 8-bit channels per pixel, the element the blur intrinsic is created
                // with here.
                Element ele = Element.U8_4(rs);
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, ele);
                Allocation in2 = Allocation.createFromBitmap(rs, scaled);
                Allocation out2 = Allocation.createFromBitmap(rs, out);
                blur.setRadius(radiusInPixels);
                blur.setInput(in2);
                blur.forEach(out2);
                // The blurred pixels are copied back into out before the allocations and the
                // RenderScript context are destroyed.
                out2.copyTo(out);
                in2.destroy();
                out2.destroy();
                blur.destroy();
                rs.destroy();
                result = new BitmapDrawable(context.getResources(), out);
            } catch (RuntimeException e) {
                // A runtime failure anywhere in the blur falls back to the unblurred bitmap, so a
                // drawable is still posted.
                result = new BitmapDrawable(context.getResources(), in);
            }
        }
        UiThread.handler.post(new DrawableSetter(this, result));
    }

}
