/*
 * Binds the weight_sheet layout to typed fields. inflate creates the layout, and bind looks up its
 * four buttons by id in order, throwing on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;

/**
 * The record action sheet (weight_sheet) shared by WeightRecordSheet and MeasureBottomSheet: view
 * photo, edit, delete and set as starting point.
 */
public final class WeightSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnViewPhoto;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final Button btnShare;

  private WeightSheetBinding(@NonNull LinearLayout rootView, @NonNull Button btnViewPhoto,
      @NonNull Button btnChange, @NonNull Button btnRemove, @NonNull Button btnShare) {
    this.rootView = rootView;
    this.btnViewPhoto = btnViewPhoto;
    this.btnChange = btnChange;
    this.btnRemove = btnRemove;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists, so callers must give the parent and say whether to
   * attach. parent supplies layout params, and attachToParent true needs it to be non-null.
   */
  @NonNull
  public static WeightSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weight_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw, leaving id set to the view it
    // could not find. The lookups run view photo, change, remove, then share.
    missingId: {
      id = R.id.btnViewPhoto;
      Button btnViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPhoto == null) {
        break missingId;
      }

      id = R.id.btnChange;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type of the rootView field.
      return new WeightSheetBinding((LinearLayout) rootView, btnViewPhoto, btnChange, btnRemove,
          btnShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
