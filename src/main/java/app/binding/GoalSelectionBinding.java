/*
 * Binds a ConstraintLayout-rooted layout holding six MaterialButtons, a MaterialButtonToggleGroup,
 * a ScrollView and two text views into one object of final, non-null fields. bind resolves the ten
 * ids one after another against the supplied root. On the first id it cannot find, it jumps out of
 * the labeled block and throws a NullPointerException naming that id. Callers therefore get either
 * a complete binding or an exception, never a binding with gaps. getRoot hands back the same root
 * object that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoalSelectionBinding implements ViewBinding {
  /**
   * The view handed to bind, stored after its cast so getRoot can return it without casting again.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoalEyeOnHealth;

  @NonNull
  public final MaterialButton btnGoalGainWeight;

  @NonNull
  public final MaterialButton btnGoalImproveFitness;

  @NonNull
  public final MaterialButton btnGoalLoseWeight;

  @NonNull
  public final MaterialButton btnGoalMaintainWeight;

  @NonNull
  public final MaterialButton btnGoalTrackMeasurements;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * The group and the six buttons are held as separate fields; nothing in this class links them or
   * reads a checked state.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the call in bind: six parameters share the type MaterialButton, so
   * a swapped pair would still compile but fill the wrong fields.
   */
  private GoalSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoalEyeOnHealth, @NonNull MaterialButton btnGoalGainWeight,
      @NonNull MaterialButton btnGoalImproveFitness, @NonNull MaterialButton btnGoalLoseWeight,
      @NonNull MaterialButton btnGoalMaintainWeight,
      @NonNull MaterialButton btnGoalTrackMeasurements, @NonNull ScrollView scrollView2,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoalEyeOnHealth = btnGoalEyeOnHealth;
    this.btnGoalGainWeight = btnGoalGainWeight;
    this.btnGoalImproveFitness = btnGoalImproveFitness;
    this.btnGoalLoseWeight = btnGoalLoseWeight;
    this.btnGoalMaintainWeight = btnGoalMaintainWeight;
    this.btnGoalTrackMeasurements = btnGoalTrackMeasurements;
    this.scrollView2 = scrollView2;
    this.toggleGroup = toggleGroup;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup leave with a single break; control cannot fall off
    // its end because its last statement returns.
    missingId: {
      id = R.id.btnGoalEyeOnHealth;
      // Each lookup casts to the field's declared type, so a widget of another type under this id
      // surfaces as ClassCastException here, not as the missing-id error.
      MaterialButton btnGoalEyeOnHealth = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoalEyeOnHealth == null) {
        break missingId;
      }

      id = R.id.btnGoalGainWeight;
      MaterialButton btnGoalGainWeight = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoalGainWeight == null) {
        break missingId;
      }

      id = R.id.btnGoalImproveFitness;
      MaterialButton btnGoalImproveFitness = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoalImproveFitness == null) {
        break missingId;
      }

      id = R.id.btnGoalLoseWeight;
      MaterialButton btnGoalLoseWeight = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoalLoseWeight == null) {
        break missingId;
      }

      id = R.id.btnGoalMaintainWeight;
      MaterialButton btnGoalMaintainWeight = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoalMaintainWeight == null) {
        break missingId;
      }

      id = R.id.btnGoalTrackMeasurements;
      MaterialButton btnGoalTrackMeasurements = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoalTrackMeasurements == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, so the @NonNull annotations on the
      // fields hold for every instance built here.
      return new GoalSelectionBinding((ConstraintLayout) rootView, btnGoalEyeOnHealth,
          btnGoalGainWeight, btnGoalImproveFitness, btnGoalLoseWeight, btnGoalMaintainWeight,
          btnGoalTrackMeasurements, scrollView2, toggleGroup, tvSubtitle, tvTitle);
    }
    // id still holds the value set just before the failing break. For example, if
    // btnGoalLoseWeight is missing, the three earlier buttons were found and id equals
    // R.id.btnGoalLoseWeight at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
