/*
 * Binds the views inside a MaterialCardView root to typed fields: a settings button, a LineChart,
 * a TextView and two Space views. bind looks them up in a fixed order and stops at the first one
 * that is absent. Only the private constructor creates an instance, and bind calls it only after
 * every null check passes, so all fields are non-null.
 */
package app.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.norvelio.weight_loss_calculator.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChartBinding implements ViewBinding {

    /**
     * Typed as MaterialCardView, so getRoot returns the card itself without a cast by the caller.
     */
    private final MaterialCardView rootView;

    public final AppCompatImageButton btnChartSettings;

    public final LineChart chart;

    public final TextView emptyViewChart;

    public final Space space1;

    public final Space space2;

    private ChartBinding(MaterialCardView rootView, AppCompatImageButton btnChartSettings,
            LineChart chart, TextView emptyViewChart, Space space1, Space space2) {
        this.rootView = rootView;
        this.btnChartSettings = btnChartSettings;
        this.chart = chart;
        this.emptyViewChart = emptyViewChart;
        this.space1 = space1;
        this.space2 = space2;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * The lookup order is btnChartSettings, chart, emptyViewChart, space1, space2. If chart is
     * missing, id still holds R.id.chart at the break, and the three views after it are never
     * searched.
     */
    public static ChartBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnChartSettings;
            AppCompatImageButton btnChartSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnChartSettings == null) {
                break missingId;
            }

            id = R.id.chart;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.emptyViewChart;
            TextView emptyViewChart = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewChart == null) {
                break missingId;
            }

            // The Space views are required like the others, so removing one from the layout makes
            // bind throw.
            id = R.id.space1;
            Space space1 = ViewBindings.findChildViewById(rootView, id);
            if (space1 == null) {
                break missingId;
            }

            id = R.id.space2;
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            // The cast to MaterialCardView is the last step, reached only after all five lookups
            // return non-null views.
            return new ChartBinding((MaterialCardView) rootView, btnChartSettings, chart,
                    emptyViewChart, space1, space2);
        }
        // Reports only the first missing view. A layout missing several of them needs several
        // rounds to find them all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
