/*
 * Keeps typed references to the child views of a ConstraintLayout root, so callers reach each view
 * through a field instead of repeated id lookups. The static bind method is the only way to build
 * an instance. It finds each required child by id, wraps the included sub-layout in its own
 * BmiRangesBinding, and hands everything to the private constructor. Since the constructor is
 * called only after every lookup has passed its null check, each public field is non-null for the
 * life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BmiBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final LinearLayout bmiContentContainer;

    /**
     * Wraps the included sub-layout rather than a single view; its own children are resolved by
     * BmiRangesBinding.bind, so a view missing inside it fails there.
     */
    public final BmiRangesBinding includeBmiBorders;

    public final SeekBar seekBarIndicator;

    public final TextView tvBMI;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    private BmiBinding(ConstraintLayout rootView, LinearLayout bmiContentContainer,
            BmiRangesBinding includeBmiBorders, SeekBar seekBarIndicator, TextView tvBMI,
            TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.bmiContentContainer = bmiContentContainer;
        this.includeBmiBorders = includeBmiBorders;
        this.seekBarIndicator = seekBarIndicator;
        this.tvBMI = tvBMI;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects rootView to be a ConstraintLayout, but the cast happens only after all lookups
     * succeed, so a wrong root type shows up as a ClassCastException, not as the missing-id
     * message.
     */
    public static BmiBinding bind(View rootView) {
        int id;
        // Each step stores the id before looking it up, so breaking out of this labeled block
        // leaves id holding the first view that was not found, and all later lookups are skipped.
        missingId: {
            id = R.id.bmiContentContainer;
            LinearLayout bmiContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (bmiContentContainer == null) {
                break missingId;
            }

            id = R.id.includeBmiBorders;
            View includeBmiBorders = ViewBindings.findChildViewById(rootView, id);
            if (includeBmiBorders == null) {
                break missingId;
            }
            // Runs only after the include's own view was found, so a nested failure can only come
            // from inside it.
            BmiRangesBinding binding_includeBmiBorders = BmiRangesBinding.bind(includeBmiBorders);

            id = R.id.seekBarIndicator;
            SeekBar seekBarIndicator = ViewBindings.findChildViewById(rootView, id);
            if (seekBarIndicator == null) {
                break missingId;
            }

            id = R.id.tvBMI;
            TextView tvBMI = ViewBindings.findChildViewById(rootView, id);
            if (tvBMI == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new BmiBinding((ConstraintLayout) rootView, bmiContentContainer,
                    binding_includeBmiBorders, seekBarIndicator, tvBMI, tvSubtitle, tvTitle);
        }
        // Turns the numeric id into its resource name, of the form package:id/entry, so the
        // message names the missing view and not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
