/*
 * Binds one card of the premium-features carousel: a title, a description and an image inside a
 * ConstraintLayout root. inflate goes straight to bind. bind fetches the three views in order and
 * fails with a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;

public final class PremiumFeatureCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardTitle;

  private PremiumFeatureCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardDescription, @NonNull ImageView cardImage, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardDescription = cardDescription;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing the intended container as parent, with attachToParent false, gives the root layout
   * parameters from that container without adding it. Adding is then left to whoever owns the
   * container.
   */
  @NonNull
  public static PremiumFeatureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the card root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.item_carousel_premium_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumFeatureCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // id keeps the id being looked up, so a break leaves it naming the missing view.
    missingId: {
      // Lookups run as description, image, title. If several are absent, only the first in this
      // order is reported.
      id = R.id.cardDescription;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the card root is not a ConstraintLayout.
      return new PremiumFeatureCardBinding((ConstraintLayout) rootView, cardDescription, cardImage,
          cardTitle);
    }
    // The full resource name makes the message point at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
