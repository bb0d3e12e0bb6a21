/*
 * Gives typed access to every view a statistics screen reads or fills: an ad slot, the app bar and
 * toolbar, two cards, a nested binding for an included period toggle, icons, separator images, and
 * label, value and date texts. The inflate overloads build the tree from
 * activity_weight_statistics and pass its root to bind. bind looks up 37 children beneath the root
 * in a fixed order and throws at the first absent ID. Otherwise it hands all of them to the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeightStatisticsBinding implements ViewBinding {
    /**
     * The root the layout was inflated as; getRoot returns it typed as ConstraintLayout rather
     * than plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A FrameLayout slot; bind only requires that it exists and puts nothing in it.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialCardView cardProgress;

    @NonNull
    public final MaterialCardView cardRecords;

    /**
     * Unlike the other fields this holds a nested binding, not a view: bind finds the included
     * layout's root by the include ID and wraps it with PeriodToggleBinding.bind.
     */
    @NonNull
    public final PeriodToggleBinding includePeriodButtons;

    /**
     * Icon images for the metric rows; all seven are required, so removing one from the layout
     * makes bind throw.
     */
    @NonNull
    public final ImageView ivBmi;

    @NonNull
    public final ImageView ivFatMass;

    @NonNull
    public final ImageView ivFatPercent;

    @NonNull
    public final ImageView ivWeight;

    @NonNull
    public final ImageView ivWeightAverage;

    @NonNull
    public final ImageView ivWeightMax;

    @NonNull
    public final ImageView ivWeightMin;

    /**
     * Five separator images are required; their suffixes are 1, 2, 3, 5 and 6, matching the IDs
     * bind looks up.
     */
    @NonNull
    public final ImageView separator1;

    @NonNull
    public final ImageView separator2;

    @NonNull
    public final ImageView separator3;

    @NonNull
    public final ImageView separator5;

    @NonNull
    public final ImageView separator6;

    /**
     * Found by its own ID beneath the root, independently of appBarLayout; both are required.
     */
    @NonNull
    public final MaterialToolbar toolbarStatistics;

    /**
     * Texts come mostly in label and value pairs per metric, such as tvBmiLabel with tvBmiValue,
     * and bind requires both views of each pair.
     */
    @NonNull
    public final TextView tvBmiLabel;

    @NonNull
    public final TextView tvBmiValue;

    @NonNull
    public final TextView tvCardTitleProgress;

    @NonNull
    public final TextView tvCardTitleRecords;

    @NonNull
    public final TextView tvFatMassLabel;

    @NonNull
    public final TextView tvFatMassValue;

    @NonNull
    public final TextView tvFatPercentLabel;

    @NonNull
    public final TextView tvFatPercentValue;

    /**
     * Kept apart from tvWeightAverageValue, so the period text and the average figure are separate
     * views.
     */
    @NonNull
    public final TextView tvWeightAveragePeriod;

    @NonNull
    public final TextView tvWeightAverageValue;

    @NonNull
    public final TextView tvWeightLabel;

    @NonNull
    public final TextView tvWeightLabelAverage;

    @NonNull
    public final TextView tvWeightLabelMax;

    @NonNull
    public final TextView tvWeightLabelMin;

    /**
     * The min and max records each have a date text and a value text, so four views describe the
     * two extremes.
     */
    @NonNull
    public final TextView tvWeightMaxDate;

    @NonNull
    public final TextView tvWeightMaxValue;

    @NonNull
    public final TextView tvWeightMinDate;

    @NonNull
    public final TextView tvWeightMinValue;

    @NonNull
    public final TextView tvWeightValue;

    /**
     * Private, so bind is the only way to build an instance. Many neighbouring parameters share a
     * type, so two swapped TextView arguments would still compile but wire the wrong view to a
     * field; the call in bind must keep this exact order.
     */
    private WeightStatisticsBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer, @NonNull AppBarLayout appBarLayout,
            @NonNull MaterialCardView cardProgress, @NonNull MaterialCardView cardRecords,
            @NonNull PeriodToggleBinding includePeriodButtons, @NonNull ImageView ivBmi,
            @NonNull ImageView ivFatMass, @NonNull ImageView ivFatPercent,
            @NonNull ImageView ivWeight, @NonNull ImageView ivWeightAverage,
            @NonNull ImageView ivWeightMax, @NonNull ImageView ivWeightMin,
            @NonNull ImageView separator1, @NonNull ImageView separator2,
            @NonNull ImageView separator3, @NonNull ImageView separator5,
            @NonNull ImageView separator6, @NonNull MaterialToolbar toolbarStatistics,
            @NonNull TextView tvBmiLabel, @NonNull TextView tvBmiValue,
            @NonNull TextView tvCardTitleProgress, @NonNull TextView tvCardTitleRecords,
            @NonNull TextView tvFatMassLabel, @NonNull TextView tvFatMassValue,
            @NonNull TextView tvFatPercentLabel, @NonNull TextView tvFatPercentValue,
            @NonNull TextView tvWeightAveragePeriod, @NonNull TextView tvWeightAverageValue,
            @NonNull TextView tvWeightLabel, @NonNull TextView tvWeightLabelAverage,
            @NonNull TextView tvWeightLabelMax, @NonNull TextView tvWeightLabelMin,
            @NonNull TextView tvWeightMaxDate, @NonNull TextView tvWeightMaxValue,
            @NonNull TextView tvWeightMinDate, @NonNull TextView tvWeightMinValue,
            @NonNull TextView tvWeightValue) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.appBarLayout = appBarLayout;
        this.cardProgress = cardProgress;
        this.cardRecords = cardRecords;
        this.includePeriodButtons = includePeriodButtons;
        this.ivBmi = ivBmi;
        this.ivFatMass = ivFatMass;
        this.ivFatPercent = ivFatPercent;
        this.ivWeight = ivWeight;
        this.ivWeightAverage = ivWeightAverage;
        this.ivWeightMax = ivWeightMax;
        this.ivWeightMin = ivWeightMin;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator5 = separator5;
        this.separator6 = separator6;
        this.toolbarStatistics = toolbarStatistics;
        this.tvBmiLabel = tvBmiLabel;
        this.tvBmiValue = tvBmiValue;
        this.tvCardTitleProgress = tvCardTitleProgress;
        this.tvCardTitleRecords = tvCardTitleRecords;
        this.tvFatMassLabel = tvFatMassLabel;
        this.tvFatMassValue = tvFatMassValue;
        this.tvFatPercentLabel = tvFatPercentLabel;
        this.tvFatPercentValue = tvFatPercentValue;
        this.tvWeightAveragePeriod = tvWeightAveragePeriod;
        this.tvWeightAverageValue = tvWeightAverageValue;
        this.tvWeightLabel = tvWeightLabel;
        this.tvWeightLabelAverage = tvWeightLabelAverage;
        this.tvWeightLabelMax = tvWeightLabelMax;
        this.tvWeightLabelMin = tvWeightLabelMin;
        this.tvWeightMaxDate = tvWeightMaxDate;
        this.tvWeightMaxValue = tvWeightMaxValue;
        this.tvWeightMinDate = tvWeightMinDate;
        this.tvWeightMinValue = tvWeightMinValue;
        this.tvWeightValue = tvWeightValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeightStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and without attaching; the root then gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeightStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, so the call returns
        // the new root and not parent; with true, the inflater would return parent, and bind would
        // then search the wrong view.
        View root = inflater.inflate(R.layout.activity_weight_statistics, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is absent the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static WeightStatisticsBinding bind(@NonNull View rootView) {
        // Set before each lookup and untouched by a break, so the code after the block can name
        // the view that was not found.
        int id;
        missingId: {
            id = R.id.adContainer;
            // Each lookup searches below the root, not the root itself, and returns null when the
            // ID is absent; casting that null is legal, so the check below catches it.
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cardProgress;
            MaterialCardView cardProgress = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardProgress == null) {
                break missingId;
            }

            id = R.id.cardRecords;
            MaterialCardView cardRecords = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardRecords == null) {
                break missingId;
            }

            id = R.id.includePeriodButtons;
            // Kept as a plain View because only the include's root is needed here; its children
            // are left to PeriodToggleBinding.bind.
            View includePeriodButtons = ViewBindings.findChildViewById(rootView, id);
            if (includePeriodButtons == null) {
                break missingId;
            }
            // Built before the remaining lookups, so any exception from the nested bind surfaces
            // ahead of checks for a missing icon or text.
            PeriodToggleBinding binding_includePeriodButtons = PeriodToggleBinding.bind(includePeriodButtons);

            id = R.id.ivBmi;
            // Icon lookups follow the include in a fixed order; the first null reports that icon
            // even if later icons are missing too.
            ImageView ivBmi = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBmi == null) {
                break missingId;
            }

            id = R.id.ivFatMass;
            ImageView ivFatMass = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFatMass == null) {
                break missingId;
            }

            id = R.id.ivFatPercent;
            ImageView ivFatPercent = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFatPercent == null) {
                break missingId;
            }

            id = R.id.ivWeight;
            ImageView ivWeight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWeight == null) {
                break missingId;
            }

            id = R.id.ivWeightAverage;
            ImageView ivWeightAverage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWeightAverage == null) {
                break missingId;
            }

            id = R.id.ivWeightMax;
            ImageView ivWeightMax = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWeightMax == null) {
                break missingId;
            }

            id = R.id.ivWeightMin;
            ImageView ivWeightMin = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWeightMin == null) {
                break missingId;
            }

            id = R.id.separator1;
            // Separators are searched in suffix order 1, 2, 3, 5, 6, the same order in which they
            // are passed to the constructor.
            ImageView separator1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (separator1 == null) {
                break missingId;
            }

            id = R.id.separator2;
            ImageView separator2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (separator2 == null) {
                break missingId;
            }

            id = R.id.separator3;
            ImageView separator3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (separator3 == null) {
                break missingId;
            }

            id = R.id.separator5;
            ImageView separator5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (separator5 == null) {
                break missingId;
            }

            id = R.id.separator6;
            ImageView separator6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (separator6 == null) {
                break missingId;
            }

            id = R.id.toolbarStatistics;
            // The toolbar is the last non-text view; after it, 19 text views remain to be found.
            MaterialToolbar toolbarStatistics = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarStatistics == null) {
                break missingId;
            }

            id = R.id.tvBmiLabel;
            // Text views are checked last. Example: if only tvWeightMinDate is absent, the 18
            // non-text views and the 16 texts before it resolve, and the break leaves id as
            // R.id.tvWeightMinDate.
            TextView tvBmiLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBmiLabel == null) {
                break missingId;
            }

            id = R.id.tvBmiValue;
            TextView tvBmiValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBmiValue == null) {
                break missingId;
            }

            id = R.id.tvCardTitleProgress;
            TextView tvCardTitleProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitleProgress == null) {
                break missingId;
            }

            id = R.id.tvCardTitleRecords;
            TextView tvCardTitleRecords = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitleRecords == null) {
                break missingId;
            }

            id = R.id.tvFatMassLabel;
            TextView tvFatMassLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFatMassLabel == null) {
                break missingId;
            }

            id = R.id.tvFatMassValue;
            TextView tvFatMassValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFatMassValue == null) {
                break missingId;
            }

            id = R.id.tvFatPercentLabel;
            TextView tvFatPercentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFatPercentLabel == null) {
                break missingId;
            }

            id = R.id.tvFatPercentValue;
            TextView tvFatPercentValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFatPercentValue == null) {
                break missingId;
            }

            id = R.id.tvWeightAveragePeriod;
            TextView tvWeightAveragePeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeightAveragePeriod == null) {
                break missingId;
            }

            id = R.id.tvWeightAverageValue;
            TextView tvWeightAverageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeightAverageValue == null) {
                break missingId;
            }

            id = R.id.tvWeightLabel;
            TextView tvWeightLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeightLabel == null) {
                break missingId;
            }

            id = R.id.tvWeightLabelAverage;
            TextView tvWeightLabelAverage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeightLabelAverage == null) {
                break missingId;
            }

            id = R.id.tvWeightLabelMax;
            TextView tvWeightLabelMax = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeightLabelMax == null) {
                break missingId;
            }

            id = R.id.tvWeightLabelMin;
            TextView tvWeightLabelMin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeightLabelMin == null) {
                break missingId;
            }

            id = R.id.tvWeightMaxDate;
            TextView tvWeightMaxDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeightMaxDate == null) {
                break missingId;
            }

            id = R.id.tvWeightMaxValue;
            TextView tvWeightMaxValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeightMaxValue == null) {
                break missingId;
            }

            id = R.id.tvWeightMinDate;
            TextView tvWeightMinDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeightMinDate == null) {
                break missingId;
            }

            id = R.id.tvWeightMinValue;
            TextView tvWeightMinValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeightMinValue == null) {
                break missingId;
            }

            id = R.id.tvWeightValue;
            // The last required view; passing this check is the only way to reach the constructor.
            TextView tvWeightValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeightValue == null) {
                break missingId;
            }

            // The include is passed as binding_includePeriodButtons, the nested binding, not the
            // View found for it; the root cast throws ClassCastException if the given root is not
            // a ConstraintLayout.
            return new WeightStatisticsBinding((ConstraintLayout) rootView, adContainer, appBarLayout,
                    cardProgress, cardRecords, binding_includePeriodButtons, ivBmi, ivFatMass,
                    ivFatPercent, ivWeight, ivWeightAverage, ivWeightMax, ivWeightMin, separator1,
                    separator2, separator3, separator5, separator6, toolbarStatistics, tvBmiLabel,
                    tvBmiValue, tvCardTitleProgress, tvCardTitleRecords, tvFatMassLabel,
                    tvFatMassValue, tvFatPercentLabel, tvFatPercentValue, tvWeightAveragePeriod,
                    tvWeightAverageValue, tvWeightLabel, tvWeightLabelAverage, tvWeightLabelMax,
                    tvWeightLabelMin, tvWeightMaxDate, tvWeightMaxValue, tvWeightMinDate,
                    tvWeightMinValue, tvWeightValue);
        }
        // getResourceName renders the failed ID as a full resource name, which concat appends to
        // the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
