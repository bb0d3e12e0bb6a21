/*
 * Binds a card-shaped view tree rooted in a MaterialCardView to typed fields for its two buttons,
 * four icons, two labels and one separator image. The static bind method is the only way to build
 * an instance. It looks up all nine children by ID in a fixed order and calls the private
 * constructor only once each one is found, so every field on an existing object is non-null. There
 * is no inflate method: callers hand bind a tree they already hold, and getRoot returns that same
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The fields are public and final and are set once from bind, so callers read the views directly
 * but can never rebind them.
 */
public final class DiaryStatisticCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnDiary;

  @NonNull
  public final MaterialButton btnStatistic;

  @NonNull
  public final ImageView ivChevronDiary;

  @NonNull
  public final ImageView ivChevronStatistic;

  @NonNull
  public final ImageView ivDiary;

  @NonNull
  public final ImageView ivStatistic;

  @NonNull
  public final TextView tvDiaryLabel;

  @NonNull
  public final TextView tvStatisticLabel;

  @NonNull
  public final android.widget.ImageView viewSeparatorTrackable;

  private DiaryStatisticCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnDiary, @NonNull MaterialButton btnStatistic,
      @NonNull ImageView ivChevronDiary, @NonNull ImageView ivChevronStatistic,
      @NonNull ImageView ivDiary, @NonNull ImageView ivStatistic, @NonNull TextView tvDiaryLabel,
      @NonNull TextView tvStatisticLabel, @NonNull android.widget.ImageView viewSeparatorTrackable) {
    this.rootView = rootView;
    this.btnDiary = btnDiary;
    this.btnStatistic = btnStatistic;
    this.ivChevronDiary = ivChevronDiary;
    this.ivChevronStatistic = ivChevronStatistic;
    this.ivDiary = ivDiary;
    this.ivStatistic = ivStatistic;
    this.tvDiaryLabel = tvDiaryLabel;
    this.tvStatisticLabel = tvStatisticLabel;
    this.viewSeparatorTrackable = viewSeparatorTrackable;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryStatisticCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in this order, and the exception names only the first gap. With both ivDiary and
    // tvDiaryLabel absent, the message cites ivDiary.
    missingId: {
      id = R.id.btnDiary;
      // findChildViewById is generic, so this assignment casts the found view. A view with this ID
      // but another class throws ClassCastException here, not the missing-view exception.
      MaterialButton btnDiary = ViewBindings.findChildViewById(rootView, id);
      if (btnDiary == null) {
        break missingId;
      }

      id = R.id.btnStatistic;
      MaterialButton btnStatistic = ViewBindings.findChildViewById(rootView, id);
      if (btnStatistic == null) {
        break missingId;
      }

      id = R.id.ivChevronDiary;
      ImageView ivChevronDiary = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronDiary == null) {
        break missingId;
      }

      id = R.id.ivChevronStatistic;
      ImageView ivChevronStatistic = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronStatistic == null) {
        break missingId;
      }

      id = R.id.ivDiary;
      ImageView ivDiary = ViewBindings.findChildViewById(rootView, id);
      if (ivDiary == null) {
        break missingId;
      }

      id = R.id.ivStatistic;
      ImageView ivStatistic = ViewBindings.findChildViewById(rootView, id);
      if (ivStatistic == null) {
        break missingId;
      }

      id = R.id.tvDiaryLabel;
      TextView tvDiaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryLabel == null) {
        break missingId;
      }

      id = R.id.tvStatisticLabel;
      TextView tvStatisticLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticLabel == null) {
        break missingId;
      }

      id = R.id.viewSeparatorTrackable;
      android.widget.ImageView viewSeparatorTrackable = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTrackable == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a MaterialCardView
      // throws ClassCastException at this point.
      return new DiaryStatisticCardBinding((MaterialCardView) rootView, btnDiary, btnStatistic,
          ivChevronDiary, ivChevronStatistic, ivDiary, ivStatistic, tvDiaryLabel, tvStatisticLabel,
          viewSeparatorTrackable);
    }
    // getResourceName turns the int ID back into its full package:type/entry name, such as one
    // ending in id/btnStatistic, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
