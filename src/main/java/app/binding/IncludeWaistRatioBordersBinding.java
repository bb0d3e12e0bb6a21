/*
 * Binds a layout of five border rows and their five range texts to typed fields. There is only
 * bind and no inflate, so the caller passes a view that was already inflated. bind looks up all
 * ten views by id in a fixed order and throws on the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;

/**
 * Binding for the waist ratio borders include: a LinearLayout root holding five border rows and
 * their range texts. All ten views are required.
 */
public final class IncludeWaistRatioBordersBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout borderNormal;
  @NonNull
  public final LinearLayout borderObese;
  @NonNull
  public final LinearLayout borderOverweight;
  @NonNull
  public final LinearLayout borderSevere;
  @NonNull
  public final LinearLayout borderUnderweight;
  @NonNull
  public final TextView rangeNormal;
  @NonNull
  public final TextView rangeObese;
  @NonNull
  public final TextView rangeOverweight;
  @NonNull
  public final TextView rangeSevere;
  @NonNull
  public final TextView rangeUnderweight;
  private IncludeWaistRatioBordersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout borderNormal,
      @NonNull LinearLayout borderObese,
      @NonNull LinearLayout borderOverweight,
      @NonNull LinearLayout borderSevere,
      @NonNull LinearLayout borderUnderweight,
      @NonNull TextView rangeNormal,
      @NonNull TextView rangeObese,
      @NonNull TextView rangeOverweight,
      @NonNull TextView rangeSevere,
      @NonNull TextView rangeUnderweight) {
    this.rootView = rootView;
    this.borderNormal = borderNormal;
    this.borderObese = borderObese;
    this.borderOverweight = borderOverweight;
    this.borderSevere = borderSevere;
    this.borderUnderweight = borderUnderweight;
    this.rangeNormal = rangeNormal;
    this.rangeObese = rangeObese;
    this.rangeOverweight = rangeOverweight;
    this.rangeSevere = rangeSevere;
    this.rangeUnderweight = rangeUnderweight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWaistRatioBordersBinding bind(@NonNull View rootView) {
    int id;
    // This is a labelled block: a null lookup breaks to the throw after it, while id names the
    // view that was sought. A run that finds every view ends in the return inside the block and
    // never reaches the throw.
    missingId: {
      // All five borders are checked before any range text, each group in the order normal, obese,
      // overweight, severe, underweight. So when a border and a range are both absent, the error
      // names the border.
      id = R.id.borderNormal;
      LinearLayout borderNormal = ViewBindings.findChildViewById(rootView, id);
      if (borderNormal == null) {
        break missingId;
      }

      id = R.id.borderObese;
      LinearLayout borderObese = ViewBindings.findChildViewById(rootView, id);
      if (borderObese == null) {
        break missingId;
      }

      id = R.id.borderOverweight;
      LinearLayout borderOverweight = ViewBindings.findChildViewById(rootView, id);
      if (borderOverweight == null) {
        break missingId;
      }

      id = R.id.borderSevere;
      LinearLayout borderSevere = ViewBindings.findChildViewById(rootView, id);
      if (borderSevere == null) {
        break missingId;
      }

      id = R.id.borderUnderweight;
      LinearLayout borderUnderweight = ViewBindings.findChildViewById(rootView, id);
      if (borderUnderweight == null) {
        break missingId;
      }

      id = R.id.rangeNormal;
      TextView rangeNormal = ViewBindings.findChildViewById(rootView, id);
      if (rangeNormal == null) {
        break missingId;
      }

      id = R.id.rangeObese;
      TextView rangeObese = ViewBindings.findChildViewById(rootView, id);
      if (rangeObese == null) {
        break missingId;
      }

      id = R.id.rangeOverweight;
      TextView rangeOverweight = ViewBindings.findChildViewById(rootView, id);
      if (rangeOverweight == null) {
        break missingId;
      }

      id = R.id.rangeSevere;
      TextView rangeSevere = ViewBindings.findChildViewById(rootView, id);
      if (rangeSevere == null) {
        break missingId;
      }

      id = R.id.rangeUnderweight;
      TextView rangeUnderweight = ViewBindings.findChildViewById(rootView, id);
      if (rangeUnderweight == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and a different root type throws
      // ClassCastException.
      return new IncludeWaistRatioBordersBinding((LinearLayout) rootView, borderNormal, borderObese, borderOverweight, borderSevere, borderUnderweight, rangeNormal, rangeObese, rangeOverweight, rangeSevere, rangeUnderweight);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
