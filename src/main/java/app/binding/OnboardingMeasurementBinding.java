/*
 * Wraps a ConstraintLayout root holding two OnboardingMeasurementCardView cards, a guideline, an
 * ImageView and two text views in one object of final, non-null fields. bind checks the six ids in
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find. getRoot returns the root passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.onboarding.OnboardingMeasurementCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingMeasurementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its type with cardWaist; only the argument order in bind keeps the two cards in their
   * own fields.
   */
  @NonNull
  public final OnboardingMeasurementCardView cardBiceps;

  @NonNull
  public final OnboardingMeasurementCardView cardWaist;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private OnboardingMeasurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull OnboardingMeasurementCardView cardBiceps,
      @NonNull OnboardingMeasurementCardView cardWaist, @NonNull Guideline guidelineCenter,
      @NonNull ImageView ivMascot, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardBiceps = cardBiceps;
    this.cardWaist = cardWaist;
    this.guidelineCenter = guidelineCenter;
    this.ivMascot = ivMascot;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingMeasurementBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's resource id, which the
    // code after the block turns into a name.
    missingId: {
      id = R.id.cardBiceps;
      // Casts to the app's own card class; a view of another type under this id throws
      // ClassCastException instead of the missing-id error.
      OnboardingMeasurementCardView cardBiceps = (OnboardingMeasurementCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBiceps == null) {
        break missingId;
      }

      id = R.id.cardWaist;
      OnboardingMeasurementCardView cardWaist = (OnboardingMeasurementCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardWaist == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.ivMascot;
      ImageView ivMascot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMascot == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // cardBiceps and cardWaist must stay in this order to match the constructor, since swapping
      // them still compiles.
      return new OnboardingMeasurementBinding((ConstraintLayout) rootView, cardBiceps, cardWaist,
          guidelineCenter, ivMascot, tvSubtitle, tvTitle);
    }
    // With both cards missing, only cardBiceps is named, because its check runs first and ends the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
