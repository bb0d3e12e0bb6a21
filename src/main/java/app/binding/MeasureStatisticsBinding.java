/*
 * Inflates or binds the view tree of the activity_measure_statistics layout and exposes its 27
 * required children as typed public final fields, one of them a nested PeriodToggleBinding. The
 * inflate overloads always inflate without attaching, optionally add the root to a parent by hand,
 * then pass the root to bind. bind looks up each child in a fixed order inside a labeled block. A
 * null result jumps to a throw that names the missing id. Only a full set of views reaches the
 * private constructor, so every field is non-null on a live instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeasureStatisticsBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Two distinct FrameLayouts, adContainer and adsContainer, each with its own id. Both are
     * required, so the layout must define both.
     */
    public final FrameLayout adContainer;

    public final FrameLayout adsContainer;

    public final AppBarLayout appBarLayout;

    public final MaterialCardView cardProgress;

    public final MaterialCardView cardRecords;

    /**
     * Holds a nested binding; the period buttons inside it are resolved by
     * PeriodToggleBinding.bind, not here.
     */
    public final PeriodToggleBinding includePeriodButtons;

    public final ImageView ivMeasure;

    public final ImageView ivMeasureAverage;

    public final ImageView ivMeasureMax;

    public final ImageView ivMeasureMin;

    /**
     * Separators are bound as ImageViews and are required, so removing one from the layout breaks
     * bind.
     */
    public final ImageView separator5;

    public final ImageView separator6;

    public final MaterialToolbar toolbarStatistics;

    public final TextView tvCardTitleProgress;

    public final TextView tvCardTitleRecords;

    public final TextView tvMeasureAveragePeriod;

    public final TextView tvMeasureAverageValue;

    public final TextView tvMeasureLabelAverage;

    public final TextView tvMeasureLabelMax;

    public final TextView tvMeasureLabelMin;

    public final TextView tvMeasureMaxDate;

    public final TextView tvMeasureMaxValue;

    public final TextView tvMeasureMinDate;

    public final TextView tvMeasureMinValue;

    public final TextView tvMeasureProfileName;

    public final TextView tvMeasureValue;

    public final TextView tvMeasurementProgressionPeriod;

    /**
     * Many parameters share the TextView type, so a swapped pair in a call would still compile.
     * The argument order in bind must match this list exactly.
     */
    private MeasureStatisticsBinding(ConstraintLayout rootView, FrameLayout adContainer,
            FrameLayout adsContainer, AppBarLayout appBarLayout, MaterialCardView cardProgress,
            MaterialCardView cardRecords, PeriodToggleBinding includePeriodButtons,
            ImageView ivMeasure, ImageView ivMeasureAverage, ImageView ivMeasureMax,
            ImageView ivMeasureMin, ImageView separator5, ImageView separator6,
            MaterialToolbar toolbarStatistics, TextView tvCardTitleProgress,
            TextView tvCardTitleRecords, TextView tvMeasureAveragePeriod,
            TextView tvMeasureAverageValue, TextView tvMeasureLabelAverage,
            TextView tvMeasureLabelMax, TextView tvMeasureLabelMin, TextView tvMeasureMaxDate,
            TextView tvMeasureMaxValue, TextView tvMeasureMinDate, TextView tvMeasureMinValue,
            TextView tvMeasureProfileName, TextView tvMeasureValue,
            TextView tvMeasurementProgressionPeriod) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adsContainer = adsContainer;
        this.appBarLayout = appBarLayout;
        this.cardProgress = cardProgress;
        this.cardRecords = cardRecords;
        this.includePeriodButtons = includePeriodButtons;
        this.ivMeasure = ivMeasure;
        this.ivMeasureAverage = ivMeasureAverage;
        this.ivMeasureMax = ivMeasureMax;
        this.ivMeasureMin = ivMeasureMin;
        this.separator5 = separator5;
        this.separator6 = separator6;
        this.toolbarStatistics = toolbarStatistics;
        this.tvCardTitleProgress = tvCardTitleProgress;
        this.tvCardTitleRecords = tvCardTitleRecords;
        this.tvMeasureAveragePeriod = tvMeasureAveragePeriod;
        this.tvMeasureAverageValue = tvMeasureAverageValue;
        this.tvMeasureLabelAverage = tvMeasureLabelAverage;
        this.tvMeasureLabelMax = tvMeasureLabelMax;
        this.tvMeasureLabelMin = tvMeasureLabelMin;
        this.tvMeasureMaxDate = tvMeasureMaxDate;
        this.tvMeasureMaxValue = tvMeasureMaxValue;
        this.tvMeasureMinDate = tvMeasureMinDate;
        this.tvMeasureMinValue = tvMeasureMinValue;
        this.tvMeasureProfileName = tvMeasureProfileName;
        this.tvMeasureValue = tvMeasureValue;
        this.tvMeasurementProgressionPeriod = tvMeasurementProgressionPeriod;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the inflated root gets no layout params from a parent
     * and stays detached.
     */
    public static MeasureStatisticsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    public static MeasureStatisticsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so the root itself is returned rather than the
        // parent. A non-null parent is still passed so the root gets LayoutParams suited to it.
        View root = inflater.inflate(R.layout.activity_measure_statistics, parent, false);
        // Attaching after inflation keeps root as the returned view, which is what bind needs to
        // cast to ConstraintLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds whether or not the root was attached; the lookups search under root and do not
        // depend on the parent.
        return bind(root);
    }

    /**
     * Runs 27 lookups, 26 direct and one include. Each later step assumes every earlier one
     * succeeded, since the locals are used only in the final constructor call.
     */
    public static MeasureStatisticsBinding bind(View rootView) {
        int id;
        // The labeled block replaces 27 separate throws. Each lookup writes id first, and any
        // failure breaks to a single error path that reads it.
        missingId: {
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.adsContainer;
            FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
            if (adsContainer == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cardProgress;
            MaterialCardView cardProgress = ViewBindings.findChildViewById(rootView, id);
            if (cardProgress == null) {
                break missingId;
            }

            id = R.id.cardRecords;
            MaterialCardView cardRecords = ViewBindings.findChildViewById(rootView, id);
            if (cardRecords == null) {
                break missingId;
            }

            // The include's root is found as a plain View, then handed to
            // PeriodToggleBinding.bind, which may throw for a view missing inside it.
            id = R.id.includePeriodButtons;
            View includePeriodButtons = ViewBindings.findChildViewById(rootView, id);
            if (includePeriodButtons == null) {
                break missingId;
            }
            // Completes before ivMeasure is looked up, so a fault in the include is reported
            // before any missing view after it.
            PeriodToggleBinding binding_includePeriodButtons = PeriodToggleBinding.bind(includePeriodButtons);

            id = R.id.ivMeasure;
            ImageView ivMeasure = ViewBindings.findChildViewById(rootView, id);
            if (ivMeasure == null) {
                break missingId;
            }

            id = R.id.ivMeasureAverage;
            ImageView ivMeasureAverage = ViewBindings.findChildViewById(rootView, id);
            if (ivMeasureAverage == null) {
                break missingId;
            }

            // Example: if ivMeasureMax is absent, id equals R.id.ivMeasureMax at the break,
            // ivMeasureMin and every lookup after it are skipped, and the message names
            // ivMeasureMax.
            id = R.id.ivMeasureMax;
            ImageView ivMeasureMax = ViewBindings.findChildViewById(rootView, id);
            if (ivMeasureMax == null) {
                break missingId;
            }

            id = R.id.ivMeasureMin;
            ImageView ivMeasureMin = ViewBindings.findChildViewById(rootView, id);
            if (ivMeasureMin == null) {
                break missingId;
            }

            id = R.id.separator5;
            ImageView separator5 = ViewBindings.findChildViewById(rootView, id);
            if (separator5 == null) {
                break missingId;
            }

            id = R.id.separator6;
            ImageView separator6 = ViewBindings.findChildViewById(rootView, id);
            if (separator6 == null) {
                break missingId;
            }

            // The toolbar is a MaterialToolbar. A layout that gives this id to a view of another
            // type would fail at the assignment, not at this null check.
            id = R.id.toolbarStatistics;
            MaterialToolbar toolbarStatistics = ViewBindings.findChildViewById(rootView, id);
            if (toolbarStatistics == null) {
                break missingId;
            }

            id = R.id.tvCardTitleProgress;
            TextView tvCardTitleProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitleProgress == null) {
                break missingId;
            }

            id = R.id.tvCardTitleRecords;
            TextView tvCardTitleRecords = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitleRecords == null) {
                break missingId;
            }

            // From here on, every remaining lookup is a TextView, so a mix-up among them is caught
            // only by id, not by type.
            id = R.id.tvMeasureAveragePeriod;
            TextView tvMeasureAveragePeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasureAveragePeriod == null) {
                break missingId;
            }

            id = R.id.tvMeasureAverageValue;
            TextView tvMeasureAverageValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasureAverageValue == null) {
                break missingId;
            }

            id = R.id.tvMeasureLabelAverage;
            TextView tvMeasureLabelAverage = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasureLabelAverage == null) {
                break missingId;
            }

            id = R.id.tvMeasureLabelMax;
            TextView tvMeasureLabelMax = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasureLabelMax == null) {
                break missingId;
            }

            id = R.id.tvMeasureLabelMin;
            TextView tvMeasureLabelMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasureLabelMin == null) {
                break missingId;
            }

            id = R.id.tvMeasureMaxDate;
            TextView tvMeasureMaxDate = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasureMaxDate == null) {
                break missingId;
            }

            id = R.id.tvMeasureMaxValue;
            TextView tvMeasureMaxValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasureMaxValue == null) {
                break missingId;
            }

            id = R.id.tvMeasureMinDate;
            TextView tvMeasureMinDate = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasureMinDate == null) {
                break missingId;
            }

            id = R.id.tvMeasureMinValue;
            TextView tvMeasureMinValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasureMinValue == null) {
                break missingId;
            }

            id = R.id.tvMeasureProfileName;
            TextView tvMeasureProfileName = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasureProfileName == null) {
                break missingId;
            }

            id = R.id.tvMeasureValue;
            TextView tvMeasureValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasureValue == null) {
                break missingId;
            }

            // Last lookup; if it passes, every local above holds a non-null view.
            id = R.id.tvMeasurementProgressionPeriod;
            TextView tvMeasurementProgressionPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvMeasurementProgressionPeriod == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is the final check. Arguments follow the constructor's
            // parameter order, with the nested binding in place of the include's raw view.
            return new MeasureStatisticsBinding((ConstraintLayout) rootView, adContainer,
                    adsContainer, appBarLayout, cardProgress, cardRecords,
                    binding_includePeriodButtons, ivMeasure, ivMeasureAverage, ivMeasureMax,
                    ivMeasureMin, separator5, separator6, toolbarStatistics, tvCardTitleProgress,
                    tvCardTitleRecords, tvMeasureAveragePeriod, tvMeasureAverageValue,
                    tvMeasureLabelAverage, tvMeasureLabelMax, tvMeasureLabelMin, tvMeasureMaxDate,
                    tvMeasureMaxValue, tvMeasureMinDate, tvMeasureMinValue, tvMeasureProfileName,
                    tvMeasureValue, tvMeasurementProgressionPeriod);
        }
        // id here is always the one set just before the failed lookup, because each break follows
        // the assignment it guards.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the resource name, so only the first absent view
        // of the 27 appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
