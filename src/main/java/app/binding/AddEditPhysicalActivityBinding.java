/*
 * Holds typed references to the duration input and the spinner of the physical-activity dialog
 * layout. Each reference is looked up once from an inflated view tree. Callers either inflate the
 * layout through one of the inflate overloads, which always end in bind, or pass an existing root
 * straight to bind. After that, the two public fields are read directly and no further lookups are
 * done.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.textfield.TextInputLayout;

public final class AddEditPhysicalActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout inputDuration;

  @NonNull
  public final Spinner spinner;

  private AddEditPhysicalActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout inputDuration, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.inputDuration = inputDuration;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditPhysicalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditPhysicalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root rather than
    // the parent. Attaching is then done by hand below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_add_edit_physical_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEditPhysicalActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // id keeps the last id tried, so after a break it names the first view that was not found.
    missingId: {
      id = R.id.inputDuration;
      TextInputLayout inputDuration = ViewBindings.findChildViewById(rootView, id);
      if (inputDuration == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AddEditPhysicalActivityBinding((ConstraintLayout) rootView, inputDuration,
          spinner);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
