/*
 * Binds a result view with a circular progress indicator, checkmark and mascot images, title and
 * subtitle texts, and a centre guideline. It offers only bind, so the caller must already hold an
 * inflated view of this layout. bind checks each child in a fixed order. It either returns a
 * binding whose fields are all non-null or throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline positions other views within the ConstraintLayout and is not drawn; it is bound
   * like any other child.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivCheckmark;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ProgressResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull ImageView ivCheckmark,
      @NonNull ImageView ivMascot, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.ivCheckmark = ivCheckmark;
    this.ivMascot = ivMascot;
    this.progressBar = progressBar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be a ConstraintLayout. Otherwise the cast at the end throws
   * ClassCastException, but only after every lookup has passed.
   */
  @NonNull
  public static ProgressResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // id tracks the lookup in progress. If both ivMascot and tvTitle are missing, the error
      // names ivMascot because it comes first.
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.ivCheckmark;
      ImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.ivMascot;
      ImageView ivMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivMascot == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A view of another class under this id throws ClassCastException at this assignment instead
      // of returning null.
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found, so every field of the new binding is non-null.
      return new ProgressResultBinding((ConstraintLayout) rootView, guidelineCenter, ivCheckmark,
          ivMascot, progressBar, tvSubtitle, tvTitle);
    }
    // The full resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
