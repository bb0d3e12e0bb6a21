/*
 * Binds the after-weight-record dialog layout. Its four required children are a divider and three
 * TextViews for author, change message and quote. They are looked up in bind and stored as final
 * fields, and the first missing id aborts with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAfterWeightRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView changeMessage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView quote;

  private DialogAfterWeightRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView author, @NonNull TextView changeMessage, @NonNull View divider,
      @NonNull TextView quote) {
    this.rootView = rootView;
    this.author = author;
    this.changeMessage = changeMessage;
    this.divider = divider;
    this.quote = quote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAfterWeightRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAfterWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the root is attached only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_after_weight_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAfterWeightRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow id-name order: divider, tvAuthor, tvChangeMsg, tvQuote. That order, not the
      // constructor's, decides which id is reported when several are missing.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView author = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      // The changeMessage field comes from the id tvChangeMsg, and author from tvAuthor.
      id = R.id.tvChangeMsg;
      TextView changeMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeMessage == null) {
        break missingId;
      }

      id = R.id.tvQuote;
      TextView quote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      // Arguments follow the constructor order author, changeMessage, divider, quote. Swapping two
      // of the three TextViews would compile and show each text in the wrong place.
      return new DialogAfterWeightRecordBinding((ConstraintLayout) rootView, author, changeMessage,
          divider, quote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
