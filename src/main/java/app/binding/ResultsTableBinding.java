/*
 * Gives typed access to the five value cells of a results TableLayout: BMR, fast loss, maintain,
 * smooth gain and smooth loss. bind must receive the table itself, since it casts rootView to
 * TableLayout. It looks up the cells by ID in that order.
 */
package app.binding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;

public final class ResultsTableBinding implements ViewBinding {
  private final TableLayout root;

  public final TextView bmrValue;

  public final TextView fastLossValue;

  public final TextView maintainValue;

  public final TextView smoothGainValue;

  public final TextView smoothLossValue;

  private ResultsTableBinding(TableLayout root, TextView bmrValue, TextView fastLossValue,
      TextView maintainValue, TextView smoothGainValue, TextView smoothLossValue) {
    this.root = root;
    this.bmrValue = bmrValue;
    this.fastLossValue = fastLossValue;
    this.maintainValue = maintainValue;
    this.smoothGainValue = smoothGainValue;
    this.smoothLossValue = smoothLossValue;
  }

  @Override
  public TableLayout getRoot() {
    return root;
  }

  public static ResultsTableBinding bind(View rootView) {
    int id;
    // A labelled block used as an early exit. Any null lookup breaks to the throw below with id
    // left at the failing ID. The return inside is reached only when all five cells are found.
    missingId: {
      id = R.id.tvBmrValue;
      TextView bmrValue = ViewBindings.findChildViewById(rootView, id);
      if (bmrValue == null) {
        break missingId;
      }

      id = R.id.tvFastLossValue;
      TextView fastLossValue = ViewBindings.findChildViewById(rootView, id);
      if (fastLossValue == null) {
        break missingId;
      }

      id = R.id.tvMaintainValue;
      TextView maintainValue = ViewBindings.findChildViewById(rootView, id);
      if (maintainValue == null) {
        break missingId;
      }

      id = R.id.tvSmoothGainValue;
      TextView smoothGainValue = ViewBindings.findChildViewById(rootView, id);
      if (smoothGainValue == null) {
        break missingId;
      }

      id = R.id.tvSmoothLossValue;
      TextView smoothLossValue = ViewBindings.findChildViewById(rootView, id);
      if (smoothLossValue == null) {
        break missingId;
      }

      return new ResultsTableBinding((TableLayout) rootView, bmrValue, fastLossValue, maintainValue,
          smoothGainValue, smoothLossValue);
    }
    // Each failure yields a NullPointerException whose message is "Missing required view with ID:
    // " followed by the resource name. For example, the name ends in id/tvFastLossValue when the
    // first cell exists but the second does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
