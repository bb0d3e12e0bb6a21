/*
 * Gathers the views of a layout containing a RulerView, a ToggleButtonLayout, an indicator image,
 * an ImageView, a guideline and three text views under a ConstraintLayout root. bind fetches them
 * by id in declaration order and stops at the first one it cannot find, reporting it by resource
 * name through a NullPointerException. A returned binding holds only non-null references that stay
 * fixed for its lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RulerView;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeightPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final AppCompatImageView indicator;

  @NonNull
  public final ImageView ivMascot;

  /**
   * Typed as the app's own RulerView, so the cast in bind ties this layout to that class.
   */
  @NonNull
  public final RulerView rulerPickerHeight;

  @NonNull
  public final ToggleButtonLayout togglesHeight;

  @NonNull
  public final TextView tvHeightValue;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the non-null guarantee on every field rests on the checks in bind.
   */
  private HeightPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull AppCompatImageView indicator,
      @NonNull ImageView ivMascot, @NonNull RulerView rulerPickerHeight,
      @NonNull ToggleButtonLayout togglesHeight, @NonNull TextView tvHeightValue,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.indicator = indicator;
    this.ivMascot = ivMascot;
    this.rulerPickerHeight = rulerPickerHeight;
    this.togglesHeight = togglesHeight;
    this.tvHeightValue = tvHeightValue;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeightPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and that order decides which id the exception names when
    // more than one view is absent.
    missingId: {
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.indicator;
      AppCompatImageView indicator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivMascot;
      ImageView ivMascot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMascot == null) {
        break missingId;
      }

      id = R.id.rulerPickerHeight;
      // A view under this id that is not a RulerView throws ClassCastException here instead of
      // reaching the missing-id message.
      RulerView rulerPickerHeight = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerPickerHeight == null) {
        break missingId;
      }

      id = R.id.togglesHeight;
      ToggleButtonLayout togglesHeight = (ToggleButtonLayout) ViewBindings.findChildViewById(rootView, id);
      if (togglesHeight == null) {
        break missingId;
      }

      id = R.id.tvHeightValue;
      TextView tvHeightValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeightValue == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found; a root of another type then
      // fails with ClassCastException.
      return new HeightPickerBinding((ConstraintLayout) rootView, guidelineCenter, indicator,
          ivMascot, rulerPickerHeight, togglesHeight, tvHeightValue, tvSubtitle, tvTitle);
    }
    // If, say, only tvHeightValue is missing, the first five lookups succeed, id equals
    // R.id.tvHeightValue, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
