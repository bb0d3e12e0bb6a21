/*
 * Binds the mascot layout's views, whose root is a ConstraintLayout, into final fields for direct
 * access. bind checks the four children in order (guideline, image, content layout, title) and
 * throws a NullPointerException naming the first one it cannot find. There is no inflate method,
 * so the view must already exist when bind is called.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;

public final class MascotBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Guideline centerGuideline;

  public final ImageView mascotImage;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  private MascotBinding(ConstraintLayout root, Guideline centerGuideline, ImageView mascotImage,
      LinearLayout contentLayout, TextView titleText) {
    this.root = root;
    this.centerGuideline = centerGuideline;
    this.mascotImage = mascotImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The view passed in must be the ConstraintLayout root itself. The cast in the return throws a
   * ClassCastException otherwise, and it is reached only after all four lookups succeed.
   */
  public static MascotBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.guidelineCenter;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.ivMascot;
      ImageView mascotImage = ViewBindings.findChildViewById(rootView, id);
      if (mascotImage == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MascotBinding((ConstraintLayout) rootView, centerGuideline, mascotImage,
          contentLayout, titleText);
    }
    // Reached only when a lookup broke out early, so id still holds that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
