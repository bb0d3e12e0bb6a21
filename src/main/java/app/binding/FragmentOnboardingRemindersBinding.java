/*
 * Binds fragment_onboarding_reminders to typed fields. inflate creates the layout and hands it to
 * bind, which looks up the eleven required child views in a fixed order. bind throws on the first
 * view it cannot find, so a binding is returned only when every field is filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the onboarding reminders layout (fragment_onboarding_reminders): the set-reminder button,
 * the denied message, and the time button with the seven day toggles.
 */
public final class FragmentOnboardingRemindersBinding implements ViewBinding {
  /**
   * The root stays private and is returned by getRoot, while the child views are public fields for
   * callers to use directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSetReminder;

  @NonNull
  public final TextView tvPermissionDenied;

  @NonNull
  public final LinearLayout groupReminderControls;

  @NonNull
  public final MaterialButton timeButton;

  /**
   * The day toggles are typed as CompoundButton, so the layout may use any checkable button
   * subclass for them.
   */
  @NonNull
  public final CompoundButton monday;

  @NonNull
  public final CompoundButton tuesday;

  @NonNull
  public final CompoundButton wednesday;

  @NonNull
  public final CompoundButton thursday;

  @NonNull
  public final CompoundButton friday;

  @NonNull
  public final CompoundButton saturday;

  @NonNull
  public final CompoundButton sunday;

  private FragmentOnboardingRemindersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSetReminder,
      @NonNull TextView tvPermissionDenied,
      @NonNull LinearLayout groupReminderControls,
      @NonNull MaterialButton timeButton,
      @NonNull CompoundButton monday,
      @NonNull CompoundButton tuesday,
      @NonNull CompoundButton wednesday,
      @NonNull CompoundButton thursday,
      @NonNull CompoundButton friday,
      @NonNull CompoundButton saturday,
      @NonNull CompoundButton sunday) {
    this.rootView = rootView;
    this.btnSetReminder = btnSetReminder;
    this.tvPermissionDenied = tvPermissionDenied;
    this.groupReminderControls = groupReminderControls;
    this.timeButton = timeButton;
    this.monday = monday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
    this.thursday = thursday;
    this.friday = friday;
    this.saturday = saturday;
    this.sunday = sunday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that inflation can use its layout params. The view is attached by
    // hand below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_onboarding_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRemindersBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the failure path. Each null lookup breaks out of it to the throw
    // below, with id still holding the id that failed, and only a full set of views reaches the
    // return.
    missingId: {
      id = R.id.btnSetReminder;
      MaterialButton btnSetReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnSetReminder == null) {
        break missingId;
      }

      id = R.id.tvPermissionDenied;
      TextView tvPermissionDenied = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDenied == null) {
        break missingId;
      }

      id = R.id.groupReminderControls;
      LinearLayout groupReminderControls = ViewBindings.findChildViewById(rootView, id);
      if (groupReminderControls == null) {
        break missingId;
      }

      id = R.id.timeButton;
      MaterialButton timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      // The days are looked up Monday through Sunday, so if several are absent the error names the
      // earliest in that order.
      id = R.id.monday;
      CompoundButton monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      CompoundButton tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      CompoundButton wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      id = R.id.thursday;
      CompoundButton thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.friday;
      CompoundButton friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.saturday;
      CompoundButton saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      CompoundButton sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout.
      return new FragmentOnboardingRemindersBinding((LinearLayout) rootView, btnSetReminder, tvPermissionDenied, groupReminderControls, timeButton, monday, tuesday, wednesday, thursday, friday, saturday, sunday);
    }
    // This local shares its name with the block label. Java keeps labels in a separate namespace,
    // so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never hold a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
