/*
 * Turns the manual fat-percentage dialog layout into references to its input field and explanation
 * text. inflate creates the layout and bind finds both children beneath the root, throwing a
 * NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;

/**
 * View binding for {@link #getRoot() }.
 */
public final class DialogFatPercentageManualBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView explanation;

  public final EditText edtFatPercentChanged;

  private DialogFatPercentageManualBinding(ConstraintLayout root,
      EditText edtFatPercentChanged, TextView explanation) {
    this.root = root;
    this.edtFatPercentChanged = edtFatPercentChanged;
    this.explanation = explanation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DialogFatPercentageManualBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the layout parameters, because the inflate call always uses attach
   * false. The root is added here when asked, which needs a non-null parent, so bind still gets
   * the layout root.
   */
  public static DialogFatPercentageManualBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fat_percentege_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the edit field and then the explanation, storing each id before its lookup so that a
   * failed lookup breaks out with that id for the error. The root must be a ConstraintLayout or
   * the final cast throws.
   */
  public static DialogFatPercentageManualBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.edtFatPercentChanged;
      EditText edtFatPercentChanged = ViewBindings.findChildViewById(rootView, id);
      if (edtFatPercentChanged == null) {
        break missingId;
      }

      id = R.id.tvFatDialogExplanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      return new DialogFatPercentageManualBinding((ConstraintLayout) rootView, edtFatPercentChanged,
          explanation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
