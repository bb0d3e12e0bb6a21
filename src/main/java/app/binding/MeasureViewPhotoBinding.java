/*
 * Inflates or binds the activity_measure_view_photo layout: a ConstraintLayout root holding a
 * close button, a zoomable TouchImageView, a Space, two TextViews and a plain background View. The
 * inflate overloads inflate detached, attach by hand if asked, and then call bind. bind resolves
 * the six children in a fixed order. It builds the binding only when all six exist and otherwise
 * throws naming the first missing id. Every field is therefore non-null on a constructed instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;
import com.ortiz.touchview.TouchImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeasureViewPhotoBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatImageButton btnClose;

    /**
     * Typed as TouchImageView, so the layout must declare that class under this id for the
     * assignment to succeed.
     */
    public final TouchImageView ivPhoto;

    /**
     * A Space is held as a required field, so it must stay in the layout with this id even though
     * it draws nothing.
     */
    public final Space marginAboveDate;

    public final TextView tvDate;

    public final TextView tvMeasure;

    /**
     * Declared as a plain View, so any view type in the layout satisfies this lookup.
     */
    public final View viewBg;

    private MeasureViewPhotoBinding(ConstraintLayout rootView, AppCompatImageButton btnClose,
            TouchImageView ivPhoto, Space marginAboveDate, TextView tvDate, TextView tvMeasure,
            View viewBg) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivPhoto = ivPhoto;
        this.marginAboveDate = marginAboveDate;
        this.tvDate = tvDate;
        this.tvMeasure = tvMeasure;
        this.viewBg = viewBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach; the root ends up with no parent-derived layout
     * params.
     */
    public static MeasureViewPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent would fail at addView, so a parent must be supplied
     * whenever attaching.
     */
    public static MeasureViewPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the root itself, ready for bind to cast,
        // while parent still shapes its LayoutParams.
        View root = inflater.inflate(R.layout.activity_measure_view_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs bind on the root whether or not it was attached, since every lookup is made under
        // root.
        return bind(root);
    }

    /**
     * Lookup order is btnClose, ivPhoto, marginAboveDate, tvDate, tvMeasure, viewBg. The first
     * null ends the search and leaves id set to that view's id.
     */
    public static MeasureViewPhotoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnClose;
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.ivPhoto;
            TouchImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.marginAboveDate;
            Space marginAboveDate = ViewBindings.findChildViewById(rootView, id);
            if (marginAboveDate == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvMeasure;
            TextView tvMeasure = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasure == null) {
                break missingId;
            }

            id = R.id.viewBg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a wrong root type fails here
            // with ClassCastException.
            return new MeasureViewPhotoBinding((ConstraintLayout) rootView, btnClose, ivPhoto,
                    marginAboveDate, tvDate, tvMeasure, viewBg);
        }
        // Converts the stored id to its resource name for the message. Views after the failing one
        // are never checked, so only one missing id is reported per call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
