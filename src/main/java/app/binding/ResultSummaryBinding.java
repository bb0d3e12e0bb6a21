/*
 * Binds a result screen rooted at a ConstraintLayout: a Guideline, a mascot image, several
 * TextViews, and an included activity-level section exposed as its own ActivityLevelBinding. bind
 * finds each child by id. It builds the nested binding from the included view as soon as that view
 * is found. It throws a NullPointerException naming the first absent id, or else hands everything
 * to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.weight_loss_calculator.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is looked up and null-checked like any other child, so the layout must contain it
   * or bind fails.
   */
  @NonNull
  public final Guideline centerGuideline;

  /**
   * A nested binding rather than a View; the included section's views are reached through it, and
   * its root is the view found under includeActivitySelection.
   */
  @NonNull
  public final ActivityLevelBinding activitySelection;

  @NonNull
  public final ImageView calorieResultImage;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView currentActivityText;

  @NonNull
  public final TextView kcalDayText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ResultSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull ActivityLevelBinding activitySelection,
      @NonNull ImageView calorieResultImage, @NonNull TextView caloriesText,
      @NonNull TextView currentActivityText, @NonNull TextView kcalDayText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.activitySelection = activitySelection;
    this.calorieResultImage = calorieResultImage;
    this.caloriesText = caloriesText;
    this.currentActivityText = currentActivityText;
    this.kcalDayText = kcalDayText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guidelineCenter;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.includeActivitySelection;
      // Typed as a plain View because only its presence is checked here; the typed wrapping is
      // left to ActivityLevelBinding.bind.
      View includeActivitySelection = ViewBindings.findChildViewById(rootView, id);
      if (includeActivitySelection == null) {
        break missingId;
      }
      // Runs before the remaining lookups, and no try/catch surrounds it. Anything
      // ActivityLevelBinding.bind throws therefore escapes as-is, skipping the missing-id report
      // below, and before ivMascot and the text views are checked.
      ActivityLevelBinding activitySelection = ActivityLevelBinding.bind(includeActivitySelection);

      id = R.id.ivMascot;
      // The ivMascot id fills calorieResultImage; ids and fields are paired by hand, not by name,
      // so a rename on either side must keep this pairing.
      ImageView calorieResultImage = ViewBindings.findChildViewById(rootView, id);
      if (calorieResultImage == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.tvCurrentActivity;
      TextView currentActivityText = ViewBindings.findChildViewById(rootView, id);
      if (currentActivityText == null) {
        break missingId;
      }

      id = R.id.tvKcalDay;
      TextView kcalDayText = ViewBindings.findChildViewById(rootView, id);
      if (kcalDayText == null) {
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

      // The root cast comes last, so a root of another class fails with ClassCastException only
      // after every child, including the nested binding, has been resolved.
      return new ResultSummaryBinding((ConstraintLayout) rootView, centerGuideline,
          activitySelection, calorieResultImage, caloriesText, currentActivityText, kcalDayText,
          subtitleText, titleText);
    }
    // Reached only through a break from this method's own lookups; failures inside the nested bind
    // never arrive here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
