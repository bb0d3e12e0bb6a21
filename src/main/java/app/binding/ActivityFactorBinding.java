/*
 * Holds typed references to the views of a factor-selection screen rooted at a ConstraintLayout:
 * six MaterialButtons, a MaterialButtonToggleGroup, a ScrollView and two TextViews. An instance
 * can only come from the static bind method. bind looks up each child by id beneath a given root
 * and stops at the first one that is absent. If all are found, it passes every view to the private
 * constructor in one call, so no public field of a built object is ever null. Callers read the
 * fields directly and use getRoot for the root.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFactorBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activityFactorButton;

  @NonNull
  public final MaterialButton calorieFactorButton;

  @NonNull
  public final MaterialButton metabolismFactorButton;

  @NonNull
  public final MaterialButton portionFactorButton;

  @NonNull
  public final MaterialButton qualityFactorButton;

  @NonNull
  public final MaterialButton stressFactorButton;

  @NonNull
  public final ScrollView factorScrollView;

  @NonNull
  public final MaterialButtonToggleGroup factorToggleGroup;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself checks nothing.
   */
  private ActivityFactorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activityFactorButton, @NonNull MaterialButton calorieFactorButton,
      @NonNull MaterialButton metabolismFactorButton, @NonNull MaterialButton portionFactorButton,
      @NonNull MaterialButton qualityFactorButton, @NonNull MaterialButton stressFactorButton,
      @NonNull ScrollView factorScrollView,
      @NonNull MaterialButtonToggleGroup factorToggleGroup, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.activityFactorButton = activityFactorButton;
    this.calorieFactorButton = calorieFactorButton;
    this.metabolismFactorButton = metabolismFactorButton;
    this.portionFactorButton = portionFactorButton;
    this.qualityFactorButton = qualityFactorButton;
    this.stressFactorButton = stressFactorButton;
    this.factorScrollView = factorScrollView;
    this.factorToggleGroup = factorToggleGroup;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores its id in id before searching, so when a search returns null and control
   * breaks out of the labelled block, id still names the view that failed. Lookups run in a fixed
   * order, so if btnFactorCalorie and tvTitle are both absent, only btnFactorCalorie is reported.
   */
  @NonNull
  public static ActivityFactorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFactorActivity;
      // The generic result is assigned to the declared type, so a view that has this id but a
      // different class fails here with ClassCastException instead of reaching the missing-id
      // report.
      MaterialButton activityFactorButton = ViewBindings.findChildViewById(rootView, id);
      if (activityFactorButton == null) {
        break missingId;
      }

      id = R.id.btnFactorCalorie;
      MaterialButton calorieFactorButton = ViewBindings.findChildViewById(rootView, id);
      if (calorieFactorButton == null) {
        break missingId;
      }

      id = R.id.btnFactorMetabolism;
      MaterialButton metabolismFactorButton = ViewBindings.findChildViewById(rootView, id);
      if (metabolismFactorButton == null) {
        break missingId;
      }

      id = R.id.btnFactorPortion;
      MaterialButton portionFactorButton = ViewBindings.findChildViewById(rootView, id);
      if (portionFactorButton == null) {
        break missingId;
      }

      id = R.id.btnFactorQuality;
      MaterialButton qualityFactorButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityFactorButton == null) {
        break missingId;
      }

      id = R.id.btnFactorStress;
      MaterialButton stressFactorButton = ViewBindings.findChildViewById(rootView, id);
      if (stressFactorButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView factorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (factorScrollView == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup factorToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (factorToggleGroup == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a ConstraintLayout is
      // detected only once all ten children are found, and it fails with ClassCastException.
      return new ActivityFactorBinding((ConstraintLayout) rootView, activityFactorButton,
          calorieFactorButton, metabolismFactorButton, portionFactorButton, qualityFactorButton,
          stressFactorButton, factorScrollView, factorToggleGroup, subtitleText, titleText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
