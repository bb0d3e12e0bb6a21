/*
 * Binds a ConstraintLayout root with two titles and two included sub-layouts, each wrapped in its
 * own nested binding. bind finds each include's view by id and passes it to that binding's bind
 * before moving on. A failure inside a nested bind therefore ends this one too. The outer fields
 * are filled only when everything resolves, so none is null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FatChartBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final BodyCompositionBinding includeChartFat;

    public final FatLevelsBinding includeFatBorders;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    private FatChartBinding(ConstraintLayout rootView, BodyCompositionBinding includeChartFat,
            FatLevelsBinding includeFatBorders, TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.includeChartFat = includeChartFat;
        this.includeFatBorders = includeFatBorders;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FatChartBinding bind(View rootView) {
        int id;
        missingId: {
            // The include's view is found here, but its children are checked by
            // BodyCompositionBinding.bind on the next statement, which may throw its own
            // missing-id error.
            id = R.id.includeChartFat;
            View includeChartFat = ViewBindings.findChildViewById(rootView, id);
            if (includeChartFat == null) {
                break missingId;
            }
            // Built before includeFatBorders is looked up, so a fault in this sub-layout is
            // reported ahead of any later missing view.
            BodyCompositionBinding binding_includeChartFat = BodyCompositionBinding.bind(includeChartFat);

            id = R.id.includeFatBorders;
            View includeFatBorders = ViewBindings.findChildViewById(rootView, id);
            if (includeFatBorders == null) {
                break missingId;
            }
            // Second nested binding, with the same rule: its root view must exist here, and its
            // children are checked by FatLevelsBinding.bind.
            FatLevelsBinding binding_includeFatBorders = FatLevelsBinding.bind(includeFatBorders);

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

            // The fields receive the nested bindings, not the raw include views, so callers reach
            // sub-layout views through includeChartFat and includeFatBorders.
            return new FatChartBinding((ConstraintLayout) rootView, binding_includeChartFat,
                    binding_includeFatBorders, tvSubtitle, tvTitle);
        }
        // Reached only through a break, so id always holds a lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
