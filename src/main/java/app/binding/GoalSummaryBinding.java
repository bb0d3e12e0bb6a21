/*
 * Binds a summary card rooted in a MaterialCardView to 23 typed child fields: two MaterialButtons,
 * eleven ImageViews (including four separators) and ten TextViews. bind is the single entry point.
 * It looks up each child by ID in a fixed order, stops at the first one that is absent and throws
 * with its resource name. Only when all are found does it call the private constructor, so no
 * field of a returned object is null. getRoot then hands back the card root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * There is no inflate method, so an instance comes only from bind applied to a view tree the
 * caller already holds.
 */
public final class GoalSummaryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCurrentGoal;

  @NonNull
  public final MaterialButton btnStartingPoint;

  @NonNull
  public final ImageView ivChevronCurrentGoal;

  @NonNull
  public final ImageView ivChevronStartPoint;

  @NonNull
  public final ImageView ivOverweight;

  @NonNull
  public final ImageView ivStartPoint;

  @NonNull
  public final ImageView ivWeightCurGoal;

  @NonNull
  public final ImageView ivWeightHelthyMarker;

  @NonNull
  public final ImageView ivWeightIdeal;

  /**
   * The four separator fields are typed ImageView, so the lookup casts to ImageView. A plain View
   * under one of these IDs would throw ClassCastException instead of binding.
   */
  @NonNull
  public final ImageView separator1;

  @NonNull
  public final ImageView separator4;

  @NonNull
  public final ImageView separator5;

  @NonNull
  public final ImageView separator6;

  @NonNull
  public final TextView tvCurrentGoal;

  @NonNull
  public final TextView tvGoalValue;

  @NonNull
  public final TextView tvHealthyRangeValue;

  @NonNull
  public final TextView tvIdealWeightValue;

  @NonNull
  public final TextView tvOverweight;

  @NonNull
  public final TextView tvOverweightValue;

  @NonNull
  public final TextView tvStartPoint;

  @NonNull
  public final TextView tvStartingPointValue;

  @NonNull
  public final TextView tvWeightHelthyRange;

  @NonNull
  public final TextView tvWeightIdeal;

  /**
   * The parameter order must match the argument order in bind. Many neighbours share a type (ten
   * TextView and eleven ImageView parameters), so swapping two of them still compiles but puts the
   * wrong view in a field, for example tvGoalValue ending up in tvCurrentGoal.
   */
  private GoalSummaryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCurrentGoal, @NonNull MaterialButton btnStartingPoint,
      @NonNull ImageView ivChevronCurrentGoal, @NonNull ImageView ivChevronStartPoint,
      @NonNull ImageView ivOverweight, @NonNull ImageView ivStartPoint,
      @NonNull ImageView ivWeightCurGoal, @NonNull ImageView ivWeightHelthyMarker,
      @NonNull ImageView ivWeightIdeal, @NonNull ImageView separator1,
      @NonNull ImageView separator4, @NonNull ImageView separator5, @NonNull ImageView separator6,
      @NonNull TextView tvCurrentGoal, @NonNull TextView tvGoalValue,
      @NonNull TextView tvHealthyRangeValue, @NonNull TextView tvIdealWeightValue,
      @NonNull TextView tvOverweight, @NonNull TextView tvOverweightValue,
      @NonNull TextView tvStartPoint, @NonNull TextView tvStartingPointValue,
      @NonNull TextView tvWeightHelthyRange, @NonNull TextView tvWeightIdeal) {
    // Each field is assigned once and, being final, can never be reassigned, so the bound views
    // stay fixed for the object's whole life.
    this.rootView = rootView;
    this.btnCurrentGoal = btnCurrentGoal;
    this.btnStartingPoint = btnStartingPoint;
    this.ivChevronCurrentGoal = ivChevronCurrentGoal;
    this.ivChevronStartPoint = ivChevronStartPoint;
    this.ivOverweight = ivOverweight;
    this.ivStartPoint = ivStartPoint;
    this.ivWeightCurGoal = ivWeightCurGoal;
    this.ivWeightHelthyMarker = ivWeightHelthyMarker;
    this.ivWeightIdeal = ivWeightIdeal;
    this.separator1 = separator1;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.tvCurrentGoal = tvCurrentGoal;
    this.tvGoalValue = tvGoalValue;
    this.tvHealthyRangeValue = tvHealthyRangeValue;
    this.tvIdealWeightValue = tvIdealWeightValue;
    this.tvOverweight = tvOverweight;
    this.tvOverweightValue = tvOverweightValue;
    this.tvStartPoint = tvStartPoint;
    this.tvStartingPointValue = tvStartingPointValue;
    this.tvWeightHelthyRange = tvWeightHelthyRange;
    this.tvWeightIdeal = tvWeightIdeal;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Performs 23 lookups, one per child, each a search under rootView. The first null ends the
   * block with id still set to that child's ID. The views are assembled into an object only after
   * the last lookup, tvWeightIdeal, succeeds.
   */
  @NonNull
  public static GoalSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Checks run in field order: buttons, then images, then text views. With both btnStartingPoint
    // and tvGoalValue absent, the message names btnStartingPoint, since it is checked earlier.
    missingId: {
      id = R.id.btnCurrentGoal;
      // The generic lookup casts its result to the declared type on assignment, so a view with the
      // right ID but the wrong class fails with ClassCastException rather than with the
      // missing-view message.
      MaterialButton btnCurrentGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentGoal == null) {
        break missingId;
      }

      id = R.id.btnStartingPoint;
      MaterialButton btnStartingPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnStartingPoint == null) {
        break missingId;
      }

      id = R.id.ivChevronCurrentGoal;
      ImageView ivChevronCurrentGoal = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronCurrentGoal == null) {
        break missingId;
      }

      id = R.id.ivChevronStartPoint;
      ImageView ivChevronStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronStartPoint == null) {
        break missingId;
      }

      id = R.id.ivOverweight;
      ImageView ivOverweight = ViewBindings.findChildViewById(rootView, id);
      if (ivOverweight == null) {
        break missingId;
      }

      id = R.id.ivStartPoint;
      ImageView ivStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPoint == null) {
        break missingId;
      }

      id = R.id.ivWeightCurGoal;
      ImageView ivWeightCurGoal = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightCurGoal == null) {
        break missingId;
      }

      id = R.id.ivWeightHelthyMarker;
      ImageView ivWeightHelthyMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightHelthyMarker == null) {
        break missingId;
      }

      id = R.id.ivWeightIdeal;
      ImageView ivWeightIdeal = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightIdeal == null) {
        break missingId;
      }

      id = R.id.separator1;
      ImageView separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator4;
      ImageView separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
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

      id = R.id.tvCurrentGoal;
      TextView tvCurrentGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentGoal == null) {
        break missingId;
      }

      id = R.id.tvGoalValue;
      TextView tvGoalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalValue == null) {
        break missingId;
      }

      id = R.id.tvHealthyRangeValue;
      TextView tvHealthyRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthyRangeValue == null) {
        break missingId;
      }

      id = R.id.tvIdealWeightValue;
      TextView tvIdealWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIdealWeightValue == null) {
        break missingId;
      }

      id = R.id.tvOverweight;
      TextView tvOverweight = ViewBindings.findChildViewById(rootView, id);
      if (tvOverweight == null) {
        break missingId;
      }

      id = R.id.tvOverweightValue;
      TextView tvOverweightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverweightValue == null) {
        break missingId;
      }

      id = R.id.tvStartPoint;
      TextView tvStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPoint == null) {
        break missingId;
      }

      id = R.id.tvStartingPointValue;
      TextView tvStartingPointValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartingPointValue == null) {
        break missingId;
      }

      id = R.id.tvWeightHelthyRange;
      TextView tvWeightHelthyRange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightHelthyRange == null) {
        break missingId;
      }

      id = R.id.tvWeightIdeal;
      TextView tvWeightIdeal = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightIdeal == null) {
        break missingId;
      }

      // Reached only when all 23 children exist; the root cast throws ClassCastException if the
      // view passed in is not a MaterialCardView.
      return new GoalSummaryBinding((MaterialCardView) rootView, btnCurrentGoal, btnStartingPoint,
          ivChevronCurrentGoal, ivChevronStartPoint, ivOverweight, ivStartPoint, ivWeightCurGoal,
          ivWeightHelthyMarker, ivWeightIdeal, separator1, separator4, separator5, separator6,
          tvCurrentGoal, tvGoalValue, tvHealthyRangeValue, tvIdealWeightValue, tvOverweight,
          tvOverweightValue, tvStartPoint, tvStartingPointValue, tvWeightHelthyRange, tvWeightIdeal);
    }
    // Builds the message from the resource name of the failed ID in package:type/entry form, so a
    // missing tvOverweight reads as a name ending in id/tvOverweight. getResourceName throws
    // Resources.NotFoundException for an ID these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with no catch here, so the failure propagates out of bind
    // to the code that asked for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
