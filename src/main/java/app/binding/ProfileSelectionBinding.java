/*
 * Binds a profile card whose MaterialCardView root holds a menu button, a small line chart, an
 * icon and three text views. inflate passes the new root to bind. bind resolves each child in turn
 * and either builds a fully populated binding or throws NullPointerException naming the first
 * missing id. The chart field is the charting library's LineChart, so callers configure and fill
 * it through that library's API.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

public final class ProfileSelectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnProfileMenu;

  /**
   * The field name is camelCase, while the lookup below uses the layout id as written,
   * chart_measure_mini.
   */
  @NonNull
  public final LineChart chartMeasureMini;

  @NonNull
  public final AppCompatImageView ivProfileIcon;

  @NonNull
  public final TextView tvLastRecordDate;

  @NonNull
  public final TextView tvLastRecordLength;

  @NonNull
  public final TextView tvProfileName;

  private ProfileSelectionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnProfileMenu, @NonNull LineChart chartMeasureMini,
      @NonNull AppCompatImageView ivProfileIcon, @NonNull TextView tvLastRecordDate,
      @NonNull TextView tvLastRecordLength, @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.btnProfileMenu = btnProfileMenu;
    this.chartMeasureMini = chartMeasureMini;
    this.ivProfileIcon = ivProfileIcon;
    this.tvLastRecordDate = tvLastRecordDate;
    this.tvLastRecordLength = tvLastRecordLength;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Callers always pass a parent argument. It may be null only when attachToParent is false,
   * because addView is called on it otherwise.
   */
  @NonNull
  public static ProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the card root is returned and bound; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_measure_profile_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // id holds the current lookup, so after a break it names the first view that was not found.
    missingId: {
      id = R.id.btnProfileMenu;
      ImageButton btnProfileMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileMenu == null) {
        break missingId;
      }

      id = R.id.chart_measure_mini;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. An id placed on the card root would therefore not be found by this call.
      LineChart chartMeasureMini = ViewBindings.findChildViewById(rootView, id);
      if (chartMeasureMini == null) {
        break missingId;
      }

      id = R.id.ivProfileIcon;
      AppCompatImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileIcon == null) {
        break missingId;
      }

      id = R.id.tvLastRecordDate;
      TextView tvLastRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRecordDate == null) {
        break missingId;
      }

      id = R.id.tvLastRecordLength;
      TextView tvLastRecordLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRecordLength == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a MaterialCardView.
      return new ProfileSelectionBinding((MaterialCardView) rootView, btnProfileMenu,
          chartMeasureMini, ivProfileIcon, tvLastRecordDate, tvLastRecordLength, tvProfileName);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
