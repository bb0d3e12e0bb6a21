/*
 * Gives typed access to a LinearLayout root holding four level rows (low, normal, high and very
 * high), each with its own LinearLayout container and TextView. Callers inflate the layout
 * elsewhere and hand its root to bind. bind locates the four containers first and then the four
 * text views, each beneath that root, and builds the object only once all eight are found. The
 * fields are final, so a binding reflects that one view tree for its whole lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvelio.weight_loss_calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FatLevelsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerHigh;

    @NonNull
    public final LinearLayout containerLow;

    @NonNull
    public final LinearLayout containerNormal;

    @NonNull
    public final LinearLayout containerVeryHigh;

    @NonNull
    public final TextView fatLevelHigh;

    @NonNull
    public final TextView fatLevelLow;

    @NonNull
    public final TextView fatLevelNormal;

    @NonNull
    public final TextView fatLevelVeryHigh;

    private FatLevelsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerHigh, @NonNull LinearLayout containerLow,
            @NonNull LinearLayout containerNormal, @NonNull LinearLayout containerVeryHigh,
            @NonNull TextView fatLevelHigh, @NonNull TextView fatLevelLow,
            @NonNull TextView fatLevelNormal, @NonNull TextView fatLevelVeryHigh) {
        this.rootView = rootView;
        this.containerHigh = containerHigh;
        this.containerLow = containerLow;
        this.containerNormal = containerNormal;
        this.containerVeryHigh = containerVeryHigh;
        this.fatLevelHigh = fatLevelHigh;
        this.fatLevelLow = fatLevelLow;
        this.fatLevelNormal = fatLevelNormal;
        this.fatLevelVeryHigh = fatLevelVeryHigh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FatLevelsBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up; a break leaves it unchanged, so the code after
        // the labeled block knows which view was missing.
        int id;
        missingId: {
            id = R.id.containerHigh;
            // Each cast assumes the view under that ID has the declared type; a view of another
            // type throws ClassCastException here rather than reaching the null check, while a
            // missing view yields null and is caught below.
            LinearLayout containerHigh = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            // A null ends the labeled block at once, skipping all later lookups and the
            // constructor.
            if (containerHigh == null) {
                break missingId;
            }

            id = R.id.containerLow;
            LinearLayout containerLow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLow == null) {
                break missingId;
            }

            id = R.id.containerNormal;
            LinearLayout containerNormal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerNormal == null) {
                break missingId;
            }

            id = R.id.containerVeryHigh;
            LinearLayout containerVeryHigh = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerVeryHigh == null) {
                break missingId;
            }

            // Text view lookups begin only after all four containers were found, so a missing
            // container is reported even if some text views are missing too.
            id = R.id.fatLevelHigh;
            TextView fatLevelHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fatLevelHigh == null) {
                break missingId;
            }

            id = R.id.fatLevelLow;
            TextView fatLevelLow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fatLevelLow == null) {
                break missingId;
            }

            id = R.id.fatLevelNormal;
            TextView fatLevelNormal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fatLevelNormal == null) {
                break missingId;
            }

            id = R.id.fatLevelVeryHigh;
            TextView fatLevelVeryHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fatLevelVeryHigh == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root itself is cast here, so a
            // root that is not a LinearLayout fails at this point.
            return new FatLevelsBinding((LinearLayout) rootView, containerHigh, containerLow,
                    containerNormal, containerVeryHigh, fatLevelHigh, fatLevelLow, fatLevelNormal,
                    fatLevelVeryHigh);
        }
        // Example: with containerNormal absent, the lookups for containerHigh and containerLow
        // pass, id is left as R.id.containerNormal, and its full resource name goes into the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
