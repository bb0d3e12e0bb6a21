/*
 * Binds a ConstraintLayout root and six of its children (a MaterialButton, a Guideline, an
 * ImageView and three TextViews) to public final fields. bind resolves each one by id in
 * declaration order. It builds the binding only when all six are found, and otherwise throws with
 * the resource name of the first absent id. Because construction goes only through bind, no field
 * can be null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateOfBirthBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final MaterialButton btnDateOfBirth;

    /**
     * A Guideline is looked up and checked like any other child, so the layout must give it this
     * id or bind fails.
     */
    public final Guideline guidelineCenter;

    public final ImageView ivMascot;

    public final TextView tvAgeDisplay;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    private DateOfBirthBinding(ConstraintLayout rootView, MaterialButton btnDateOfBirth,
            Guideline guidelineCenter, ImageView ivMascot, TextView tvAgeDisplay,
            TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.btnDateOfBirth = btnDateOfBirth;
        this.guidelineCenter = guidelineCenter;
        this.ivMascot = ivMascot;
        this.tvAgeDisplay = tvAgeDisplay;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must contain every listed id. Passing a view from a different layout fails at the
     * first id it lacks, not with a type error.
     */
    public static DateOfBirthBinding bind(View rootView) {
        int id;
        missingId: {
            // Setting id before the lookup is what lets the error path after the block know which
            // lookup failed.
            id = R.id.btnDateOfBirth;
            MaterialButton btnDateOfBirth = ViewBindings.findChildViewById(rootView, id);
            if (btnDateOfBirth == null) {
                break missingId;
            }

            id = R.id.guidelineCenter;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.ivMascot;
            ImageView ivMascot = ViewBindings.findChildViewById(rootView, id);
            if (ivMascot == null) {
                break missingId;
            }

            id = R.id.tvAgeDisplay;
            TextView tvAgeDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvAgeDisplay == null) {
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

            // The root is cast only here, after every child is found, so a non-ConstraintLayout
            // root with all ids present fails with ClassCastException.
            return new DateOfBirthBinding((ConstraintLayout) rootView, btnDateOfBirth,
                    guidelineCenter, ivMascot, tvAgeDisplay, tvSubtitle, tvTitle);
        }
        // getResourceName resolves through the root's Resources, so the id must belong to the
        // app's resource table for the message to be built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
