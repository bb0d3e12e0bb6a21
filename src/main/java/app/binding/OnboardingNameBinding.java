/*
 * Binds a ConstraintLayout root to five typed children: a center guideline, a Material text input
 * layout, an image and two text views. bind looks each one up by ID beneath the given root, in the
 * order they are declared. It then either returns a complete binding or throws a
 * NullPointerException naming the first absent view.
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

public final class OnboardingNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextInputLayout inputUserName;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private OnboardingNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull TextInputLayout inputUserName,
      @NonNull ImageView ivMascot, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.inputUserName = inputUserName;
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
  public static OnboardingNameBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup; it is assigned before each search, so after a break it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.guidelineCenter;
      // A Guideline is a view in the layout tree, so it is found by ID like any other child and is
      // just as required.
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.inputUserName;
      // The field holds the TextInputLayout wrapper, not the edit field inside it; reaching the
      // typed text goes through this layout.
      TextInputLayout inputUserName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputUserName == null) {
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

      // The root is cast to ConstraintLayout only after every child was found; a root of another
      // type throws ClassCastException here.
      return new OnboardingNameBinding((ConstraintLayout) rootView, guidelineCenter, inputUserName,
          ivMascot, tvSubtitle, tvTitle);
    }
    // Example: if only tvTitle is missing, the four earlier lookups succeed, id is R.id.tvTitle,
    // and the exception message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
