/*
 * Gives typed access to the views of a layout with a ConstraintLayout root: a RulerView, an
 * indicator image, a ToggleButtonLayout, an image, a guideline and two text views. Only bind is
 * provided, so the layout must already be inflated and its root passed in. bind finds each id in
 * turn and throws with the resource name of the first one missing.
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

@SuppressWarnings("SpellCheckingInspection")
public final class WeightStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView weightIndicator;

  @NonNull
  public final ImageView weightImage;

  @NonNull
  public final RulerView weightRuler;

  /**
   * bind only casts the view found at R.id.togglesWeight to this library type; a different class
   * there fails with ClassCastException.
   */
  @NonNull
  public final ToggleButtonLayout weightToggles;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView weightValueText;

  private WeightStepBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView weightIndicator, @NonNull ImageView weightImage,
      @NonNull RulerView weightRuler, @NonNull ToggleButtonLayout weightToggles,
      @NonNull TextView titleText, @NonNull TextView weightValueText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.weightIndicator = weightIndicator;
    this.weightImage = weightImage;
    this.weightRuler = weightRuler;
    this.weightToggles = weightToggles;
    this.titleText = titleText;
    this.weightValueText = weightValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightStepBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so a failed lookup can be reported by name.
    int id;
    // Ids are checked in alphabetical order and the first null stops the block. If guideline and
    // tvWeightValue are both missing, only guideline is reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicatorRulerWeight;
      AppCompatImageView weightIndicator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (weightIndicator == null) {
        break missingId;
      }

      id = R.id.ivWeight;
      ImageView weightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (weightImage == null) {
        break missingId;
      }

      id = R.id.rulerSetWeight;
      RulerView weightRuler = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (weightRuler == null) {
        break missingId;
      }

      id = R.id.togglesWeight;
      ToggleButtonLayout weightToggles = (ToggleButtonLayout) ViewBindings.findChildViewById(rootView, id);
      if (weightToggles == null) {
        break missingId;
      }

      id = R.id.tvTitleStepWeight;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvWeightValue;
      TextView weightValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weightValueText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast requires the layout's
      // top-level element to be a ConstraintLayout.
      return new WeightStepBinding((ConstraintLayout) rootView, guideline, weightIndicator,
          weightImage, weightRuler, weightToggles, titleText, weightValueText);
    }
    // Resolves the failing numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Each failed lookup ends here, so bind either returns a complete binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
