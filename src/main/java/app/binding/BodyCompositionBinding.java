/*
 * Holds typed references to the views of one layout whose root is a ConstraintLayout: a bar chart,
 * two icons, two guidelines and five text views. Callers reach these views without their own
 * findViewById calls. The static bind method looks up every required child by its R.id in a fixed
 * order, and the private constructor only stores what bind found. If any id is absent under the
 * given root, bind throws instead of returning a partly filled object, so every public field can
 * be read without a null check.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.weight_loss_calculator.R;
import com.github.mikephil.charting.charts.BarChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BodyCompositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart chartFat;

  @NonNull
  public final AppCompatImageView fatMassIcon;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView labelFatMass;

  @NonNull
  public final TextView labelLeanMass;

  @NonNull
  public final AppCompatImageView leanMassIcon;

  @NonNull
  public final TextView tvFatValue;

  @NonNull
  public final TextView tvLeanMassValue;

  @NonNull
  public final TextView tvtFatMassValue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private BodyCompositionBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart chartFat,
      @NonNull AppCompatImageView fatMassIcon,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull TextView labelFatMass, @NonNull TextView labelLeanMass,
      @NonNull AppCompatImageView leanMassIcon, @NonNull TextView tvFatValue,
      @NonNull TextView tvLeanMassValue, @NonNull TextView tvtFatMassValue) {
    this.rootView = rootView;
    this.chartFat = chartFat;
    this.fatMassIcon = fatMassIcon;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.labelFatMass = labelFatMass;
    this.labelLeanMass = labelLeanMass;
    this.leanMassIcon = leanMassIcon;
    this.tvFatValue = tvFatValue;
    this.tvLeanMassValue = tvLeanMassValue;
    this.tvtFatMassValue = tvtFatMassValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyCompositionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the resource id of
    // the lookup that failed and can be named in the error.
    int id;
    missingId: {
      id = R.id.chartFat;
      // If a view with this id exists but is not a BarChart, the cast throws ClassCastException
      // rather than taking the missing-id path.
      BarChart chartFat = (BarChart) ViewBindings.findChildViewById(rootView, id);
      if (chartFat == null) {
        break missingId;
      }

      id = R.id.fatMassIcon;
      AppCompatImageView fatMassIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fatMassIcon == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.labelFatMass;
      TextView labelFatMass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFatMass == null) {
        break missingId;
      }

      id = R.id.labelLeanMass;
      TextView labelLeanMass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelLeanMass == null) {
        break missingId;
      }

      id = R.id.leanMassIcon;
      AppCompatImageView leanMassIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leanMassIcon == null) {
        break missingId;
      }

      id = R.id.tvFatValue;
      TextView tvFatValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFatValue == null) {
        break missingId;
      }

      id = R.id.tvLeanMassValue;
      TextView tvLeanMassValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeanMassValue == null) {
        break missingId;
      }

      id = R.id.tvtFatMassValue;
      TextView tvtFatMassValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvtFatMassValue == null) {
        break missingId;
      }

      // The root is cast, not checked: a root that is not a ConstraintLayout fails here with
      // ClassCastException, after all ten children were found.
      return new BodyCompositionBinding((ConstraintLayout) rootView, chartFat, fatMassIcon,
          guidelineLeft, guidelineRight, labelFatMass, labelLeanMass, leanMassIcon,
          tvFatValue, tvLeanMassValue, tvtFatMassValue);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported: if both chartFat and tvFatValue are absent, the
    // break at the chartFat check ends the block and tvFatValue is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
