/*
 * Binds the weight-goal page: a Guideline, indicator and mascot images, a RulerView for the goal,
 * and five TextViews, among them target BMI, target fat and a recommendation. It shares the ids
 * guidelineCenter, indicatorRulerWeight, ivMascot, tvSubtitle and tvTitle with SetWeightBinding. A
 * root that contains both pages would therefore give both bindings the same views for those ids.
 * Only bind is offered; it checks all ten ids, and the first missing one ends with a
 * NullPointerException carrying its resource name.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeightGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under guidelineCenter; like any ConstraintLayout Guideline it is an invisible anchor for
   * constraints.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView indicatorRulerWeight;

  @NonNull
  public final ImageView mascot;

  @NonNull
  public final RulerView rulerGoal;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView targetBmi;

  @NonNull
  public final TextView targetFat;

  @NonNull
  public final TextView targetValue;

  @NonNull
  public final TextView title;

  /**
   * Comes from the id tvWeightGoalRecommend, which sorts last and so is looked up last.
   */
  @NonNull
  public final TextView recommendation;

  private WeightGoalBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView indicatorRulerWeight, @NonNull ImageView mascot,
      @NonNull RulerView rulerGoal, @NonNull TextView subtitle, @NonNull TextView targetBmi,
      @NonNull TextView targetFat, @NonNull TextView targetValue, @NonNull TextView title,
      @NonNull TextView recommendation) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.indicatorRulerWeight = indicatorRulerWeight;
    this.mascot = mascot;
    this.rulerGoal = rulerGoal;
    this.subtitle = subtitle;
    this.targetBmi = targetBmi;
    this.targetFat = targetFat;
    this.targetValue = targetValue;
    this.title = title;
    this.recommendation = recommendation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightGoalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in id-name order. If both rulerGoal and tvTargetFat are missing, rulerGoal is
      // reported because it is checked first.
      id = R.id.guidelineCenter;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicatorRulerWeight;
      // Requires an AppCompatImageView or subclass under indicatorRulerWeight; a plain ImageView
      // would throw ClassCastException.
      AppCompatImageView indicatorRulerWeight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorRulerWeight == null) {
        break missingId;
      }

      id = R.id.ivMascot;
      ImageView mascot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mascot == null) {
        break missingId;
      }

      id = R.id.rulerGoal;
      // The cast requires the app's RulerView class or a subclass under the id rulerGoal.
      RulerView rulerGoal = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerGoal == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTargetBmi;
      TextView targetBmi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (targetBmi == null) {
        break missingId;
      }

      id = R.id.tvTargetFat;
      TextView targetFat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (targetFat == null) {
        break missingId;
      }

      id = R.id.tvTargetValue;
      TextView targetValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (targetValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvWeightGoalRecommend;
      TextView recommendation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendation == null) {
        break missingId;
      }

      // Five TextView arguments follow one another (subtitle, targetBmi, targetFat, targetValue,
      // title), so a swap among them compiles and shows values in the wrong views.
      return new WeightGoalBinding((ConstraintLayout) rootView, guideline, indicatorRulerWeight,
          mascot, rulerGoal, subtitle, targetBmi, targetFat, targetValue, title, recommendation);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName
    // renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
