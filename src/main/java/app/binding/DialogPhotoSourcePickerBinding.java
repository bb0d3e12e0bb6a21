/*
 * Binds the photo-source dialog layout: two buttons, two image views, two text views, a divider
 * and a guideline, all under a ConstraintLayout root. Callers either inflate through inflate or
 * pass an existing view to bind. Either way bind finds all eight views or throws, so an instance
 * never carries a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.weight_loss_calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPhotoSourcePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnGallery;

  /**
   * Kept as a plain View, so any view class under this ID satisfies the binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvGallery;

  /**
   * Called only by bind once all eight views are found; assigns without checking.
   */
  private DialogPhotoSourcePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCamera, @NonNull Button btnGallery, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull ImageView ivCamera, @NonNull ImageView ivGallery,
      @NonNull TextView tvCamera, @NonNull TextView tvGallery) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.divider = divider;
    this.guideline = guideline;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoSourcePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach, so bind gets the layout root itself. Attaching happens
   * here with addView only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static DialogPhotoSourcePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_photo_source_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in field order and stops at the first absent one. Because id is assigned before
   * each lookup, the exception after the block names that ID. A view whose class differs from the
   * cast type, or a root that is not a ConstraintLayout, throws ClassCastException.
   */
  @NonNull
  public static DialogPhotoSourcePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCamera;
      Button btnCamera = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      Button btnGallery = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.divider;
      // Needs no cast because the field is typed View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      TextView tvGallery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      return new DialogPhotoSourcePickerBinding((ConstraintLayout) rootView, btnCamera, btnGallery,
          divider, guideline, ivCamera, ivGallery, tvCamera, tvGallery);
    }
    // Example: if btnCamera and btnGallery exist but divider does not, the third lookup returns
    // null and id holds R.id.divider. The message then carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
