/*
 * Holds typed references to the views of a screen that pairs a line chart with a title, a subtitle
 * and two label texts, plus a guideline and an image, all under a ConstraintLayout root. bind
 * resolves seven children by ID beneath the given root, in the order the fields are declared, and
 * hands them to the private constructor. If any one is absent, bind stops there and throws a
 * NullPointerException carrying that ID's resource name. Once bind returns, every field is final
 * and non-null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.weight_loss_calculator.R;
import com.github.mikephil.charting.charts.LineChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeightProjectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final ImageView ivMascot;

    /**
     * Typed as the chart library's LineChart, so the view under this ID must be that class or a
     * subclass, or bind fails with a cast error.
     */
    @NonNull
    public final LineChart projectionChart;

    @NonNull
    public final TextView tvGoalLabel;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTodayLabel;

    private WeightProjectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineCenter, @NonNull ImageView ivMascot,
            @NonNull LineChart projectionChart, @NonNull TextView tvGoalLabel,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
            @NonNull TextView tvTodayLabel) {
        this.rootView = rootView;
        this.guidelineCenter = guidelineCenter;
        this.ivMascot = ivMascot;
        this.projectionChart = projectionChart;
        this.tvGoalLabel = tvGoalLabel;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvTodayLabel = tvTodayLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeightProjectionBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break it still names the view whose search
        // returned null.
        int id;
        missingId: {
            id = R.id.guidelineCenter;
            Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
            // A null here ends the labeled block; none of the remaining six views are searched.
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.ivMascot;
            ImageView ivMascot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMascot == null) {
                break missingId;
            }

            id = R.id.projectionChart;
            // Casting a null result is legal, so a missing chart passes this line and is caught by
            // the check below; a view of another class under this ID throws ClassCastException
            // here instead.
            LineChart projectionChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
            if (projectionChart == null) {
                break missingId;
            }

            id = R.id.tvGoalLabel;
            TextView tvGoalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoalLabel == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTodayLabel;
            TextView tvTodayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTodayLabel == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeeded; the root is cast to ConstraintLayout
            // here and throws if it is another type.
            return new WeightProjectionBinding((ConstraintLayout) rootView, guidelineCenter, ivMascot,
                    projectionChart, tvGoalLabel, tvSubtitle, tvTitle, tvTodayLabel);
        }
        // Example: if only tvTodayLabel is missing, the six earlier lookups succeed, id ends as
        // R.id.tvTodayLabel, and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
