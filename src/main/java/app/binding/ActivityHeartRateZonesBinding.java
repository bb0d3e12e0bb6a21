/*
 * Holds typed, final references to the seventeen views of the heart-rate-zones layout that the
 * class binds, among them two image buttons, five CardRowView rows, a RulerView and several text
 * views. Callers get an instance either from an inflate method, which inflates the layout and then
 * binds it, or from bind on a view they inflated themselves. bind checks each view in declaration
 * order and builds the object only when all are present, so no instance holds a null field.
 * Otherwise it throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.CardRowView;
import com.norvelio.weight_loss_calculator.views.RulerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHeartRateZonesBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and it is the view bind searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnGenderMan;

  @NonNull
  public final ImageButton btnGenderWoman;

  /**
   * Declared as plain View, so the lookup below needs no cast and accepts any view class with this
   * ID.
   */
  @NonNull
  public final View ivGenderSeparateLine;

  @NonNull
  public final CardRowView rowAerobic;

  @NonNull
  public final CardRowView rowBasic;

  @NonNull
  public final CardRowView rowMaximum;

  @NonNull
  public final CardRowView rowOverall;

  @NonNull
  public final CardRowView rowPerformance;

  @NonNull
  public final RulerView rulerPickerAge;

  @NonNull
  public final MaterialToolbar toolbarCalculatorHeartRateZone;

  @NonNull
  public final TextView tvAgeValue;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvMaximumHeartRate;

  @NonNull
  public final TextView tvMaximumHeartRateValue;

  @NonNull
  public final TextView tvRulerAge;

  /**
   * Only bind calls this, after every lookup has succeeded; it copies the eighteen references into
   * final fields unchanged.
   */
  private ActivityHeartRateZonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton btnGenderMan, @NonNull ImageButton btnGenderWoman,
      @NonNull View ivGenderSeparateLine, @NonNull CardRowView rowAerobic,
      @NonNull CardRowView rowBasic, @NonNull CardRowView rowMaximum,
      @NonNull CardRowView rowOverall, @NonNull CardRowView rowPerformance,
      @NonNull RulerView rulerPickerAge, @NonNull MaterialToolbar toolbarCalculatorHeartRateZone,
      @NonNull TextView tvAgeValue, @NonNull TextView tvBpm,
      @NonNull TextView tvMaximumHeartRate, @NonNull TextView tvMaximumHeartRateValue,
      @NonNull TextView tvRulerAge) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.btnGenderMan = btnGenderMan;
    this.btnGenderWoman = btnGenderWoman;
    this.ivGenderSeparateLine = ivGenderSeparateLine;
    this.rowAerobic = rowAerobic;
    this.rowBasic = rowBasic;
    this.rowMaximum = rowMaximum;
    this.rowOverall = rowOverall;
    this.rowPerformance = rowPerformance;
    this.rulerPickerAge = rulerPickerAge;
    this.toolbarCalculatorHeartRateZone = toolbarCalculatorHeartRateZone;
    this.tvAgeValue = tvAgeValue;
    this.tvBpm = tvBpm;
    this.tvMaximumHeartRate = tvMaximumHeartRate;
    this.tvMaximumHeartRateValue = tvMaximumHeartRateValue;
    this.tvRulerAge = tvRulerAge;
  }

  /**
   * Returns the root with its concrete type rather than the interface's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityHeartRateZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false, so inflate returns the layout root, which is what bind must
   * receive; a given parent still supplies layout params. The root is added to parent only when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ActivityHeartRateZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heart_rate_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the lookups run in field order, and the first one that finds nothing exits the
   * labelled block with id still set to the ID just tried. The casts assume the layout declares
   * each view with the class named here. A mismatch throws ClassCastException, as does a root that
   * is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityHeartRateZonesBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block is the only way to reach the throw below.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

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

      id = R.id.ivGenderSeparateLine;
      // Unlike the other lookups this one has no cast, because the field type is View.
      View ivGenderSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderSeparateLine == null) {
        break missingId;
      }

      id = R.id.rowAerobic;
      CardRowView rowAerobic = (CardRowView) ViewBindings.findChildViewById(rootView, id);
      if (rowAerobic == null) {
        break missingId;
      }

      id = R.id.rowBasic;
      CardRowView rowBasic = (CardRowView) ViewBindings.findChildViewById(rootView, id);
      if (rowBasic == null) {
        break missingId;
      }

      id = R.id.rowMaximum;
      CardRowView rowMaximum = (CardRowView) ViewBindings.findChildViewById(rootView, id);
      if (rowMaximum == null) {
        break missingId;
      }

      id = R.id.rowOverall;
      CardRowView rowOverall = (CardRowView) ViewBindings.findChildViewById(rootView, id);
      if (rowOverall == null) {
        break missingId;
      }

      id = R.id.rowPerformance;
      CardRowView rowPerformance = (CardRowView) ViewBindings.findChildViewById(rootView, id);
      if (rowPerformance == null) {
        break missingId;
      }

      id = R.id.rulerPickerAge;
      RulerView rulerPickerAge = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerPickerAge == null) {
        break missingId;
      }

      id = R.id.toolbarCalculatorHeartRateZone;
      MaterialToolbar toolbarCalculatorHeartRateZone = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarCalculatorHeartRateZone == null) {
        break missingId;
      }

      id = R.id.tvAgeValue;
      TextView tvAgeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgeValue == null) {
        break missingId;
      }

      id = R.id.tvBpm;
      TextView tvBpm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBpm == null) {
        break missingId;
      }

      id = R.id.tvMaximumHeartRate;
      TextView tvMaximumHeartRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumHeartRate == null) {
        break missingId;
      }

      id = R.id.tvMaximumHeartRateValue;
      TextView tvMaximumHeartRateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumHeartRateValue == null) {
        break missingId;
      }

      id = R.id.tvRulerAge;
      TextView tvRulerAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRulerAge == null) {
        break missingId;
      }

      // All seventeen lookups succeeded, so every argument is non-null.
      return new ActivityHeartRateZonesBinding((ConstraintLayout) rootView, adContainer,
          appBarLayout, btnGenderMan, btnGenderWoman, ivGenderSeparateLine, rowAerobic, rowBasic,
          rowMaximum, rowOverall, rowPerformance, rulerPickerAge, toolbarCalculatorHeartRateZone,
          tvAgeValue, tvBpm, tvMaximumHeartRate, tvMaximumHeartRateValue, tvRulerAge);
    }
    // Example: a layout missing only tvBpm passes the first thirteen lookups, and the fourteenth
    // returns null with id equal to R.id.tvBpm. getResourceName then turns that ID into the full
    // resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
