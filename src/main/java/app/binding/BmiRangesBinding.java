/*
 * Wraps an already inflated layout whose root is a LinearLayout, resolving ten required
 * descendants (five range TextViews and five LinearLayout containers) once so that callers read
 * them as fields instead of repeating lookups. The only way to get an instance is bind, which
 * checks every id in a fixed order and then hands the views to the private constructor. If a view
 * is absent, bind aborts with a NullPointerException that names it. The caller supplies the root
 * view, since no inflate helper is present.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;

public final class BmiRangesBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bmiRangeMorbObese;

  @NonNull
  public final TextView bmiRangeNormal;

  @NonNull
  public final TextView bmiRangeObese;

  @NonNull
  public final TextView bmiRangeOverweight;

  @NonNull
  public final TextView bmiRangeUnderWeight;

  @NonNull
  public final LinearLayout containerMorbidlyObese;

  @NonNull
  public final LinearLayout containerNormal;

  @NonNull
  public final LinearLayout containerObese;

  @NonNull
  public final LinearLayout containerOverweight;

  @NonNull
  public final LinearLayout containerUnderweight;

  /**
   * Private, so bind is the only caller, and every argument has already been checked non-null
   * there.
   */
  private BmiRangesBinding(@NonNull LinearLayout rootView, @NonNull TextView bmiRangeMorbObese,
      @NonNull TextView bmiRangeNormal, @NonNull TextView bmiRangeObese,
      @NonNull TextView bmiRangeOverweight, @NonNull TextView bmiRangeUnderWeight,
      @NonNull LinearLayout containerMorbidlyObese, @NonNull LinearLayout containerNormal,
      @NonNull LinearLayout containerObese, @NonNull LinearLayout containerOverweight,
      @NonNull LinearLayout containerUnderweight) {
    this.rootView = rootView;
    this.bmiRangeMorbObese = bmiRangeMorbObese;
    this.bmiRangeNormal = bmiRangeNormal;
    this.bmiRangeObese = bmiRangeObese;
    this.bmiRangeOverweight = bmiRangeOverweight;
    this.bmiRangeUnderWeight = bmiRangeUnderWeight;
    this.containerMorbidlyObese = containerMorbidlyObese;
    this.containerNormal = containerNormal;
    this.containerObese = containerObese;
    this.containerOverweight = containerOverweight;
    this.containerUnderweight = containerUnderweight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView itself to be a LinearLayout, because the cast in the return throws
   * ClassCastException otherwise. The ids are searched among its descendants only, and each typed
   * assignment throws ClassCastException if the view under an id has another type.
   */
  @NonNull
  public static BmiRangesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.bmiRangeMorbObese;
      TextView bmiRangeMorbObese = ViewBindings.findChildViewById(rootView, id);
      if (bmiRangeMorbObese == null) {
        break missingId;
      }

      id = R.id.bmiRangeNormal;
      TextView bmiRangeNormal = ViewBindings.findChildViewById(rootView, id);
      if (bmiRangeNormal == null) {
        break missingId;
      }

      id = R.id.bmiRangeObese;
      TextView bmiRangeObese = ViewBindings.findChildViewById(rootView, id);
      if (bmiRangeObese == null) {
        break missingId;
      }

      id = R.id.bmiRangeOverweight;
      TextView bmiRangeOverweight = ViewBindings.findChildViewById(rootView, id);
      if (bmiRangeOverweight == null) {
        break missingId;
      }

      // This lookup uses the id bmiRangeUnderWeigh as it stands, so an error message here would
      // name that id.
      id = R.id.bmiRangeUnderWeigh;
      TextView bmiRangeUnderWeight = ViewBindings.findChildViewById(rootView, id);
      if (bmiRangeUnderWeight == null) {
        break missingId;
      }

      id = R.id.containerMorbidlyObese;
      LinearLayout containerMorbidlyObese = ViewBindings.findChildViewById(rootView, id);
      if (containerMorbidlyObese == null) {
        break missingId;
      }

      id = R.id.containerNormal;
      LinearLayout containerNormal = ViewBindings.findChildViewById(rootView, id);
      if (containerNormal == null) {
        break missingId;
      }

      id = R.id.containerObese;
      LinearLayout containerObese = ViewBindings.findChildViewById(rootView, id);
      if (containerObese == null) {
        break missingId;
      }

      id = R.id.containerOverweight;
      LinearLayout containerOverweight = ViewBindings.findChildViewById(rootView, id);
      if (containerOverweight == null) {
        break missingId;
      }

      id = R.id.containerUnderweight;
      LinearLayout containerUnderweight = ViewBindings.findChildViewById(rootView, id);
      if (containerUnderweight == null) {
        break missingId;
      }

      return new BmiRangesBinding((LinearLayout) rootView, bmiRangeMorbObese, bmiRangeNormal,
          bmiRangeObese, bmiRangeOverweight, bmiRangeUnderWeight, containerMorbidlyObese,
          containerNormal, containerObese, containerOverweight, containerUnderweight);
    }
    // Reached only through break, so id holds the first absent view in lookup order. For example,
    // with bmiRangeNormal absent the message ends in the full package:type/entry resource name of
    // R.id.bmiRangeNormal, and the eight later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
