/*
 * Binds five views, a Guideline, a TextInputLayout, an ImageView and two TextViews, under a
 * ConstraintLayout root. Only bind is offered, so callers inflate the layout themselves and hand
 * over its root. bind either fills every field or throws, naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StepNameInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Binds the TextInputLayout container; the edit text inside it is not a field of this class.
   */
  @NonNull
  public final TextInputLayout inputUserName;

  @NonNull
  public final ImageView ivTitleImage;

  @NonNull
  public final TextView tvTitleStepDescription;

  @NonNull
  public final TextView tvTitleStepName;

  /**
   * Assigns the references unchecked; bind has already ensured none is null.
   */
  private StepNameInputBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextInputLayout inputUserName, @NonNull ImageView ivTitleImage,
      @NonNull TextView tvTitleStepDescription, @NonNull TextView tvTitleStepName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.inputUserName = inputUserName;
    this.ivTitleImage = ivTitleImage;
    this.tvTitleStepDescription = tvTitleStepDescription;
    this.tvTitleStepName = tvTitleStepName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs the lookups in field order, updating id before each one. Suppose guideline and
   * inputUserName were found but ivTitleImage was not: id is left at R.id.ivTitleImage for the
   * message. A root that is not a ConstraintLayout, or a view of an unexpected class, throws
   * ClassCastException.
   */
  @NonNull
  public static StepNameInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.inputUserName;
      TextInputLayout inputUserName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputUserName == null) {
        break missingId;
      }

      id = R.id.ivTitleImage;
      ImageView ivTitleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImage == null) {
        break missingId;
      }

      id = R.id.tvTitleStepDescription;
      TextView tvTitleStepDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStepDescription == null) {
        break missingId;
      }

      id = R.id.tvTitleStepName;
      TextView tvTitleStepName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStepName == null) {
        break missingId;
      }

      return new StepNameInputBinding((ConstraintLayout) rootView, guideline, inputUserName,
          ivTitleImage, tvTitleStepDescription, tvTitleStepName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
