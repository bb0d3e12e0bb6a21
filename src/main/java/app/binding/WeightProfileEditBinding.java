/*
 * Binds a ConstraintLayout root holding an app bar, a toolbar, two image buttons, a date button, a
 * floating action button, a text input, a RulerView, a ToggleButtonLayout and several labels into
 * one object. It offers two routes in. inflate builds the layout from
 * R.layout.activity_weight_profile_edit and passes the new root to bind. bind looks up the fifteen
 * required children by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. Both routes therefore end in bind, and a returned binding has every public field
 * non-null and fixed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RulerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeightProfileEditBinding implements ViewBinding {
  /**
   * The root produced by inflate, or handed to bind directly, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnGenderMan;

  @NonNull
  public final ImageButton btnGenderWoman;

  @NonNull
  public final MaterialButton btnUserBirthdate;

  @NonNull
  public final FloatingActionButton fabSaveProfile;

  @NonNull
  public final AppCompatImageView indicator;

  @NonNull
  public final TextInputLayout inputUserName;

  /**
   * Declared as plain View, and its lookup in bind has no cast, so any widget type under this id
   * is accepted.
   */
  @NonNull
  public final View ivGenderSeparateLine;

  /**
   * Uses the same id as the height picker elsewhere in the app; lookups here are scoped to this
   * root, so the two layouts do not clash.
   */
  @NonNull
  public final RulerView rulerPickerHeight;

  @NonNull
  public final ToggleButtonLayout togglesHeight;

  @NonNull
  public final MaterialToolbar toolbarEditProfile;

  @NonNull
  public final TextView tvHeightValue;

  @NonNull
  public final TextView tvLabelBirthDate;

  @NonNull
  public final TextView tvLabelGender;

  @NonNull
  public final TextView tvLabelHeight;

  /**
   * Several parameters share a type (two ImageButtons, four TextViews), so the call in bind must
   * keep this exact order or fields are filled wrongly without a compile error.
   */
  private WeightProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton btnGenderMan,
      @NonNull ImageButton btnGenderWoman, @NonNull MaterialButton btnUserBirthdate,
      @NonNull FloatingActionButton fabSaveProfile, @NonNull AppCompatImageView indicator,
      @NonNull TextInputLayout inputUserName, @NonNull View ivGenderSeparateLine,
      @NonNull RulerView rulerPickerHeight, @NonNull ToggleButtonLayout togglesHeight,
      @NonNull MaterialToolbar toolbarEditProfile, @NonNull TextView tvHeightValue,
      @NonNull TextView tvLabelBirthDate, @NonNull TextView tvLabelGender,
      @NonNull TextView tvLabelHeight) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnGenderMan = btnGenderMan;
    this.btnGenderWoman = btnGenderWoman;
    this.btnUserBirthdate = btnUserBirthdate;
    this.fabSaveProfile = fabSaveProfile;
    this.indicator = indicator;
    this.inputUserName = inputUserName;
    this.ivGenderSeparateLine = ivGenderSeparateLine;
    this.rulerPickerHeight = rulerPickerHeight;
    this.togglesHeight = togglesHeight;
    this.toolbarEditProfile = toolbarEditProfile;
    this.tvHeightValue = tvHeightValue;
    this.tvLabelBirthDate = tvLabelBirthDate;
    this.tvLabelGender = tvLabelGender;
    this.tvLabelHeight = tvLabelHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the new root gets no parent-derived layout params and
    // is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout params suited to
    // parent without adding the view. With attachment done separately below, the returned View is
    // always the layout's own root, not parent.
    View root = inflater.inflate(R.layout.activity_weight_profile_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attachment, so on failure the view has already been added to parent
    // before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static WeightProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that returned null; the ids are checked in field
    // order, starting with appBarLayout.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnGenderMan;
      ImageButton btnGenderMan = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGenderMan == null) {
        break missingId;
      }

      id = R.id.btnGenderWoman;
      ImageButton btnGenderWoman = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGenderWoman == null) {
        break missingId;
      }

      id = R.id.btnUserBirthdate;
      MaterialButton btnUserBirthdate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUserBirthdate == null) {
        break missingId;
      }

      id = R.id.fabSaveProfile;
      FloatingActionButton fabSaveProfile = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabSaveProfile == null) {
        break missingId;
      }

      id = R.id.indicator;
      AppCompatImageView indicator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.inputUserName;
      TextInputLayout inputUserName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputUserName == null) {
        break missingId;
      }

      id = R.id.ivGenderSeparateLine;
      // Unlike the other lookups this one is not cast, matching the plain View field type.
      View ivGenderSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderSeparateLine == null) {
        break missingId;
      }

      id = R.id.rulerPickerHeight;
      // A view under this id that is not the app's RulerView throws ClassCastException here
      // instead of taking the missing-id path.
      RulerView rulerPickerHeight = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerPickerHeight == null) {
        break missingId;
      }

      id = R.id.togglesHeight;
      ToggleButtonLayout togglesHeight = (ToggleButtonLayout) ViewBindings.findChildViewById(rootView, id);
      if (togglesHeight == null) {
        break missingId;
      }

      id = R.id.toolbarEditProfile;
      MaterialToolbar toolbarEditProfile = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditProfile == null) {
        break missingId;
      }

      id = R.id.tvHeightValue;
      TextView tvHeightValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeightValue == null) {
        break missingId;
      }

      id = R.id.tvLabelBirthDate;
      TextView tvLabelBirthDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBirthDate == null) {
        break missingId;
      }

      id = R.id.tvLabelGender;
      TextView tvLabelGender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGender == null) {
        break missingId;
      }

      id = R.id.tvLabelHeight;
      TextView tvLabelHeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHeight == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the root cast then fails only if the
      // layout root is not a ConstraintLayout.
      return new WeightProfileEditBinding((ConstraintLayout) rootView, appBarLayout, btnGenderMan,
          btnGenderWoman, btnUserBirthdate, fabSaveProfile, indicator, inputUserName,
          ivGenderSeparateLine, rulerPickerHeight, togglesHeight, toolbarEditProfile, tvHeightValue,
          tvLabelBirthDate, tvLabelGender, tvLabelHeight);
    }
    // If, for example, fabSaveProfile is missing, the four lookups before it passed and the
    // message names its entry; the ten later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
