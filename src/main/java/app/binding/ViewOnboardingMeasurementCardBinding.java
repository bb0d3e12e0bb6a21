/*
 * Binds a measurement card whose layout is merged into a parent supplied by the caller, exposing
 * its icon, mini line chart, title and value text. inflate adds the layout's views to that parent
 * and then calls bind on it. Lookups therefore run over the parent's whole subtree, and getRoot
 * returns the parent, not a card view. bind can also be called directly on a parent that already
 * holds the card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * View binding for {@code R.layout.view_onboarding_measurement_card}.
 *
 * <p>The layout is inflated into an existing parent, and {@link #getRoot()} returns
 * that parent.</p>
 */
public final class ViewOnboardingMeasurementCardBinding implements ViewBinding {

    /**
     * Because bind searches this whole container, a parent holding two cards with the same IDs
     * yields the views found first in child order.
     */
    @NonNull
    private final View root; // parent container

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LineChart miniChart;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    private ViewOnboardingMeasurementCardBinding(
            @NonNull View root,
            @NonNull ImageView icon,
            @NonNull LineChart miniChart,
            @NonNull TextView title,
            @NonNull TextView value) {
        this.root = root;
        this.icon = icon;
        this.miniChart = miniChart;
        this.title = title;
        this.value = value;
    }

    /**
     * Inflates {@code view_onboarding_measurement_card} into the given parent and returns its binding.
     */
    @NonNull
    public static ViewOnboardingMeasurementCardBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this explicit check fails fast
        // with a message naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent; its return value is not kept because bind
        // needs the parent, which is already at hand.
        inflater.inflate(R.layout.view_onboarding_measurement_card, parent);
        return bind(parent);
    }

    /**
     * parent is searched for the card's children; it is stored as the root, not a view found
     * inside it.
     */
    @NonNull
    public static ViewOnboardingMeasurementCardBinding bind(@NonNull View parent) {
        int id;

        id = R.id.ivIcon;
        ImageView icon = ViewBindings.findChildViewById(parent, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }

        id = R.id.miniChart;
        LineChart miniChart = ViewBindings.findChildViewById(parent, id);
        if (miniChart == null) {
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }

        id = R.id.tvTitle;
        TextView title = ViewBindings.findChildViewById(parent, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }

        id = R.id.tvValue;
        TextView value = ViewBindings.findChildViewById(parent, id);
        if (value == null) {
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }

        // No cast is made here, so any View type works as the root, unlike the other bindings,
        // which require a specific root class.
        return new ViewOnboardingMeasurementCardBinding(parent, icon, miniChart, title, value);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
