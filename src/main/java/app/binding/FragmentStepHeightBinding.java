/*
 * Gives typed access to the height step screen: a title, an image, a toggle group, a value text, a
 * ruler picker with its indicator image, and a guideline, all under a ConstraintLayout root. The
 * class only binds. The caller inflates the layout and passes its root to bind, which resolves the
 * seven children one by one and throws a NullPointerException naming the first absent ID. getRoot
 * then returns that same root view.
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
 * View binding for the height step layout.
 * Root: {@link ConstraintLayout}.
 */
public final class FragmentStepHeightBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleStep;
    @NonNull
    public final ImageView heightImage;
    @NonNull
    public final ToggleButtonLayout toggles;
    @NonNull
    public final TextView heightValue;
    @NonNull
    public final RulerView rulerPicker;
    @NonNull
    public final AppCompatImageView indicator;
    /**
     * A Guideline is a layout helper rather than a visible widget, but bind still requires it, so
     * taking it out of the layout makes binding fail.
     */
    @NonNull
    public final Guideline guideline;

    private FragmentStepHeightBinding(@NonNull ConstraintLayout root,
                                      @NonNull TextView titleStep,
                                      @NonNull ImageView heightImage,
                                      @NonNull ToggleButtonLayout toggles,
                                      @NonNull TextView heightValue,
                                      @NonNull RulerView rulerPicker,
                                      @NonNull AppCompatImageView indicator,
                                      @NonNull Guideline guideline) {
        this.root = root;
        this.titleStep = titleStep;
        this.heightImage = heightImage;
        this.toggles = toggles;
        this.heightValue = heightValue;
        this.rulerPicker = rulerPicker;
        this.indicator = indicator;
        this.guideline = guideline;
    }

    /**
     * view must be the inflated root, not a child: the lookups search below it and the final cast
     * needs a ConstraintLayout.
     */
    @NonNull
    public static FragmentStepHeightBinding bind(@NonNull View view) {
        int id;

        // IDs are checked alphabetically by resource name, not in field order, and this sequence
        // decides which missing view is reported first.
        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.indicator;
        AppCompatImageView indicator = ViewBindings.findChildViewById(view, id);
        if (indicator == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.ivHeight;
        ImageView heightImage = ViewBindings.findChildViewById(view, id);
        if (heightImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // If the view under this ID or the toggles ID is of another class, the assignment throws a
        // ClassCastException instead of the missing-view exception.
        id = R.id.rulerPickerHeight;
        RulerView rulerPicker = ViewBindings.findChildViewById(view, id);
        if (rulerPicker == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.togglesHeight;
        ToggleButtonLayout toggles = ViewBindings.findChildViewById(view, id);
        if (toggles == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvHeightValue;
        TextView heightValue = ViewBindings.findChildViewById(view, id);
        if (heightValue == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvTitleStepHeight;
        TextView titleStep = ViewBindings.findChildViewById(view, id);
        if (titleStep == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Arguments follow the constructor's parameter order, which differs from the lookup order
        // above.
        return new FragmentStepHeightBinding((ConstraintLayout) view,
                titleStep,
                heightImage,
                toggles,
                heightValue,
                rulerPicker,
                indicator,
                guideline);
    }

    /**
     * Returns the view passed to bind, cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
