/*
 * Holds typed references to the views of the daily-calories screen layout. Either inflate overload
 * builds the layout and hands its root to bind. bind resolves each required child by id, wraps the
 * three included sub-layouts in their own binding classes, and only then builds the final-field
 * instance. If an id is absent, binding stops with a NullPointerException naming that id, so a
 * returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCalculatorDailyCaloriesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under the include id includeActivitySelection rather than a view of its
   * own; intakeCalories and rulers follow the same pattern with their include ids.
   */
  @NonNull
  public final ActivityLevelBinding activitySelection;

  @NonNull
  public final TextView activityLabel;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnGenderMan;

  @NonNull
  public final ImageButton btnGenderWoman;

  /**
   * Bound from the id ivGenderSeparateLine and typed as plain View, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View genderSeparator;

  @NonNull
  public final ResultsTableBinding intakeCalories;

  @NonNull
  public final RulerPickerBinding rulers;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityCalculatorDailyCaloriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityLevelBinding activitySelection, @NonNull TextView activityLabel,
      @NonNull FrameLayout adContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton btnGenderMan, @NonNull ImageButton btnGenderWoman,
      @NonNull View genderSeparator, @NonNull ResultsTableBinding intakeCalories,
      @NonNull RulerPickerBinding rulers, @NonNull ImageView separator,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activitySelection = activitySelection;
    this.activityLabel = activityLabel;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.btnGenderMan = btnGenderMan;
    this.btnGenderWoman = btnGenderWoman;
    this.genderSeparator = genderSeparator;
    this.intakeCalories = intakeCalories;
    this.rulers = rulers;
    this.separator = separator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculatorDailyCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorDailyCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching. Attaching happens separately below, so bind receives the same root view in both
    // cases.
    View root = inflater.inflate(R.layout.activity_calculator_daily_calories, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorDailyCaloriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in id-name order, so when several views are missing, the first one in that
      // order is reported. With both adContainer and toolbarCalculatorDailyCalories absent, the
      // message names adContainer.
      id = R.id.activityLabel;
      // findChildViewById searches below rootView, not rootView itself. The cast throws
      // ClassCastException if the id belongs to a view of another type.
      TextView activityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnGenderMan;
      ImageButton btnGenderMan = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGenderMan == null) {
        break missingId;
      }

      id = R.id.btnGenderWoman;
      ImageButton btnGenderWoman = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGenderWoman == null) {
        break missingId;
      }

      id = R.id.includeActivitySelection;
      View includeActivitySelection = ViewBindings.findChildViewById(rootView, id);
      if (includeActivitySelection == null) {
        break missingId;
      }
      ActivityLevelBinding activitySelection = ActivityLevelBinding.bind(includeActivitySelection);

      id = R.id.includeIntakeCalories;
      View includeIntakeCalories = ViewBindings.findChildViewById(rootView, id);
      if (includeIntakeCalories == null) {
        break missingId;
      }
      ResultsTableBinding intakeCalories = ResultsTableBinding.bind(includeIntakeCalories);

      id = R.id.includeRulers;
      View includeRulers = ViewBindings.findChildViewById(rootView, id);
      if (includeRulers == null) {
        break missingId;
      }
      RulerPickerBinding rulers = RulerPickerBinding.bind(includeRulers);

      id = R.id.ivGenderSeparateLine;
      View genderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (genderSeparator == null) {
        break missingId;
      }

      id = R.id.ivSeparator;
      ImageView separator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbarCalculatorDailyCalories;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Swapping two of the same
      // type, such as the two ImageButtons, would compile and wire the wrong views.
      return new ActivityCalculatorDailyCaloriesBinding((ConstraintLayout) rootView, activitySelection,
          activityLabel, adContainer, appBarLayout, btnGenderMan, btnGenderWoman, genderSeparator,
          intakeCalories, rulers, separator, toolbar);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
