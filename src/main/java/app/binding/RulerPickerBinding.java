/*
 * Binds a ConstraintLayout root with three RulerView children and six TextViews to typed public
 * final fields. bind is the only factory. It resolves the nine views by id in a fixed order, with
 * the three rulers first. It calls the private constructor only when all nine are present;
 * otherwise it throws naming the first absent id. A constructed instance therefore never holds a
 * null field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RulerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RulerPickerBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Typed as the app's RulerView, so this id must be on a view of that class in the layout.
     */
    public final RulerView rulerPickerAge;

    public final RulerView rulerPickerHeight;

    public final RulerView rulerPickerWeight;

    public final TextView tvAgeValue;

    public final TextView tvHeightValue;

    public final TextView tvRulerAge;

    public final TextView tvRulerHeight;

    public final TextView tvRulerWeight;

    public final TextView tvWeightValue;

    /**
     * Three RulerView and six TextView parameters in a row; a swap within one type still compiles,
     * so bind must pass them in exactly this order.
     */
    private RulerPickerBinding(ConstraintLayout rootView, RulerView rulerPickerAge,
            RulerView rulerPickerHeight, RulerView rulerPickerWeight, TextView tvAgeValue,
            TextView tvHeightValue, TextView tvRulerAge, TextView tvRulerHeight,
            TextView tvRulerWeight, TextView tvWeightValue) {
        this.rootView = rootView;
        this.rulerPickerAge = rulerPickerAge;
        this.rulerPickerHeight = rulerPickerHeight;
        this.rulerPickerWeight = rulerPickerWeight;
        this.tvAgeValue = tvAgeValue;
        this.tvHeightValue = tvHeightValue;
        this.tvRulerAge = tvRulerAge;
        this.tvRulerHeight = tvRulerHeight;
        this.tvRulerWeight = tvRulerWeight;
        this.tvWeightValue = tvWeightValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout that contains all nine ids. The type is checked only by
     * the cast at the end.
     */
    public static RulerPickerBinding bind(View rootView) {
        int id;
        // Storing id before each lookup lets a break carry the failing id out of the block without
        // any other bookkeeping.
        missingId: {
            // The rulers come first, so a layout missing rulerPickerAge fails before any TextView
            // is searched.
            id = R.id.rulerPickerAge;
            RulerView rulerPickerAge = ViewBindings.findChildViewById(rootView, id);
            if (rulerPickerAge == null) {
                break missingId;
            }

            id = R.id.rulerPickerHeight;
            RulerView rulerPickerHeight = ViewBindings.findChildViewById(rootView, id);
            if (rulerPickerHeight == null) {
                break missingId;
            }

            id = R.id.rulerPickerWeight;
            RulerView rulerPickerWeight = ViewBindings.findChildViewById(rootView, id);
            if (rulerPickerWeight == null) {
                break missingId;
            }

            // Example: if the rulers are all found but tvAgeValue is not, id equals
            // R.id.tvAgeValue at the break, and the five TextViews after it are skipped.
            id = R.id.tvAgeValue;
            TextView tvAgeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAgeValue == null) {
                break missingId;
            }

            id = R.id.tvHeightValue;
            TextView tvHeightValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHeightValue == null) {
                break missingId;
            }

            id = R.id.tvRulerAge;
            TextView tvRulerAge = ViewBindings.findChildViewById(rootView, id);
            if (tvRulerAge == null) {
                break missingId;
            }

            id = R.id.tvRulerHeight;
            TextView tvRulerHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvRulerHeight == null) {
                break missingId;
            }

            id = R.id.tvRulerWeight;
            TextView tvRulerWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvRulerWeight == null) {
                break missingId;
            }

            // Last of the nine lookups; getting past it means every local is non-null.
            id = R.id.tvWeightValue;
            TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightValue == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes after all lookups succeed, and the arguments
            // follow the constructor's parameter order.
            return new RulerPickerBinding((ConstraintLayout) rootView, rulerPickerAge,
                    rulerPickerHeight, rulerPickerWeight, tvAgeValue, tvHeightValue, tvRulerAge,
                    tvRulerHeight, tvRulerWeight, tvWeightValue);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // view's resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning null, so callers never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
