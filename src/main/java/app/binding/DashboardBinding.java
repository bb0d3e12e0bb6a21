/*
 * Wraps the inflated dashboard layout, whose root is a NestedScrollView, resolving its buttons,
 * cards, containers, images and text views plus four included sub-layouts into public final
 * fields. bind walks the ids in a fixed order, stops at the first absent one and throws a
 * NullPointerException naming it. Each included sub-layout is bound through its own binding class
 * as soon as its root view is found, so a gap inside an include is reported by that class. All
 * resolved views reach the private constructor in one call and cannot be reassigned afterwards.
 * The caller supplies the already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DashboardBinding implements ViewBinding {
  /**
   * The root exactly as passed to bind; scrollContainer refers to the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageButton btnProfileSelect;

  @NonNull
  public final MaterialButton btnShowBmi;

  @NonNull
  public final MaterialButton btnShowDayCalIntake;

  @NonNull
  public final MaterialButton btnShowFatPercent;

  @NonNull
  public final ImageButton btnShowSettings;

  @NonNull
  public final CardView cardHolderBtnProfileSelect;

  @NonNull
  public final MaterialCardView cardTrackingPoints;

  @NonNull
  public final FrameLayout cardsContainerGoalHint;

  @NonNull
  public final FrameLayout cardsContainerWidgetHint;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton fabAddEditEntry;

  /**
   * Holds the nested binding built by ChartBinding.bind, not the include's root View, so the
   * chart's own child views are reached as fields of this object.
   */
  @NonNull
  public final ChartBinding includeChart;

  /**
   * Built by ProgressSummaryBinding.bind from the view with id includeCurrentData.
   */
  @NonNull
  public final ProgressSummaryBinding includeCurrentData;

  /**
   * Built by DiaryStatisticCardBinding.bind from the view with id includeStatisticHistory.
   */
  @NonNull
  public final DiaryStatisticCardBinding includeStatisticHistory;

  /**
   * Built by GoalSummaryBinding.bind from the view with id includeWeightOverview.
   */
  @NonNull
  public final GoalSummaryBinding includeWeightOverview;

  @NonNull
  public final ImageView ivBmi;

  @NonNull
  public final ImageView ivBmiIndicator;

  @NonNull
  public final ImageView ivCalories;

  @NonNull
  public final ImageView ivFatPercentIndicator;

  /**
   * Same instance as rootView, since bind takes it by casting the root rather than by lookup.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Found by a descendant search, so it is a different view from the root even though both are
   * layouts.
   */
  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final FrameLayout raterContainer;

  @NonNull
  public final AppCompatTextView tvBmiLabel;

  @NonNull
  public final TextView tvBmiValue;

  @NonNull
  public final AppCompatTextView tvDayCalIntakeLabel;

  @NonNull
  public final TextView tvDayCalIntakeValue;

  @NonNull
  public final ImageView tvFatPercent;

  @NonNull
  public final AppCompatTextView tvFatPercentLabel;

  @NonNull
  public final TextView tvFatPercentValue;

  @NonNull
  public final TextView tvWeightProfileName;

  @NonNull
  public final ImageView viewSeparator1;

  @NonNull
  public final ImageView viewSeparator2;

  /**
   * Private, and bind is its only caller. Adding a field means extending this signature, the
   * assignments below and the return call in bind together, keeping the argument order aligned.
   */
  private DashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton btnProfileSelect, @NonNull MaterialButton btnShowBmi,
      @NonNull MaterialButton btnShowDayCalIntake, @NonNull MaterialButton btnShowFatPercent,
      @NonNull ImageButton btnShowSettings, @NonNull CardView cardHolderBtnProfileSelect,
      @NonNull MaterialCardView cardTrackingPoints, @NonNull FrameLayout cardsContainerGoalHint,
      @NonNull FrameLayout cardsContainerWidgetHint, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton fabAddEditEntry, @NonNull ChartBinding includeChart,
      @NonNull ProgressSummaryBinding includeCurrentData,
      @NonNull DiaryStatisticCardBinding includeStatisticHistory,
      @NonNull GoalSummaryBinding includeWeightOverview, @NonNull ImageView ivBmi,
      @NonNull ImageView ivBmiIndicator, @NonNull ImageView ivCalories,
      @NonNull ImageView ivFatPercentIndicator, @NonNull NestedScrollView scrollContainer,
      @NonNull ConstraintLayout profileContainer, @NonNull FrameLayout raterContainer,
      @NonNull AppCompatTextView tvBmiLabel, @NonNull TextView tvBmiValue,
      @NonNull AppCompatTextView tvDayCalIntakeLabel, @NonNull TextView tvDayCalIntakeValue,
      @NonNull ImageView tvFatPercent, @NonNull AppCompatTextView tvFatPercentLabel,
      @NonNull TextView tvFatPercentValue, @NonNull TextView tvWeightProfileName,
      @NonNull ImageView viewSeparator1, @NonNull ImageView viewSeparator2) {
    this.rootView = rootView;
    this.btnProfileSelect = btnProfileSelect;
    this.btnShowBmi = btnShowBmi;
    this.btnShowDayCalIntake = btnShowDayCalIntake;
    this.btnShowFatPercent = btnShowFatPercent;
    this.btnShowSettings = btnShowSettings;
    this.cardHolderBtnProfileSelect = cardHolderBtnProfileSelect;
    this.cardTrackingPoints = cardTrackingPoints;
    this.cardsContainerGoalHint = cardsContainerGoalHint;
    this.cardsContainerWidgetHint = cardsContainerWidgetHint;
    this.constraintLayout = constraintLayout;
    this.fabAddEditEntry = fabAddEditEntry;
    this.includeChart = includeChart;
    this.includeCurrentData = includeCurrentData;
    this.includeStatisticHistory = includeStatisticHistory;
    this.includeWeightOverview = includeWeightOverview;
    this.ivBmi = ivBmi;
    this.ivBmiIndicator = ivBmiIndicator;
    this.ivCalories = ivCalories;
    this.ivFatPercentIndicator = ivFatPercentIndicator;
    this.scrollContainer = scrollContainer;
    this.profileContainer = profileContainer;
    this.raterContainer = raterContainer;
    this.tvBmiLabel = tvBmiLabel;
    this.tvBmiValue = tvBmiValue;
    this.tvDayCalIntakeLabel = tvDayCalIntakeLabel;
    this.tvDayCalIntakeValue = tvDayCalIntakeValue;
    this.tvFatPercent = tvFatPercent;
    this.tvFatPercentLabel = tvFatPercentLabel;
    this.tvFatPercentValue = tvFatPercentValue;
    this.tvWeightProfileName = tvWeightProfileName;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a NestedScrollView, which is cast twice below. All other ids are
   * searched among its descendants only, and each typed assignment throws ClassCastException if
   * the view found under an id has another type. Every call builds a new binding object.
   */
  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.btnProfileSelect;
      AppCompatImageButton btnProfileSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSelect == null) {
        break missingId;
      }

      id = R.id.btnShowBmi;
      MaterialButton btnShowBmi = ViewBindings.findChildViewById(rootView, id);
      if (btnShowBmi == null) {
        break missingId;
      }

      id = R.id.btnShowDayCalIntake;
      MaterialButton btnShowDayCalIntake = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDayCalIntake == null) {
        break missingId;
      }

      id = R.id.btnShowFatPercent;
      MaterialButton btnShowFatPercent = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFatPercent == null) {
        break missingId;
      }

      id = R.id.btnShowSettings;
      ImageButton btnShowSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnShowSettings == null) {
        break missingId;
      }

      id = R.id.cardHolderBtnProfileSelect;
      CardView cardHolderBtnProfileSelect = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderBtnProfileSelect == null) {
        break missingId;
      }

      id = R.id.cardTrackingPoints;
      MaterialCardView cardTrackingPoints = ViewBindings.findChildViewById(rootView, id);
      if (cardTrackingPoints == null) {
        break missingId;
      }

      id = R.id.cardsContainerGoalHint;
      FrameLayout cardsContainerGoalHint = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainerGoalHint == null) {
        break missingId;
      }

      id = R.id.cardsContainerWidgetHint;
      FrameLayout cardsContainerWidgetHint = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainerWidgetHint == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fabAddEditEntry;
      FloatingActionButton fabAddEditEntry = ViewBindings.findChildViewById(rootView, id);
      if (fabAddEditEntry == null) {
        break missingId;
      }

      // Fetched as a plain View because it is not stored itself. It is handed to
      // ChartBinding.bind, whose result is what the constructor receives.
      id = R.id.includeChart;
      View includeChart = ViewBindings.findChildViewById(rootView, id);
      if (includeChart == null) {
        break missingId;
      }
      // Runs the nested bind at once. A view missing inside the chart layout throws from
      // ChartBinding.bind with that view's name, and since nothing here catches it, the remaining
      // dashboard lookups never run.
      ChartBinding binding_includeChart = ChartBinding.bind(includeChart);

      id = R.id.includeCurrentData;
      View includeCurrentData = ViewBindings.findChildViewById(rootView, id);
      if (includeCurrentData == null) {
        break missingId;
      }
      // Same pattern for the current data include. A null root breaks out with id set to
      // includeCurrentData, while a failure inside the include propagates from
      // ProgressSummaryBinding.bind.
      ProgressSummaryBinding binding_includeCurrentData = ProgressSummaryBinding.bind(includeCurrentData);

      id = R.id.includeStatisticHistory;
      View includeStatisticHistory = ViewBindings.findChildViewById(rootView, id);
      if (includeStatisticHistory == null) {
        break missingId;
      }
      // A null result breaks out naming includeStatisticHistory; otherwise its inner views are
      // resolved before the dashboard continues.
      DiaryStatisticCardBinding binding_includeStatisticHistory = DiaryStatisticCardBinding.bind(includeStatisticHistory);

      id = R.id.includeWeightOverview;
      View includeWeightOverview = ViewBindings.findChildViewById(rootView, id);
      if (includeWeightOverview == null) {
        break missingId;
      }
      // The last of the four includes. After this line every included sub-layout is fully bound.
      GoalSummaryBinding binding_includeWeightOverview = GoalSummaryBinding.bind(includeWeightOverview);

      id = R.id.ivBmi;
      ImageView ivBmi = ViewBindings.findChildViewById(rootView, id);
      if (ivBmi == null) {
        break missingId;
      }

      id = R.id.ivBmiIndicator;
      ImageView ivBmiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivBmiIndicator == null) {
        break missingId;
      }

      id = R.id.ivCalories;
      ImageView ivCalories = ViewBindings.findChildViewById(rootView, id);
      if (ivCalories == null) {
        break missingId;
      }

      id = R.id.ivFatPercentIndicator;
      ImageView ivFatPercentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivFatPercentIndicator == null) {
        break missingId;
      }

      // Not a lookup, so it cannot break out. The cast throws ClassCastException if the root is
      // not a NestedScrollView, before the ids after it are checked.
      NestedScrollView scrollContainer = (NestedScrollView) rootView;

      id = R.id.profileContainer;
      ConstraintLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.raterContainer;
      FrameLayout raterContainer = ViewBindings.findChildViewById(rootView, id);
      if (raterContainer == null) {
        break missingId;
      }

      id = R.id.tvBmiLabel;
      AppCompatTextView tvBmiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiLabel == null) {
        break missingId;
      }

      id = R.id.tvBmiValue;
      TextView tvBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiValue == null) {
        break missingId;
      }

      id = R.id.tvDayCalIntakeLabel;
      AppCompatTextView tvDayCalIntakeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCalIntakeLabel == null) {
        break missingId;
      }

      id = R.id.tvDayCalIntakeValue;
      TextView tvDayCalIntakeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCalIntakeValue == null) {
        break missingId;
      }

      id = R.id.tvFatPercent;
      // Looked up as an ImageView, so the view carrying id tvFatPercent in the layout must be one,
      // or this assignment throws ClassCastException.
      ImageView tvFatPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvFatPercent == null) {
        break missingId;
      }

      id = R.id.tvFatPercentLabel;
      AppCompatTextView tvFatPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFatPercentLabel == null) {
        break missingId;
      }

      id = R.id.tvFatPercentValue;
      TextView tvFatPercentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFatPercentValue == null) {
        break missingId;
      }

      id = R.id.tvWeightProfileName;
      TextView tvWeightProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightProfileName == null) {
        break missingId;
      }

      id = R.id.viewSeparator1;
      ImageView viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      // Last check. Reaching the return means every local is non-null, matching the @NonNull
      // fields.
      id = R.id.viewSeparator2;
      ImageView viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      // Casts rootView a second time for the private root field, giving the same object already
      // held in scrollContainer.
      return new DashboardBinding((NestedScrollView) rootView, btnProfileSelect, btnShowBmi,
          btnShowDayCalIntake, btnShowFatPercent, btnShowSettings, cardHolderBtnProfileSelect,
          cardTrackingPoints, cardsContainerGoalHint, cardsContainerWidgetHint, constraintLayout,
          fabAddEditEntry, binding_includeChart, binding_includeCurrentData,
          binding_includeStatisticHistory, binding_includeWeightOverview, ivBmi, ivBmiIndicator,
          ivCalories, ivFatPercentIndicator, scrollContainer, profileContainer, raterContainer,
          tvBmiLabel, tvBmiValue, tvDayCalIntakeLabel, tvDayCalIntakeValue, tvFatPercent,
          tvFatPercentLabel, tvFatPercentValue, tvWeightProfileName, viewSeparator1, viewSeparator2);
    }
    // Reached only through break, with id holding the first absent view. For example, if
    // btnShowBmi is absent, id still holds R.id.btnShowBmi because btnProfileSelect passed, and
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
