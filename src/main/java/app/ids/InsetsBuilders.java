/*
 * Returns a new, empty WindowInsets.Builder on every call.
 */
package app.ids;

import android.view.WindowInsets;

public abstract class InsetsBuilders {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
