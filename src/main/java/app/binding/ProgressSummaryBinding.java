/*
 * Binds a ConstraintLayout root holding a ProgressBar and six text views into one object of final,
 * non-null fields. bind checks the seven ids in a fixed order and throws a NullPointerException
 * naming the first missing one, so a returned binding never has gaps. The fields are set once in
 * the private constructor and getRoot returns the root given to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ProgressBar is only stored here; its range and value are not read or set by this class.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvProgressGoal;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvProgressStart;

  @NonNull
  public final TextView tvRemainLabel;

  @NonNull
  public final TextView tvRemainValue;

  /**
   * Six of the seven view parameters are TextViews, so their order must match the call in bind or
   * text would land in the wrong fields without a compile error.
   */
  private ProgressSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCurrentValue,
      @NonNull TextView tvProgressGoal, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvProgressStart, @NonNull TextView tvRemainLabel,
      @NonNull TextView tvRemainValue) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCurrentValue = tvCurrentValue;
    this.tvProgressGoal = tvProgressGoal;
    this.tvProgressPercent = tvProgressPercent;
    this.tvProgressStart = tvProgressStart;
    this.tvRemainLabel = tvRemainLabel;
    this.tvRemainValue = tvRemainValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows the same pattern: set id, look up, break out on null, so id
    // always names the view that was not found.
    missingId: {
      id = R.id.progressBar;
      // If the view under this id is not a ProgressBar, the cast throws ClassCastException rather
      // than reaching the missing-id message.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentValue;
      TextView tvCurrentValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tvProgressGoal;
      TextView tvProgressGoal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressGoal == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tvProgressStart;
      TextView tvProgressStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressStart == null) {
        break missingId;
      }

      id = R.id.tvRemainLabel;
      TextView tvRemainLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainLabel == null) {
        break missingId;
      }

      id = R.id.tvRemainValue;
      TextView tvRemainValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainValue == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast can still fail if the root is
      // not a ConstraintLayout.
      return new ProgressSummaryBinding((ConstraintLayout) rootView, progressBar, tvCurrentValue,
          tvProgressGoal, tvProgressPercent, tvProgressStart, tvRemainLabel, tvRemainValue);
    }
    // For example, if tvRemainLabel is missing, the previous five lookups passed and the message
    // names that entry; tvRemainValue is not checked at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
