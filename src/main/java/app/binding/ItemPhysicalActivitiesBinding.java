/*
 * Binds one row of the physical-activities list layout. A row holds a menu button, name and
 * duration texts, two kcal texts, a timer icon and a separator. Only the three-argument inflate is
 * offered, so callers always give the parent and whether to attach. bind resolves each child and
 * fails with a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPhysicalActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMenu;

  /**
   * The same object as the root view, so container and getRoot() refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView activityDuration;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final TextView kcal;

  @NonNull
  public final TextView kcalValue;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final ImageView timerIcon;

  private ItemPhysicalActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMenu, @NonNull ConstraintLayout container,
      @NonNull TextView activityDuration, @NonNull TextView activityName, @NonNull TextView kcal,
      @NonNull TextView kcalValue, @NonNull ImageView separator, @NonNull ImageView timerIcon) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.container = container;
    this.activityDuration = activityDuration;
    this.activityName = activityName;
    this.kcal = kcal;
    this.kcalValue = kcalValue;
    this.separator = separator;
    this.timerIcon = timerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhysicalActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is left to attachToParent.
    View root = inflater.inflate(R.layout.item_physical_activities, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhysicalActivitiesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnMenu;
      ImageButton btnMenu = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // Not looked up by id: findChildViewById skips the view it is given, so the root itself is
      // taken directly. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in id-name order: btnMenu, ivTimer, separator, tvActivityDuration,
      // tvActivityName, tvKcal, tvKcalValue. If ivTimer and tvKcal are both missing, ivTimer is
      // reported.
      id = R.id.ivTimer;
      ImageView timerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      // Unlike the View-typed separators in the screen bindings, this one must be an ImageView for
      // the cast to succeed.
      id = R.id.separator;
      ImageView separator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvActivityDuration;
      TextView activityDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityDuration == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      TextView activityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView kcal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kcal == null) {
        break missingId;
      }

      id = R.id.tvKcalValue;
      TextView kcalValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kcalValue == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container. The four TextView
      // arguments are adjacent, so a swap among them compiles without error.
      return new ItemPhysicalActivitiesBinding((ConstraintLayout) rootView, btnMenu, container,
          activityDuration, activityName, kcal, kcalValue, separator, timerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
