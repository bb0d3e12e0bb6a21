/*
 * Holds typed references to a card rooted at a MaterialCardView, with two Buttons, five ImageViews
 * and four TextViews. bind searches for each of these eleven children by id beneath the root. At
 * the first absent child it throws a NullPointerException that names that id. Otherwise it hands
 * all eleven views to the private constructor, so every field of a returned binding is set.
 * getRoot returns the card itself.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoalsCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button currentGoalButton;

  @NonNull
  public final Button startPointButton;

  @NonNull
  public final ImageView currentGoalChevron;

  @NonNull
  public final ImageView currentGoalImage;

  @NonNull
  public final TextView currentGoalText;

  @NonNull
  public final TextView goalValueText;

  @NonNull
  public final ImageView separatorImage;

  @NonNull
  public final ImageView startPointChevron;

  @NonNull
  public final ImageView startPointImage;

  @NonNull
  public final TextView startPointText;

  @NonNull
  public final TextView startingPointValueText;

  /**
   * The parameter order differs from the lookup order in bind, and the call in bind must follow
   * this signature. Several parameters share a type (five ImageViews, four TextViews), so swapping
   * two of them still compiles but silently binds the wrong view to a field.
   */
  private GoalsCardBinding(@NonNull MaterialCardView rootView, @NonNull Button currentGoalButton,
      @NonNull Button startPointButton, @NonNull ImageView currentGoalChevron,
      @NonNull ImageView currentGoalImage, @NonNull TextView currentGoalText,
      @NonNull TextView goalValueText, @NonNull ImageView separatorImage,
      @NonNull ImageView startPointChevron, @NonNull ImageView startPointImage,
      @NonNull TextView startPointText, @NonNull TextView startingPointValueText) {
    this.rootView = rootView;
    this.currentGoalButton = currentGoalButton;
    this.startPointButton = startPointButton;
    this.currentGoalChevron = currentGoalChevron;
    this.currentGoalImage = currentGoalImage;
    this.currentGoalText = currentGoalText;
    this.goalValueText = goalValueText;
    this.separatorImage = separatorImage;
    this.startPointChevron = startPointChevron;
    this.startPointImage = startPointImage;
    this.startPointText = startPointText;
    this.startingPointValueText = startingPointValueText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in id-name order (btn…, ivChevron…, iv…, separator1, tv…), not in field order. The
   * first id missing in that sequence is the one the exception reports, because id is overwritten
   * just before each search.
   */
  @NonNull
  public static GoalsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnViewCurrentGoal;
      Button currentGoalButton = ViewBindings.findChildViewById(rootView, id);
      if (currentGoalButton == null) {
        break missingId;
      }

      id = R.id.btnViewStartingPoint;
      Button startPointButton = ViewBindings.findChildViewById(rootView, id);
      if (startPointButton == null) {
        break missingId;
      }

      id = R.id.ivChevronCurrentGoal;
      ImageView currentGoalChevron = ViewBindings.findChildViewById(rootView, id);
      if (currentGoalChevron == null) {
        break missingId;
      }

      id = R.id.ivChevronStartPoint;
      ImageView startPointChevron = ViewBindings.findChildViewById(rootView, id);
      if (startPointChevron == null) {
        break missingId;
      }

      id = R.id.ivStartPoint;
      ImageView startPointImage = ViewBindings.findChildViewById(rootView, id);
      if (startPointImage == null) {
        break missingId;
      }

      // The ivWeightCurGoal id fills currentGoalImage; ids and fields are paired here by hand
      // rather than by name, so renaming either one must keep this pairing.
      id = R.id.ivWeightCurGoal;
      ImageView currentGoalImage = ViewBindings.findChildViewById(rootView, id);
      if (currentGoalImage == null) {
        break missingId;
      }

      id = R.id.separator1;
      ImageView separatorImage = ViewBindings.findChildViewById(rootView, id);
      if (separatorImage == null) {
        break missingId;
      }

      id = R.id.tvCurrentGoal;
      TextView currentGoalText = ViewBindings.findChildViewById(rootView, id);
      if (currentGoalText == null) {
        break missingId;
      }

      id = R.id.tvGoalValue;
      TextView goalValueText = ViewBindings.findChildViewById(rootView, id);
      if (goalValueText == null) {
        break missingId;
      }

      id = R.id.tvStartPoint;
      TextView startPointText = ViewBindings.findChildViewById(rootView, id);
      if (startPointText == null) {
        break missingId;
      }

      id = R.id.tvStartingPointValue;
      TextView startingPointValueText = ViewBindings.findChildViewById(rootView, id);
      if (startingPointValueText == null) {
        break missingId;
      }

      // Casting to MaterialCardView after all the lookups means a root of another class fails with
      // ClassCastException only once every child has been found.
      return new GoalsCardBinding((MaterialCardView) rootView, currentGoalButton, startPointButton,
          currentGoalChevron, currentGoalImage, currentGoalText, goalValueText, separatorImage,
          startPointChevron, startPointImage, startPointText, startingPointValueText);
    }
    // Reached only when a lookup returned null; id then holds that lookup's id, which is turned
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
