/*
 * Wraps a layout whose root is a single image view, so the root and the icon are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.norvelio.weight_loss_calculator.R;

/**
 * View binding for {@link #getRoot() }.
 */
public final class ItemProfileIconBinding implements ViewBinding {
  private final AppCompatImageView root;

  public final AppCompatImageView icon;

  private ItemProfileIconBinding(AppCompatImageView root, AppCompatImageView icon) {
    this.root = root;
    this.icon = icon;
  }

  @Override
  public AppCompatImageView getRoot() {
    return root;
  }

  public static ItemProfileIconBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookup can fail here, so the explicit null check is what rejects a null root; without
   * it the casts would pass null through. A root that is not an AppCompatImageView throws
   * ClassCastException.
   */
  public static ItemProfileIconBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView icon = (AppCompatImageView) rootView;

    return new ItemProfileIconBinding((AppCompatImageView) rootView, icon);
  }
}
