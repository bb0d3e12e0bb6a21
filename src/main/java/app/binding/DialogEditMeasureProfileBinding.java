/*
 * Binds the dialog_edit_measure_profile layout, whose only required child is a TextInputLayout
 * found under the id inputUserName.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditMeasureProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the TextInputLayout wrapper, not the text field, so the EditText inside is reached
   * through it, for example with getEditText().
   */
  @NonNull
  public final TextInputLayout userNameLayout;

  private DialogEditMeasureProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout userNameLayout) {
    this.rootView = rootView;
    this.userNameLayout = userNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditMeasureProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditMeasureProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_measure_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditMeasureProfileBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block: the null check throws at once with the name
    // from getResourceName.
    int id = R.id.inputUserName;
    TextInputLayout userNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
    if (userNameLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new DialogEditMeasureProfileBinding((ConstraintLayout) rootView, userNameLayout);
  }
}
