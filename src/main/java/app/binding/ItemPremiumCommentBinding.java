/*
 * Turns a list item layout made of a card into references to five star images, a comment text and
 * a user-name text. Only the parent-taking inflate is offered, so an item is inflated with its
 * container's layout parameters. bind finds each child beneath the card root in order and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for {@link #getRoot() }.
 */
public final class ItemPremiumCommentBinding implements ViewBinding {
  private final MaterialCardView root;

  public final TextView comment;

  /**
   * The five star images are separate fields, star1 to star5, found by their own ids, not as a
   * list.
   */
  public final ImageView star1;

  public final ImageView star2;

  public final ImageView star3;

  public final ImageView star4;

  public final ImageView star5;

  public final TextView userName;

  private ItemPremiumCommentBinding(MaterialCardView root, ImageView star1,
      ImageView star2, ImageView star3, ImageView star4,
      ImageView star5, TextView comment, TextView userName) {
    this.root = root;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.comment = comment;
    this.userName = userName;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * The parent is passed so the inflater can give the card layout parameters that fit that
   * container, and the inflate call always uses attach false. When attachToParent is true the root
   * is added here, which needs a non-null parent; bind always receives the card itself.
   */
  public static ItemPremiumCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_premium_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup, so a null result breaks out of the labelled block with id naming
   * that view. The root must be a MaterialCardView or the final cast throws ClassCastException.
   */
  public static ItemPremiumCommentBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivStar1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.ivStar4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.ivStar5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemPremiumCommentBinding((MaterialCardView) rootView, star1, star2, star3, star4,
          star5, comment, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
