/*
 * Binds five views, a CardView, a Guideline, an ImageView and two TextViews, under a
 * ConstraintLayout root. The class offers no inflate method, so the caller must inflate the layout
 * itself and pass its root to bind. bind returns an instance only when all five views are found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.weight_loss_calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPhotoHolder;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvPhotoDescription;

  @NonNull
  public final TextView tvTitleStepName;

  /**
   * Only bind constructs instances, so every field is non-null.
   */
  private PhotoStepBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardPhotoHolder,
      @NonNull Guideline guideline, @NonNull ImageView ivPhoto,
      @NonNull TextView tvPhotoDescription, @NonNull TextView tvTitleStepName) {
    this.rootView = rootView;
    this.cardPhotoHolder = cardPhotoHolder;
    this.guideline = guideline;
    this.ivPhoto = ivPhoto;
    this.tvPhotoDescription = tvPhotoDescription;
    this.tvTitleStepName = tvTitleStepName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated and must be the ConstraintLayout itself, not a parent of it,
   * or the cast fails. Lookups stop at the first missing ID. For example, a layout lacking ivPhoto
   * passes two lookups and fails the third, and the exception names R.id.ivPhoto.
   */
  @NonNull
  public static PhotoStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardPhotoHolder;
      CardView cardPhotoHolder = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoHolder == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvPhotoDescription;
      TextView tvPhotoDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDescription == null) {
        break missingId;
      }

      id = R.id.tvTitleStepName;
      TextView tvTitleStepName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStepName == null) {
        break missingId;
      }

      return new PhotoStepBinding((ConstraintLayout) rootView, cardPhotoHolder, guideline, ivPhoto,
          tvPhotoDescription, tvTitleStepName);
    }
    // Turns the numeric ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
