/*
 * Holds typed references to the chart settings bottom sheet's views, so callers can reach them
 * without repeated lookups. inflate builds R.layout.bottom_sheet_chart_settings and hands the root
 * to bind. bind resolves every required child by ID and throws one exception naming the first
 * missing one. The history period buttons come from an included layout and are wrapped in their
 * own PeriodToggleBinding rather than kept as plain views. All fields are final and set once in
 * the private constructor, so a binding never changes which views it points to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;

public final class ChartSettingsSheetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as NestedScrollView. bind casts the inflated root to this
   * type, so a layout with any other root fails with a ClassCastException.
   */
  private final NestedScrollView root;

  public final MaterialButton closeButton;

  public final MaterialButton saveButton;

  public final RadioGroup helperLinesGroup;

  /**
   * Nested binding for the included period toggle layout. Its buttons are reached through it, for
   * example periodButtons.sevenDayButton, not directly on this class.
   */
  public final PeriodToggleBinding periodButtons;

  public final AppCompatRadioButton goalLineRadio;

  public final AppCompatRadioButton healthyWeightLineRadio;

  public final AppCompatRadioButton idealWeightLineRadio;

  public final AppCompatRadioButton noLinesRadio;

  public final TextView helperLinesLabel;

  public final TextView historyLabel;

  public final TextView titleText;

  private ChartSettingsSheetBinding(NestedScrollView root, MaterialButton closeButton,
      MaterialButton saveButton, RadioGroup helperLinesGroup, PeriodToggleBinding periodButtons,
      AppCompatRadioButton goalLineRadio, AppCompatRadioButton healthyWeightLineRadio,
      AppCompatRadioButton idealWeightLineRadio, AppCompatRadioButton noLinesRadio,
      TextView helperLinesLabel, TextView historyLabel, TextView titleText) {
    this.root = root;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.helperLinesGroup = helperLinesGroup;
    this.periodButtons = periodButtons;
    this.goalLineRadio = goalLineRadio;
    this.healthyWeightLineRadio = healthyWeightLineRadio;
    this.idealWeightLineRadio = idealWeightLineRadio;
    this.noLinesRadio = noLinesRadio;
    this.helperLinesLabel = helperLinesLabel;
    this.historyLabel = historyLabel;
    this.titleText = titleText;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Inflates with attachToParent false so the inflater only uses parent for layout parameters,
   * then adds the view itself when asked. Parent must be non-null in that case, since addView is
   * called on it.
   */
  public static ChartSettingsSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_chart_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChartSettingsSheetBinding bind(View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so when a check breaks out of this
    // block, id still names the absent view. The order of the checks decides which ID is reported
    // when several are missing.
    missingId: {
      id = R.id.btnChartSettingsClose;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnChartSettingsSave;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.groupHelperLines;
      RadioGroup helperLinesGroup = ViewBindings.findChildViewById(rootView, id);
      if (helperLinesGroup == null) {
        break missingId;
      }

      id = R.id.includePeriodButtons;
      View periodButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (periodButtonsView == null) {
        break missingId;
      }
      // Binding the included view here runs PeriodToggleBinding's own checks. A missing button
      // inside the include throws from that method with the button's ID, before any later views of
      // this sheet are checked.
      PeriodToggleBinding periodButtons = PeriodToggleBinding.bind(periodButtonsView);

      id = R.id.rbLineGoal;
      AppCompatRadioButton goalLineRadio = ViewBindings.findChildViewById(rootView, id);
      if (goalLineRadio == null) {
        break missingId;
      }

      id = R.id.rbLineHealthyWeight;
      AppCompatRadioButton healthyWeightLineRadio = ViewBindings.findChildViewById(rootView, id);
      if (healthyWeightLineRadio == null) {
        break missingId;
      }

      id = R.id.rbLineIdealWeight;
      AppCompatRadioButton idealWeightLineRadio = ViewBindings.findChildViewById(rootView, id);
      if (idealWeightLineRadio == null) {
        break missingId;
      }

      id = R.id.rbLinesNone;
      AppCompatRadioButton noLinesRadio = ViewBindings.findChildViewById(rootView, id);
      if (noLinesRadio == null) {
        break missingId;
      }

      id = R.id.tvHelperLines;
      TextView helperLinesLabel = ViewBindings.findChildViewById(rootView, id);
      if (helperLinesLabel == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }

      id = R.id.tvTitleSettings;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ChartSettingsSheetBinding((NestedScrollView) rootView, closeButton, saveButton, helperLinesGroup, periodButtons, goalLineRadio, healthyWeightLineRadio, idealWeightLineRadio, noLinesRadio, helperLinesLabel, historyLabel, titleText);
    }
    // Reached only through a break. Resolves the numeric ID to its resource name, so the message
    // shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
