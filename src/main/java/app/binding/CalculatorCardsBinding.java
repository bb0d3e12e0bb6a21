/*
 * Gives typed access to the views of a layout whose top-level view is a NestedScrollView, built
 * from a view tree that already exists. No inflate method is provided, so callers must inflate or
 * include the layout and pass its root to bind. bind finds six MaterialCardView cards, six
 * ImageView icons and six TextView labels under that root. It also binds an included hint card
 * through HintCardBinding, and it throws on the first id it cannot find. The scrollView field and
 * getRoot both refer to the root view itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("SpellCheckingInspection")
public final class CalculatorCardsBinding implements ViewBinding {
  /**
   * The same object as scrollView, since both come from casting the view passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView bmiCard;

  @NonNull
  public final ImageView bmiIcon;

  @NonNull
  public final TextView bmiLabel;

  @NonNull
  public final MaterialCardView caloriesBurnedCard;

  @NonNull
  public final ImageView caloriesBurnedIcon;

  @NonNull
  public final TextView caloriesBurnedText;

  @NonNull
  public final MaterialCardView dailyCaloriesCard;

  @NonNull
  public final ImageView dailyCaloriesIcon;

  @NonNull
  public final TextView dailyCaloriesText;

  @NonNull
  public final MaterialCardView fatPercentageCard;

  @NonNull
  public final ImageView fatPercentageIcon;

  @NonNull
  public final TextView fatPercentageText;

  @NonNull
  public final MaterialCardView heartRateZonesCard;

  @NonNull
  public final ImageView heartRateZonesIcon;

  @NonNull
  public final TextView heartRateZonesText;

  /**
   * Not looked up by id. bind assigns the root view here, so this field needs no lookup that could
   * fail.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialCardView waistRatioCard;

  @NonNull
  public final ImageView waistRatioIcon;

  /**
   * A nested binding for the included hint card layout; the included views are reached through
   * this object, not as fields of this class.
   */
  @NonNull
  public final HintCardBinding cardHint;

  @NonNull
  public final TextView waistRatioText;

  /**
   * Called only from bind, once every lookup has returned a view and the include has been bound.
   */
  private CalculatorCardsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView bmiCard, @NonNull ImageView bmiIcon, @NonNull TextView bmiLabel,
      @NonNull MaterialCardView caloriesBurnedCard, @NonNull ImageView caloriesBurnedIcon,
      @NonNull TextView caloriesBurnedText, @NonNull MaterialCardView dailyCaloriesCard,
      @NonNull ImageView dailyCaloriesIcon, @NonNull TextView dailyCaloriesText,
      @NonNull MaterialCardView fatPercentageCard, @NonNull ImageView fatPercentageIcon,
      @NonNull TextView fatPercentageText, @NonNull MaterialCardView heartRateZonesCard,
      @NonNull ImageView heartRateZonesIcon, @NonNull TextView heartRateZonesText,
      @NonNull NestedScrollView scrollView, @NonNull MaterialCardView waistRatioCard,
      @NonNull ImageView waistRatioIcon, @NonNull HintCardBinding cardHint,
      @NonNull TextView waistRatioText) {
    this.rootView = rootView;
    this.bmiCard = bmiCard;
    this.bmiIcon = bmiIcon;
    this.bmiLabel = bmiLabel;
    this.caloriesBurnedCard = caloriesBurnedCard;
    this.caloriesBurnedIcon = caloriesBurnedIcon;
    this.caloriesBurnedText = caloriesBurnedText;
    this.dailyCaloriesCard = dailyCaloriesCard;
    this.dailyCaloriesIcon = dailyCaloriesIcon;
    this.dailyCaloriesText = dailyCaloriesText;
    this.fatPercentageCard = fatPercentageCard;
    this.fatPercentageIcon = fatPercentageIcon;
    this.fatPercentageText = fatPercentageText;
    this.heartRateZonesCard = heartRateZonesCard;
    this.heartRateZonesIcon = heartRateZonesIcon;
    this.heartRateZonesText = heartRateZonesText;
    this.scrollView = scrollView;
    this.waistRatioCard = waistRatioCard;
    this.waistRatioIcon = waistRatioIcon;
    this.cardHint = cardHint;
    this.waistRatioText = waistRatioText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorCardsBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path can name the view that was not
    // found.
    int id;
    // Lookups run in alphabetical order of id name, and that order decides which id is reported
    // when several are absent. With both cardBMI and tvWaistRatio missing, only cardBMI appears in
    // the message and tvWaistRatio is never searched.
    missingId: {
      id = R.id.cardBMI;
      MaterialCardView bmiCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (bmiCard == null) {
        break missingId;
      }

      id = R.id.cardCaloriesBurned;
      MaterialCardView caloriesBurnedCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (caloriesBurnedCard == null) {
        break missingId;
      }

      id = R.id.cardDailyCalories;
      MaterialCardView dailyCaloriesCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (dailyCaloriesCard == null) {
        break missingId;
      }

      id = R.id.cardFatPercentage;
      MaterialCardView fatPercentageCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (fatPercentageCard == null) {
        break missingId;
      }

      // The resource id is R.id.cardHeardRateZones, spelled as it stands; the field it fills is
      // heartRateZonesCard, so search by the id when matching it to the layout.
      id = R.id.cardHeardRateZones;
      MaterialCardView heartRateZonesCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (heartRateZonesCard == null) {
        break missingId;
      }

      id = R.id.cardWaistRatio;
      MaterialCardView waistRatioCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (waistRatioCard == null) {
        break missingId;
      }

      // The include is null-checked before HintCardBinding.bind, so an absent include is reported
      // under this layout's id.
      id = R.id.includeCardHint;
      View includeCardHint = ViewBindings.findChildViewById(rootView, id);
      if (includeCardHint == null) {
        break missingId;
      }
      // The include is bound here, in the middle of the sequence. This call therefore runs before
      // the icon and text lookups below, and a later missing id still throws after it has run.
      HintCardBinding cardHint = HintCardBinding.bind(includeCardHint);

      id = R.id.ivCalculatorBMI;
      ImageView bmiIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bmiIcon == null) {
        break missingId;
      }

      id = R.id.ivCalculatorDailyCalories;
      ImageView dailyCaloriesIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dailyCaloriesIcon == null) {
        break missingId;
      }

      id = R.id.ivCalculatorFatPercentage;
      ImageView fatPercentageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fatPercentageIcon == null) {
        break missingId;
      }

      id = R.id.ivCalculatorHeartRateZones;
      ImageView heartRateZonesIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heartRateZonesIcon == null) {
        break missingId;
      }

      id = R.id.ivCaloriesBurned;
      ImageView caloriesBurnedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (caloriesBurnedIcon == null) {
        break missingId;
      }

      id = R.id.ivWaistRatio;
      ImageView waistRatioIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (waistRatioIcon == null) {
        break missingId;
      }

      // The root itself is used as the scroll view, so there is no id check. If the view passed in
      // is not a NestedScrollView, this cast throws ClassCastException before the text lookups
      // below run.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvBMILabel;
      TextView bmiLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bmiLabel == null) {
        break missingId;
      }

      id = R.id.tvCaloriesBurned;
      TextView caloriesBurnedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caloriesBurnedText == null) {
        break missingId;
      }

      id = R.id.tvDailyCalories;
      TextView dailyCaloriesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyCaloriesText == null) {
        break missingId;
      }

      id = R.id.tvFatPercentage;
      TextView fatPercentageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fatPercentageText == null) {
        break missingId;
      }

      id = R.id.tvHeartRateZones;
      TextView heartRateZonesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartRateZonesText == null) {
        break missingId;
      }

      id = R.id.tvWaistRatio;
      TextView waistRatioText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waistRatioText == null) {
        break missingId;
      }

      // The root and the scrollView argument are the same view that was passed to bind.
      return new CalculatorCardsBinding((NestedScrollView) rootView, bmiCard, bmiIcon, bmiLabel,
          caloriesBurnedCard, caloriesBurnedIcon, caloriesBurnedText, dailyCaloriesCard,
          dailyCaloriesIcon, dailyCaloriesText, fatPercentageCard, fatPercentageIcon,
          fatPercentageText, heartRateZonesCard, heartRateZonesIcon, heartRateZonesText, scrollView,
          waistRatioCard, waistRatioIcon, cardHint, waistRatioText);
    }
    // Turns the numeric id left in id into its full resource name, so the exception names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing required view ends here with a NullPointerException; bind has no path that
    // returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
