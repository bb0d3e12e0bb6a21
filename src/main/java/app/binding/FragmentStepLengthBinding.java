/*
 * Provides fixed references to the length step screen: title, value text, toggle group, image,
 * ruler and its indicator, plus a guideline, all under a ConstraintLayout root. There is no
 * inflate method, so the caller inflates the layout itself and calls bind with the root. bind
 * walks the seven IDs in sequence and throws a NullPointerException naming the first missing one.
 * Otherwise it builds the binding through the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RulerView;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;

/**
 * View binding for the length step layout.
 * Root: {@link ConstraintLayout}.
 */
public final class FragmentStepLengthBinding implements ViewBinding {

    /**
     * The view passed to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleStep;

    @NonNull
    public final AppCompatImageView lengthIndicator;

    @NonNull
    public final TextView lengthValue;

    @NonNull
    public final ToggleButtonLayout lengthToggles;

    @NonNull
    public final ImageView lengthImage;

    @NonNull
    public final RulerView lengthRuler;

    @NonNull
    public final Guideline guideline;

    /**
     * Parameter order matches the lookup order in bind, not the field declaration order; the
     * constructor and the call at the end of bind must change together.
     */
    private FragmentStepLengthBinding(
            @NonNull ConstraintLayout root,
            @NonNull Guideline guideline,
            @NonNull AppCompatImageView lengthIndicator,
            @NonNull ImageView lengthImage,
            @NonNull RulerView lengthRuler,
            @NonNull ToggleButtonLayout lengthToggles,
            @NonNull TextView lengthValue,
            @NonNull TextView titleStep) {
        this.root = root;
        this.guideline = guideline;
        this.lengthIndicator = lengthIndicator;
        this.lengthImage = lengthImage;
        this.lengthRuler = lengthRuler;
        this.lengthToggles = lengthToggles;
        this.lengthValue = lengthValue;
        this.titleStep = titleStep;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup searches below view, so view must be the inflated layout root; the cast at the
     * end also requires it to be a ConstraintLayout.
     */
    @NonNull
    public static FragmentStepLengthBinding bind(@NonNull View view) {
        int id;

        // The guideline ID name is shared with the other step bindings; each binding resolves it
        // only within the root it is given.
        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.indicatorRulerLength;
        AppCompatImageView lengthIndicator = ViewBindings.findChildViewById(view, id);
        if (lengthIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.ivLength;
        ImageView lengthImage = ViewBindings.findChildViewById(view, id);
        if (lengthImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.rulerLength;
        RulerView lengthRuler = ViewBindings.findChildViewById(view, id);
        if (lengthRuler == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.togglesLength;
        ToggleButtonLayout lengthToggles = ViewBindings.findChildViewById(view, id);
        if (lengthToggles == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvLengthValue;
        TextView lengthValue = ViewBindings.findChildViewById(view, id);
        if (lengthValue == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The title is checked last, so a layout missing both it and an earlier view reports the
        // earlier one.
        id = R.id.tvTitleStepLength;
        TextView titleStep = ViewBindings.findChildViewById(view, id);
        if (titleStep == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Reached only when all seven lookups succeeded, so every field of the result is non-null.
        return new FragmentStepLengthBinding(
                (ConstraintLayout) view,
                guideline,
                lengthIndicator,
                lengthImage,
                lengthRuler,
                lengthToggles,
                lengthValue,
                titleStep
        );
    }
}
