/*
 * Holds typed references to a premium-offer screen rooted at a ConstraintLayout. It covers
 * purchase, restore and close buttons, a loading indicator, a ViewPager2 with a dots indicator, a
 * RecyclerView, a NestedScrollView, several images and the rating, price, description and
 * call-to-action texts. A binding is made either from an existing root through bind, or through
 * the two inflate overloads that inflate R.layout.activity_premium and then call bind. bind checks
 * all 22 child lookups before building, so no field of a returned binding is ever null. The root
 * itself is exposed only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AppCompatImageButton closePremiumButton;

  /**
   * A separate child found under the constraintLayout id, not the root; OnboardingBinding's field
   * of the same name is the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView elevationView;

  @NonNull
  public final ImageView iconActionCall1;

  @NonNull
  public final ImageView iconActionCall2;

  @NonNull
  public final ImageView iconActionCall3;

  @NonNull
  public final AppCompatButton purchaseButton;

  /**
   * Found under the progressBar id but typed as LinearProgressIndicator; OnboardingBinding binds
   * that same id as a plain ProgressBar. This works because each lookup searches only beneath its
   * own root, but the type here must match the class used in this layout.
   */
  @NonNull
  public final LinearProgressIndicator loadingProgress;

  @NonNull
  public final MaterialButton restorePurchaseButton;

  @NonNull
  public final RecyclerView userCommentsRecycler;

  /**
   * The scrollView id is bound here as a NestedScrollView, while ActivityFactorBinding binds the
   * same id as a ScrollView; changing the widget class in the layout requires changing this field
   * type too.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView tvActionCall1;

  @NonNull
  public final TextView tvActionCall2;

  @NonNull
  public final TextView tvActionCall3;

  @NonNull
  public final TextView averageRatingText;

  @NonNull
  public final DotsIndicator wormDotsIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView motivationalTitleText;

  @NonNull
  public final TextView premiumDescriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView titleImagePremium;

  /**
   * Takes 23 positional arguments, and many share a type (seven TextViews, four ImageViews, three
   * ConstraintLayouts counting the root). The call in bind must match this order exactly, because
   * swapping two arguments of the same type compiles but silently binds the wrong view.
   */
  private PremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer,
      @NonNull AppCompatImageButton closePremiumButton,
      @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView elevationView,
      @NonNull ImageView iconActionCall1,
      @NonNull ImageView iconActionCall2,
      @NonNull ImageView iconActionCall3,
      @NonNull AppCompatButton purchaseButton,
      @NonNull LinearProgressIndicator loadingProgress,
      @NonNull MaterialButton restorePurchaseButton,
      @NonNull RecyclerView userCommentsRecycler,
      @NonNull NestedScrollView scrollContainer,
      @NonNull TextView tvActionCall1,
      @NonNull TextView tvActionCall2,
      @NonNull TextView tvActionCall3,
      @NonNull TextView averageRatingText,
      @NonNull DotsIndicator wormDotsIndicator,
      @NonNull ViewPager2 viewPager,
      @NonNull TextView motivationalTitleText,
      @NonNull TextView premiumDescriptionText,
      @NonNull TextView priceText,
      @NonNull ImageView titleImagePremium) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.closePremiumButton = closePremiumButton;
    this.contentLayout = contentLayout;
    this.elevationView = elevationView;
    this.iconActionCall1 = iconActionCall1;
    this.iconActionCall2 = iconActionCall2;
    this.iconActionCall3 = iconActionCall3;
    this.purchaseButton = purchaseButton;
    this.loadingProgress = loadingProgress;
    this.restorePurchaseButton = restorePurchaseButton;
    this.userCommentsRecycler = userCommentsRecycler;
    this.scrollContainer = scrollContainer;
    this.tvActionCall1 = tvActionCall1;
    this.tvActionCall2 = tvActionCall2;
    this.tvActionCall3 = tvActionCall3;
    this.averageRatingText = averageRatingText;
    this.wormDotsIndicator = wormDotsIndicator;
    this.viewPager = viewPager;
    this.motivationalTitleText = motivationalTitleText;
    this.premiumDescriptionText = premiumDescriptionText;
    this.priceText = priceText;
    this.titleImagePremium = titleImagePremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens by hand below, so bind runs on the
    // inflated root either way. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of id name rather than field order. For example, if both
   * tvPrice and btnPurchase are absent, btnPurchase is reported, because it is searched first and
   * the break leaves its id in id.
   */
  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnClosePremium;
      AppCompatImageButton closePremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (closePremiumButton == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      AppCompatButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.btnRestorePurchase;
      MaterialButton restorePurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.elevation;
      AppCompatImageView elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = R.id.ivActionCall1;
      ImageView iconActionCall1 = ViewBindings.findChildViewById(rootView, id);
      if (iconActionCall1 == null) {
        break missingId;
      }

      id = R.id.ivActionCall2;
      ImageView iconActionCall2 = ViewBindings.findChildViewById(rootView, id);
      if (iconActionCall2 == null) {
        break missingId;
      }

      id = R.id.ivActionCall3;
      ImageView iconActionCall3 = ViewBindings.findChildViewById(rootView, id);
      if (iconActionCall3 == null) {
        break missingId;
      }

      id = R.id.ivTitleImagePremium;
      ImageView titleImagePremium = ViewBindings.findChildViewById(rootView, id);
      if (titleImagePremium == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic result is assigned to the declared type, so a view with this id but another
      // class fails here with ClassCastException instead of producing the missing-id message.
      LinearProgressIndicator loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recycler_user_comments;
      RecyclerView userCommentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userCommentsRecycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tvActionCall1;
      TextView tvActionCall1 = ViewBindings.findChildViewById(rootView, id);
      if (tvActionCall1 == null) {
        break missingId;
      }

      id = R.id.tvActionCall2;
      TextView tvActionCall2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActionCall2 == null) {
        break missingId;
      }

      id = R.id.tvActionCall3;
      TextView tvActionCall3 = ViewBindings.findChildViewById(rootView, id);
      if (tvActionCall3 == null) {
        break missingId;
      }

      id = R.id.tvAverageRating;
      TextView averageRatingText = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingText == null) {
        break missingId;
      }

      id = R.id.tvMotivationalTitle;
      TextView motivationalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (motivationalTitleText == null) {
        break missingId;
      }

      id = R.id.tvPremiumDescription;
      TextView premiumDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (premiumDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wormDotsIndicator;
      DotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // The root is cast only after all 22 lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException at this point.
      return new PremiumBinding((ConstraintLayout) rootView, bottomContainer, closePremiumButton,
          contentLayout, elevationView, iconActionCall1, iconActionCall2, iconActionCall3,
          purchaseButton, loadingProgress, restorePurchaseButton, userCommentsRecycler,
          scrollContainer, tvActionCall1, tvActionCall2, tvActionCall3, averageRatingText,
          wormDotsIndicator, viewPager, motivationalTitleText, premiumDescriptionText, priceText,
          titleImagePremium);
    }
    // Reached only through a break; id is the last value written before the failed search, shown
    // by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
