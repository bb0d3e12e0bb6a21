/*
 * Wraps the views of the dialog_tracker_calories_intake layout, whose root is a NestedScrollView.
 * The layout holds an included activity-level section, a RadioGroup, four AppCompatRadioButton
 * views, two separator images and three text views. inflate creates the layout and passes its root
 * to bind. bind finds each required view, binds the include through ActivityLevelBinding and
 * throws on the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;

import com.norvelio.weight_loss_calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("SpellCheckingInspection")
public final class DialogTrackerCaloriesIntakeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding for the included activity selection; its views are reached through this
   * object, not as fields here.
   */
  @NonNull
  public final ActivityLevelBinding activitySelection;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView currentActivityText;

  @NonNull
  public final AppCompatRadioButton fastLossRadio;

  /**
   * Looked up separately from the four radio buttons, which each have their own field, so callers
   * can work with the group or with one button.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton maintainWeightRadio;

  @NonNull
  public final AppCompatRadioButton smoothGainRadio;

  @NonNull
  public final AppCompatRadioButton smoothLossRadio;

  @NonNull
  public final ImageView separatorImage;

  @NonNull
  public final ImageView separatorImage2;

  @NonNull
  public final TextView calorieIntakeGoalText;

  private DialogTrackerCaloriesIntakeBinding(@NonNull NestedScrollView rootView,
      @NonNull ActivityLevelBinding activitySelection, @NonNull TextView caloriesText,
      @NonNull TextView currentActivityText, @NonNull AppCompatRadioButton fastLossRadio,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton maintainWeightRadio,
      @NonNull AppCompatRadioButton smoothGainRadio,
      @NonNull AppCompatRadioButton smoothLossRadio, @NonNull ImageView separatorImage,
      @NonNull ImageView separatorImage2, @NonNull TextView calorieIntakeGoalText) {
    this.rootView = rootView;
    this.activitySelection = activitySelection;
    this.caloriesText = caloriesText;
    this.currentActivityText = currentActivityText;
    this.fastLossRadio = fastLossRadio;
    this.radioGroup = radioGroup;
    this.maintainWeightRadio = maintainWeightRadio;
    this.smoothGainRadio = smoothGainRadio;
    this.smoothLossRadio = smoothLossRadio;
    this.separatorImage = separatorImage;
    this.separatorImage2 = separatorImage2;
    this.calorieIntakeGoalText = calorieIntakeGoalText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerCaloriesIntakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerCaloriesIntakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is left false so that bind gets the dialog's own root. Attaching to parent
    // happens afterwards only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tracker_calories_intake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerCaloriesIntakeBinding bind(@NonNull View rootView) {
    // Holds the id being sought; after a failed lookup it still names that id for the error
    // message.
    int id;
    // Ids are tried in alphabetical order of name, and the first null ends the block. For example,
    // with radioGroup and tvCalories both absent, the message names radioGroup and tvCalories is
    // never searched.
    missingId: {
      id = R.id.includeActivitySelection;
      View includeActivitySelection = ViewBindings.findChildViewById(rootView, id);
      if (includeActivitySelection == null) {
        break missingId;
      }
      // Reached only after the null check above, so an absent include is reported under
      // R.id.includeActivitySelection, not from inside ActivityLevelBinding.bind.
      ActivityLevelBinding activitySelection = ActivityLevelBinding.bind(includeActivitySelection);

      id = R.id.ivSeparator;
      ImageView separatorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (separatorImage == null) {
        break missingId;
      }

      id = R.id.ivSeparator2;
      ImageView separatorImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (separatorImage2 == null) {
        break missingId;
      }

      id = R.id.radioFastLoss;
      AppCompatRadioButton fastLossRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (fastLossRadio == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioMaintainWeight;
      AppCompatRadioButton maintainWeightRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (maintainWeightRadio == null) {
        break missingId;
      }

      id = R.id.radioSmoothGain;
      AppCompatRadioButton smoothGainRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (smoothGainRadio == null) {
        break missingId;
      }

      id = R.id.radioSmoothLoss;
      AppCompatRadioButton smoothLossRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (smoothLossRadio == null) {
        break missingId;
      }

      id = R.id.tvCalorieIntakeGoal;
      TextView calorieIntakeGoalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calorieIntakeGoalText == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView caloriesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.tvCurrentActivity;
      TextView currentActivityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentActivityText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast requires the layout's top-level
      // element to be a NestedScrollView.
      return new DialogTrackerCaloriesIntakeBinding((NestedScrollView) rootView, activitySelection,
          caloriesText, currentActivityText, fastLossRadio, radioGroup, maintainWeightRadio,
          smoothGainRadio, smoothLossRadio, separatorImage, separatorImage2, calorieIntakeGoalText);
    }
    // Converts the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never holds a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
