/*
 * Turns the age step layout into typed references to the gender buttons, the birthdate button and
 * text, separators, and the title and hint texts. bind looks up each required child beneath the
 * given root in a fixed order and passes them to the private constructor. If one is missing, it
 * throws a NullPointerException naming the id. There is no inflate here, so callers must already
 * hold the inflated root and pass it to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for {@link #getRoot() }.
 */
public final class StepAgeBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageButton genderManButton;

  public final ImageButton genderWomanButton;

  public final MaterialButton birthdateButton;

  public final View genderSeparatorLine;

  /**
   * Typed as a plain View, so only View methods are available on it through this field.
   */
  public final View separator;

  public final TextView birthdateText;

  public final TextView genderText;

  public final TextView hintText;

  public final TextView titleText;

  /**
   * Private, so instances come only from bind; parameters are positional and must match the order
   * of the call in bind.
   */
  private StepAgeBinding(ConstraintLayout root, ImageButton genderManButton,
      ImageButton genderWomanButton, MaterialButton birthdateButton,
      View genderSeparatorLine, View separator, TextView birthdateText,
      TextView genderText, TextView hintText, TextView titleText) {
    this.root = root;
    this.genderManButton = genderManButton;
    this.genderWomanButton = genderWomanButton;
    this.birthdateButton = birthdateButton;
    this.genderSeparatorLine = genderSeparatorLine;
    this.separator = separator;
    this.birthdateText = birthdateText;
    this.genderText = genderText;
    this.hintText = hintText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each lookup stores its id before searching rootView's descendants, so a null result breaks out
   * of the labelled block with id naming that view, and the first missing view in this order is
   * the one reported.
   */
  public static StepAgeBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnGenderMan;
      ImageButton genderManButton = ViewBindings.findChildViewById(rootView, id);
      if (genderManButton == null) {
        break missingId;
      }

      id = R.id.btnGenderWoman;
      ImageButton genderWomanButton = ViewBindings.findChildViewById(rootView, id);
      if (genderWomanButton == null) {
        break missingId;
      }

      id = R.id.btnUserBirthdate;
      MaterialButton birthdateButton = ViewBindings.findChildViewById(rootView, id);
      if (birthdateButton == null) {
        break missingId;
      }

      id = R.id.ivGenderSeparateLine;
      View genderSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (genderSeparatorLine == null) {
        break missingId;
      }

      id = R.id.ivSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvBirthdate;
      TextView birthdateText = ViewBindings.findChildViewById(rootView, id);
      if (birthdateText == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.tvHintAboutYourself;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvTitleStepAge;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new StepAgeBinding((ConstraintLayout) rootView, genderManButton, genderWomanButton,
          birthdateButton, genderSeparatorLine, separator, birthdateText, genderText, hintText,
          titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
