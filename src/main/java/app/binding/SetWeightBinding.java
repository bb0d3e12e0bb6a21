/*
 * Gives typed access to the weight-entry page: a Guideline, a ruler indicator image, a mascot
 * image, a RulerView, a ToggleButtonLayout and four TextViews. Unlike the screen and dialog
 * bindings, it has no inflate method, so bind must receive a root that is already inflated. bind
 * checks each of the nine ids in turn and casts each view to its field type. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RulerView;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id guidelineCenter. A ConstraintLayout Guideline is not drawn; it only serves
   * as an anchor for other views' constraints.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView indicatorRulerWeight;

  @NonNull
  public final ImageView mascot;

  @NonNull
  public final RulerView rulerSetWeight;

  /**
   * Comes from the id togglesWeight and is a ToggleButtonLayout from the togglebuttonlayout
   * library, not a platform widget.
   */
  @NonNull
  public final ToggleButtonLayout toggles;

  @NonNull
  public final TextView manualInputHint;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView weightValue;

  private SetWeightBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView indicatorRulerWeight, @NonNull ImageView mascot,
      @NonNull RulerView rulerSetWeight, @NonNull ToggleButtonLayout toggles,
      @NonNull TextView manualInputHint, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView weightValue) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.indicatorRulerWeight = indicatorRulerWeight;
    this.mascot = mascot;
    this.rulerSetWeight = rulerSetWeight;
    this.toggles = toggles;
    this.manualInputHint = manualInputHint;
    this.subtitle = subtitle;
    this.title = title;
    this.weightValue = weightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetWeightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in id-name order, from guidelineCenter to tvWeightValue. If both ivMascot and
      // tvTitle are missing, the message names ivMascot.
      id = R.id.guidelineCenter;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicatorRulerWeight;
      // The element under indicatorRulerWeight must be an AppCompatImageView or a subclass; a
      // plain ImageView would fail this cast.
      AppCompatImageView indicatorRulerWeight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorRulerWeight == null) {
        break missingId;
      }

      id = R.id.ivMascot;
      ImageView mascot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mascot == null) {
        break missingId;
      }

      id = R.id.rulerSetWeight;
      // The cast requires the app's RulerView class or a subclass under the id rulerSetWeight.
      RulerView rulerSetWeight = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerSetWeight == null) {
        break missingId;
      }

      id = R.id.togglesWeight;
      ToggleButtonLayout toggles = (ToggleButtonLayout) ViewBindings.findChildViewById(rootView, id);
      if (toggles == null) {
        break missingId;
      }

      id = R.id.tvManualInputHint;
      TextView manualInputHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (manualInputHint == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvWeightValue;
      TextView weightValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weightValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The four trailing TextView arguments share a type, so
      // their order must match the constructor's exactly.
      return new SetWeightBinding((ConstraintLayout) rootView, guideline, indicatorRulerWeight,
          mascot, rulerSetWeight, toggles, manualInputHint, subtitle, title, weightValue);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName renders it
    // as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
