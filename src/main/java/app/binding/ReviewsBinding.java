/*
 * Binds a reviews screen whose root is a ScrollView holding three review cards, a like circle and
 * three text views. Only bind is offered, so the caller must supply the already inflated root.
 * bind finds each child in turn and fails with a NullPointerException that names the first missing
 * id. Otherwise it builds a binding whose final fields never change.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.card.MaterialCardView;

public final class ReviewsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView cardReview1;

  @NonNull
  public final MaterialCardView cardReview2;

  @NonNull
  public final MaterialCardView cardReview3;

  @NonNull
  public final MaterialCardView circleLike;

  /**
   * Refers to the same ScrollView object as rootView; the two fields differ only in access, since
   * this one is public.
   */
  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView tvRated;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrusted;

  private ReviewsBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView cardReview1,
      @NonNull MaterialCardView cardReview2, @NonNull MaterialCardView cardReview3,
      @NonNull MaterialCardView circleLike, @NonNull ScrollView contentScroll,
      @NonNull TextView tvRated, @NonNull TextView tvTitle, @NonNull TextView tvTrusted) {
    this.rootView = rootView;
    this.cardReview1 = cardReview1;
    this.cardReview2 = cardReview2;
    this.cardReview3 = cardReview3;
    this.circleLike = circleLike;
    this.contentScroll = contentScroll;
    this.tvRated = tvRated;
    this.tvTitle = tvTitle;
    this.tvTrusted = tvTrusted;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // id holds the id being looked up, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.cardReview1;
      MaterialCardView cardReview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardReview1 == null) {
        break missingId;
      }

      id = R.id.cardReview2;
      MaterialCardView cardReview2 = ViewBindings.findChildViewById(rootView, id);
      if (cardReview2 == null) {
        break missingId;
      }

      id = R.id.cardReview3;
      MaterialCardView cardReview3 = ViewBindings.findChildViewById(rootView, id);
      if (cardReview3 == null) {
        break missingId;
      }

      id = R.id.circleLike;
      MaterialCardView circleLike = ViewBindings.findChildViewById(rootView, id);
      if (circleLike == null) {
        break missingId;
      }

      // The scroll view is the root itself, and findChildViewById only searches below the root, so
      // it is taken by casting. This cast throws ClassCastException early, before the remaining
      // lookups, if the root is not a ScrollView.
      ScrollView contentScroll = (ScrollView) rootView;

      id = R.id.tvRated;
      TextView tvRated = ViewBindings.findChildViewById(rootView, id);
      if (tvRated == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTrusted;
      TextView tvTrusted = ViewBindings.findChildViewById(rootView, id);
      if (tvTrusted == null) {
        break missingId;
      }

      // Casts the same root again; rootView and contentScroll are both set to this one object.
      return new ReviewsBinding((ScrollView) rootView, cardReview1, cardReview2, cardReview3,
          circleLike, contentScroll, tvRated, tvTitle, tvTrusted);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
