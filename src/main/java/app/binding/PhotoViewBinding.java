/*
 * Binds the photo viewer screen's views: a close button, a TouchImageView for the photo, texts for
 * date, weight, BMI and fat, a spacer above the date and a background view. Both inflate overloads
 * build R.layout.activity_weight_view_photo and pass the root to bind. bind checks the eight
 * children in order and throws a NullPointerException naming the first one missing. The root must
 * be a ConstraintLayout, because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.ortiz.touchview.TouchImageView;

public final class PhotoViewBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageButton closeButton;

  public final TouchImageView photoView;

  public final Space dateSpacer;

  public final TextView bmiText;

  public final TextView dateText;

  public final TextView fatText;

  public final TextView weightText;

  public final View background;

  private PhotoViewBinding(ConstraintLayout root, AppCompatImageButton closeButton,
      TouchImageView photoView, Space dateSpacer, TextView bmiText, TextView dateText,
      TextView fatText, TextView weightText, View background) {
    this.root = root;
    this.closeButton = closeButton;
    this.photoView = photoView;
    this.dateSpacer = dateSpacer;
    this.bmiText = bmiText;
    this.dateText = dateText;
    this.fatText = fatText;
    this.weightText = weightText;
    this.background = background;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With a null parent the inflater has no container to take layout parameters from, and
   * attachToParent false means nothing is added. The caller places getRoot() itself.
   */
  public static PhotoViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false and calling addView afterwards keeps attachment under this method's
   * control. Passing attachToParent true with a null parent throws on addView.
   */
  public static PhotoViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weight_view_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      TouchImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.marginAboveDate;
      Space dateSpacer = ViewBindings.findChildViewById(rootView, id);
      if (dateSpacer == null) {
        break missingId;
      }

      id = R.id.tvBmi;
      TextView bmiText = ViewBindings.findChildViewById(rootView, id);
      if (bmiText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvFat;
      TextView fatText = ViewBindings.findChildViewById(rootView, id);
      if (fatText == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      // Last of the eight checks. A null at any earlier ID stops there, so the exception reports
      // only the first missing view.
      id = R.id.viewBg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      return new PhotoViewBinding((ConstraintLayout) rootView, closeButton, photoView, dateSpacer,
          bmiText, dateText, fatText, weightText, background);
    }
    // Turns the raw ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
