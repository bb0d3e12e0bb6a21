/*
 * Gives typed access to the diary settings bottom sheet: close and save buttons, two radio groups
 * with four radio buttons, and three text labels. The only entry points are the three-argument
 * inflate and bind. inflate always passes its root to bind. bind either returns a binding with
 * every field non-null or throws NullPointerException naming the first missing id. The sheet's
 * root is a NestedScrollView, and getRoot returns it with that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;

public final class DiarySettingsSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnChartSettingsClose;

  @NonNull
  public final MaterialButton btnChartSettingsSave;

  /**
   * The radio buttons below are held apart from their groups. Which group each button lies in is
   * decided by the layout and is not checked here.
   */
  @NonNull
  public final RadioGroup groupDiaryItemSize;

  @NonNull
  public final RadioGroup groupShowPhotos;

  @NonNull
  public final AppCompatRadioButton rbCompactItem;

  @NonNull
  public final AppCompatRadioButton rbLargeItem;

  @NonNull
  public final AppCompatRadioButton rbOnlyWithPhotos;

  @NonNull
  public final AppCompatRadioButton rbShowAllItems;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitleDiarySettings;

  private DiarySettingsSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnChartSettingsClose,
      @NonNull MaterialButton btnChartSettingsSave, @NonNull RadioGroup groupDiaryItemSize,
      @NonNull RadioGroup groupShowPhotos, @NonNull AppCompatRadioButton rbCompactItem,
      @NonNull AppCompatRadioButton rbLargeItem, @NonNull AppCompatRadioButton rbOnlyWithPhotos,
      @NonNull AppCompatRadioButton rbShowAllItems, @NonNull TextView tvPhotos,
      @NonNull TextView tvSize, @NonNull TextView tvTitleDiarySettings) {
    this.rootView = rootView;
    this.btnChartSettingsClose = btnChartSettingsClose;
    this.btnChartSettingsSave = btnChartSettingsSave;
    this.groupDiaryItemSize = groupDiaryItemSize;
    this.groupShowPhotos = groupShowPhotos;
    this.rbCompactItem = rbCompactItem;
    this.rbLargeItem = rbLargeItem;
    this.rbOnlyWithPhotos = rbOnlyWithPhotos;
    this.rbShowAllItems = rbShowAllItems;
    this.tvPhotos = tvPhotos;
    this.tvSize = tvSize;
    this.tvTitleDiarySettings = tvTitleDiarySettings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload, so callers always pass a parent. The parent may be null
   * only when attachToParent is false.
   */
  @NonNull
  public static DiarySettingsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the sheet root rather than the
    // parent; adding to the parent happens below when requested.
    View root = inflater.inflate(R.layout.bottom_sheet_diary_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiarySettingsSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // id tracks the current lookup. For example, if both groupShowPhotos and tvSize are missing,
    // the error names groupShowPhotos because it is looked up first.
    missingId: {
      id = R.id.btnChartSettingsClose;
      MaterialButton btnChartSettingsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnChartSettingsClose == null) {
        break missingId;
      }

      id = R.id.btnChartSettingsSave;
      MaterialButton btnChartSettingsSave = ViewBindings.findChildViewById(rootView, id);
      if (btnChartSettingsSave == null) {
        break missingId;
      }

      id = R.id.groupDiaryItemSize;
      RadioGroup groupDiaryItemSize = ViewBindings.findChildViewById(rootView, id);
      if (groupDiaryItemSize == null) {
        break missingId;
      }

      id = R.id.groupShowPhotos;
      RadioGroup groupShowPhotos = ViewBindings.findChildViewById(rootView, id);
      if (groupShowPhotos == null) {
        break missingId;
      }

      id = R.id.rbCompactItem;
      // The declared type is AppCompatRadioButton, so a view of an unrelated class under this id
      // fails the cast at the assignment with ClassCastException.
      AppCompatRadioButton rbCompactItem = ViewBindings.findChildViewById(rootView, id);
      if (rbCompactItem == null) {
        break missingId;
      }

      id = R.id.rbLargeItem;
      AppCompatRadioButton rbLargeItem = ViewBindings.findChildViewById(rootView, id);
      if (rbLargeItem == null) {
        break missingId;
      }

      id = R.id.rbOnlyWithPhotos;
      AppCompatRadioButton rbOnlyWithPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rbOnlyWithPhotos == null) {
        break missingId;
      }

      id = R.id.rbShowAllItems;
      AppCompatRadioButton rbShowAllItems = ViewBindings.findChildViewById(rootView, id);
      if (rbShowAllItems == null) {
        break missingId;
      }

      id = R.id.tvPhotos;
      TextView tvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotos == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTitleDiarySettings;
      TextView tvTitleDiarySettings = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDiarySettings == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new DiarySettingsSheetBinding((NestedScrollView) rootView, btnChartSettingsClose,
          btnChartSettingsSave, groupDiaryItemSize, groupShowPhotos, rbCompactItem, rbLargeItem,
          rbOnlyWithPhotos, rbShowAllItems, tvPhotos, tvSize, tvTitleDiarySettings);
    }
    // The numeric id is turned into its full resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
