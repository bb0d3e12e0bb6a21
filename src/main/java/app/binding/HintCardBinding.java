/*
 * Binds a hint card rooted at a MaterialCardView that holds an action button and two text views.
 * bind looks up the three children by id. It throws a NullPointerException naming the first absent
 * one, or else builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HintCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * This is the root itself rather than a separate child: bind fills it by casting rootView, with
   * no id lookup.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView addingItemsHint;

  @NonNull
  public final TextView calculatorsTitleHint;

  private HintCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton actionButton,
      @NonNull MaterialCardView cardView, @NonNull TextView addingItemsHint,
      @NonNull TextView calculatorsTitleHint) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.addingItemsHint = addingItemsHint;
    this.calculatorsTitleHint = calculatorsTitleHint;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HintCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // This cast runs before the two text lookups, so a root of another class fails with
      // ClassCastException even when a text view is also missing.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.tvHintAddingItems;
      TextView addingItemsHint = ViewBindings.findChildViewById(rootView, id);
      if (addingItemsHint == null) {
        break missingId;
      }

      id = R.id.tvHintCalculatorsTitle;
      TextView calculatorsTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (calculatorsTitleHint == null) {
        break missingId;
      }

      // rootView and cardView are the same object here, so getRoot() and cardView always refer to
      // one view.
      return new HintCardBinding((MaterialCardView) rootView, actionButton, cardView,
          addingItemsHint, calculatorsTitleHint);
    }
    // The cast above never touches id, so id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
