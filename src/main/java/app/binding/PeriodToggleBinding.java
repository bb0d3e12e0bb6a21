/*
 * Wraps the period selector, a MaterialButtonToggleGroup holding five period buttons, so the chart
 * settings sheet can reach each button by name. bind looks up the buttons in order and throws a
 * NullPointerException naming the first absent one. Nothing is inflated here; the caller passes
 * the already inflated group, as ChartSettingsSheetBinding.bind does for its include.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class PeriodToggleBinding implements ViewBinding {
  private final MaterialButtonToggleGroup root;

  public final MaterialButton oneMonthButton;

  public final MaterialButton oneYearButton;

  public final MaterialButton sixMonthButton;

  public final MaterialButton sevenDayButton;

  public final MaterialButton allButton;

  /**
   * The same object as the root. It is public so callers get the group with its type without
   * calling getRoot.
   */
  public final MaterialButtonToggleGroup toggleGroup;

  private PeriodToggleBinding(MaterialButtonToggleGroup root, MaterialButton oneMonthButton,
      MaterialButton oneYearButton, MaterialButton sixMonthButton, MaterialButton sevenDayButton,
      MaterialButton allButton, MaterialButtonToggleGroup toggleGroup) {
    this.root = root;
    this.oneMonthButton = oneMonthButton;
    this.oneYearButton = oneYearButton;
    this.sixMonthButton = sixMonthButton;
    this.sevenDayButton = sevenDayButton;
    this.allButton = allButton;
    this.toggleGroup = toggleGroup;
  }

  @Override
  public MaterialButtonToggleGroup getRoot() {
    return root;
  }

  public static PeriodToggleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn1m;
      MaterialButton oneMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthButton == null) {
        break missingId;
      }

      id = R.id.btn1y;
      MaterialButton oneYearButton = ViewBindings.findChildViewById(rootView, id);
      if (oneYearButton == null) {
        break missingId;
      }

      id = R.id.btn6m;
      MaterialButton sixMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthButton == null) {
        break missingId;
      }

      id = R.id.btn7d;
      MaterialButton sevenDayButton = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayButton == null) {
        break missingId;
      }

      id = R.id.btnAll;
      MaterialButton allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      // The group is the view passed in, not a child of it, so it is cast rather than looked up by
      // ID. A root of another type throws a ClassCastException here, after all five button checks
      // have passed.
      MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) rootView;

      return new PeriodToggleBinding((MaterialButtonToggleGroup) rootView, oneMonthButton, oneYearButton, sixMonthButton, sevenDayButton, allButton, toggleGroup);
    }
    // id holds the button whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
