/*
 * Inflates or wraps the measurement overview screen, which is rooted in a ConstraintLayout, and
 * exposes its app bar, toolbar, floating button, containers, spacer and four included sub-layouts
 * as fields. Both inflate overloads end in bind. bind resolves every id in a fixed order and
 * throws a NullPointerException naming the first one absent. Included sub-layouts are bound
 * through their own binding classes as they are found, and the resulting instance only holds the
 * views it was built with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MeasureOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout cardsContainerGoalReached;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton fabAddEditEntry;

  @NonNull
  public final Space fabPadding;

  @NonNull
  public final GoalsCardBinding includeCardMeasurementsOverview;

  @NonNull
  public final ChartBinding includeChart;

  @NonNull
  public final ProgressSummaryBinding includeCurrentData;

  @NonNull
  public final DiaryStatisticCardBinding includeStatisticHistory;

  @NonNull
  public final MaterialToolbar toolbarMeasuresOverview;

  private MeasureOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout cardsContainerGoalReached, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton fabAddEditEntry, @NonNull Space fabPadding,
      @NonNull GoalsCardBinding includeCardMeasurementsOverview, @NonNull ChartBinding includeChart,
      @NonNull ProgressSummaryBinding includeCurrentData,
      @NonNull DiaryStatisticCardBinding includeStatisticHistory,
      @NonNull MaterialToolbar toolbarMeasuresOverview) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.cardsContainerGoalReached = cardsContainerGoalReached;
    this.constraintLayout = constraintLayout;
    this.fabAddEditEntry = fabAddEditEntry;
    this.fabPadding = fabPadding;
    this.includeCardMeasurementsOverview = includeCardMeasurementsOverview;
    this.includeChart = includeChart;
    this.includeCurrentData = includeCurrentData;
    this.includeStatisticHistory = includeStatisticHistory;
    this.toolbarMeasuresOverview = toolbarMeasuresOverview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasureOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is left unattached;
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasureOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than parent, and that root is what bind needs. parent, when given, still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.activity_measure_overview, parent, false);
    // Attaching is done by hand after inflation, so passing true for attachToParent requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout. The view with id constraintLayout is found among
   * its descendants and kept in its own field, apart from the root.
   */
  @NonNull
  public static MeasureOverviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardsContainerGoalReached;
      FrameLayout cardsContainerGoalReached = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainerGoalReached == null) {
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

      id = R.id.fabPadding;
      Space fabPadding = ViewBindings.findChildViewById(rootView, id);
      if (fabPadding == null) {
        break missingId;
      }

      // Bound with GoalsCardBinding, and a view missing inside that card propagates out of this
      // method uncaught.
      id = R.id.includeCardMeasurementsOverview;
      View includeCardMeasurementsOverview = ViewBindings.findChildViewById(rootView, id);
      if (includeCardMeasurementsOverview == null) {
        break missingId;
      }
      GoalsCardBinding binding_includeCardMeasurementsOverview = GoalsCardBinding.bind(includeCardMeasurementsOverview);

      id = R.id.includeChart;
      View includeChart = ViewBindings.findChildViewById(rootView, id);
      if (includeChart == null) {
        break missingId;
      }
      // The chart and current data includes reuse the same binding classes the dashboard uses, so
      // a change to those layouts affects both screens.
      ChartBinding binding_includeChart = ChartBinding.bind(includeChart);

      id = R.id.includeCurrentData;
      View includeCurrentData = ViewBindings.findChildViewById(rootView, id);
      if (includeCurrentData == null) {
        break missingId;
      }
      ProgressSummaryBinding binding_includeCurrentData = ProgressSummaryBinding.bind(includeCurrentData);

      id = R.id.includeStatisticHistory;
      View includeStatisticHistory = ViewBindings.findChildViewById(rootView, id);
      if (includeStatisticHistory == null) {
        break missingId;
      }
      DiaryStatisticCardBinding binding_includeStatisticHistory = DiaryStatisticCardBinding.bind(includeStatisticHistory);

      id = R.id.toolbarMeasuresOverview;
      MaterialToolbar toolbarMeasuresOverview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMeasuresOverview == null) {
        break missingId;
      }

      return new MeasureOverviewBinding((ConstraintLayout) rootView, adContainer, appBarLayout,
          cardsContainerGoalReached, constraintLayout, fabAddEditEntry, fabPadding,
          binding_includeCardMeasurementsOverview, binding_includeChart, binding_includeCurrentData,
          binding_includeStatisticHistory, toolbarMeasuresOverview);
    }
    // Reached only through break, with id holding the first absent view. For example, if only
    // toolbarMeasuresOverview is absent, every earlier lookup has passed and the message names
    // that toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
