/*
 * Gives typed, final references to every view of the goal-setting layout that the class binds, so
 * calling code avoids repeated lookups. Both inflate methods end in bind, and bind is the only
 * caller of the private constructor. Every instance therefore comes from a root view in which all
 * twelve views were found. A missing ID makes bind throw rather than return a partly filled
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RulerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGoalSettingBinding implements ViewBinding {
  /**
   * Outermost view of the layout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton fabSaveGoal;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView indicatorRulerWeight;

  @NonNull
  public final ImageView ivGoalSetting;

  @NonNull
  public final RulerView rulerGoal;

  @NonNull
  public final MaterialToolbar toolbarGoalSetting;

  @NonNull
  public final TextView tvGoalBmi;

  @NonNull
  public final AppCompatTextView tvGoalFat;

  @NonNull
  public final TextView tvGoalValue;

  @NonNull
  public final TextView tvWeightGoalRecommend;

  /**
   * Stores the references as given, without checks; bind has already rejected nulls before calling
   * it.
   */
  private ActivityGoalSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull FloatingActionButton fabSaveGoal, @NonNull Guideline guideline,
      @NonNull AppCompatImageView indicatorRulerWeight, @NonNull ImageView ivGoalSetting,
      @NonNull RulerView rulerGoal, @NonNull MaterialToolbar toolbarGoalSetting,
      @NonNull TextView tvGoalBmi, @NonNull AppCompatTextView tvGoalFat,
      @NonNull TextView tvGoalValue, @NonNull TextView tvWeightGoalRecommend) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.fabSaveGoal = fabSaveGoal;
    this.guideline = guideline;
    this.indicatorRulerWeight = indicatorRulerWeight;
    this.ivGoalSetting = ivGoalSetting;
    this.rulerGoal = rulerGoal;
    this.toolbarGoalSetting = toolbarGoalSetting;
    this.tvGoalBmi = tvGoalBmi;
    this.tvGoalFat = tvGoalFat;
    this.tvGoalValue = tvGoalValue;
    this.tvWeightGoalRecommend = tvWeightGoalRecommend;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from any container.
   */
  @NonNull
  public static ActivityGoalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root and bind
   * searches that view. When asked, attaching is done afterwards with addView, so a true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityGoalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_goal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is written into id just before its lookup. When a lookup returns null and the break
   * leaves the labelled block, id still names that view. A view found under the right ID but of
   * another class, or a root that is not a ConstraintLayout, makes the cast throw
   * ClassCastException instead.
   */
  @NonNull
  public static ActivityGoalSettingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only route to the throw at the end; a complete pass
    // returns from inside it.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fabSaveGoal;
      FloatingActionButton fabSaveGoal = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabSaveGoal == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicatorRulerWeight;
      AppCompatImageView indicatorRulerWeight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorRulerWeight == null) {
        break missingId;
      }

      id = R.id.ivGoalSetting;
      ImageView ivGoalSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoalSetting == null) {
        break missingId;
      }

      id = R.id.rulerGoal;
      RulerView rulerGoal = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerGoal == null) {
        break missingId;
      }

      id = R.id.toolbarGoalSetting;
      MaterialToolbar toolbarGoalSetting = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarGoalSetting == null) {
        break missingId;
      }

      id = R.id.tvGoalBmi;
      TextView tvGoalBmi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoalBmi == null) {
        break missingId;
      }

      id = R.id.tvGoalFat;
      AppCompatTextView tvGoalFat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoalFat == null) {
        break missingId;
      }

      id = R.id.tvGoalValue;
      TextView tvGoalValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoalValue == null) {
        break missingId;
      }

      id = R.id.tvWeightGoalRecommend;
      TextView tvWeightGoalRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeightGoalRecommend == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ActivityGoalSettingBinding((ConstraintLayout) rootView, adContainer, appBarLayout,
          fabSaveGoal, guideline, indicatorRulerWeight, ivGoalSetting, rulerGoal,
          toolbarGoalSetting, tvGoalBmi, tvGoalFat, tvGoalValue, tvWeightGoalRecommend);
    }
    // Example: if fabSaveGoal is absent, the adContainer and appBarLayout lookups succeed and the
    // third returns null while id holds R.id.fabSaveGoal. The message then ends with that
    // resource's full name, such as <package>:id/fabSaveGoal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
