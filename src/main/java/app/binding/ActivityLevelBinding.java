/*
 * Holds typed references to a LinearLayout root and its five image buttons, one per activity level
 * from sedentary to extreme. The static bind method is the only way to build an instance. It
 * resolves every button beneath an already-inflated root, then passes them to the private
 * constructor, so a returned binding never has a null field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.norvelio.weight_loss_calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnActiveExtreme;

  @NonNull
  public final ImageButton btnActiveIntense;

  @NonNull
  public final ImageButton btnActiveLight;

  @NonNull
  public final ImageButton btnActiveModerate;

  @NonNull
  public final ImageButton btnActiveSedentary;

  private ActivityLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnActiveExtreme, @NonNull ImageButton btnActiveIntense,
      @NonNull ImageButton btnActiveLight, @NonNull ImageButton btnActiveModerate,
      @NonNull ImageButton btnActiveSedentary) {
    this.rootView = rootView;
    this.btnActiveExtreme = btnActiveExtreme;
    this.btnActiveIntense = btnActiveIntense;
    this.btnActiveLight = btnActiveLight;
    this.btnActiveModerate = btnActiveModerate;
    this.btnActiveSedentary = btnActiveSedentary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, which the error message then reports.
    int id;
    missingId: {
      id = R.id.btnActiveExtreme;
      ImageButton btnActiveExtreme = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      // The first lookup that returns null ends the block at once and later buttons are not
      // searched, so only one missing ID is reported per failure.
      if (btnActiveExtreme == null) {
        break missingId;
      }

      id = R.id.btnActiveIntense;
      ImageButton btnActiveIntense = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActiveIntense == null) {
        break missingId;
      }

      id = R.id.btnActiveLight;
      ImageButton btnActiveLight = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActiveLight == null) {
        break missingId;
      }

      id = R.id.btnActiveModerate;
      ImageButton btnActiveModerate = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActiveModerate == null) {
        break missingId;
      }

      id = R.id.btnActiveSedentary;
      ImageButton btnActiveSedentary = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActiveSedentary == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout, even
      // when all five buttons were found.
      return new ActivityLevelBinding((LinearLayout) rootView, btnActiveExtreme, btnActiveIntense,
          btnActiveLight, btnActiveModerate, btnActiveSedentary);
    }
    // Example: if btnActiveLight is absent, id equals R.id.btnActiveLight here, and
    // getResourceName turns it into a full name of the form package:id/btnActiveLight for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
