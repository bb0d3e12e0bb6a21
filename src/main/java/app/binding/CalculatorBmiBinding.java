/*
 * Binds the BMI calculator screen: a toolbar, an ad container, two gender buttons, a speedometer
 * gauge, label and value texts with their icons, and two included sub-layouts. inflate hands the
 * inflated root to bind. bind looks up each view by id in a fixed order and stops at the first
 * miss with a NullPointerException naming that id. The two included sections are bound by
 * delegating to RulerPickerBinding.bind and BmiRangesBinding.bind, so callers reach their inner
 * views through includeBmiBorders and includeRulers. Every field is final and set once in the
 * private constructor, so a binding never changes which views it points to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.SpeedometerGauge;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class CalculatorBmiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnGenderMan;

  @NonNull
  public final ImageButton btnGenderWoman;

  /**
   * A nested binding for the included layout, not a raw view; its own fields give access to the
   * views inside that include.
   */
  @NonNull
  public final BmiRangesBinding includeBmiBorders;

  @NonNull
  public final RulerPickerBinding includeRulers;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivGenderSeparateLine;

  @NonNull
  public final ImageView ivHealthyWeight;

  @NonNull
  public final ImageView ivIdealWeight;

  @NonNull
  public final ImageView ivOverweight;

  @NonNull
  public final ImageView ivSeparator;

  @NonNull
  public final SpeedometerGauge speedometer;

  @NonNull
  public final MaterialToolbar toolbarCalculatorBMI;

  @NonNull
  public final TextView tvHealthyWeight;

  @NonNull
  public final TextView tvHealthyWeightValue;

  @NonNull
  public final TextView tvIdealWeight;

  @NonNull
  public final TextView tvIdealWeightValue;

  @NonNull
  public final TextView tvOverweight;

  @NonNull
  public final TextView tvOverweightValue;

  /**
   * Reachable only through bind, which passes an argument here only after finding it non-null.
   */
  private CalculatorBmiBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton btnGenderMan, @NonNull ImageButton btnGenderWoman,
      @NonNull BmiRangesBinding includeBmiBorders, @NonNull RulerPickerBinding includeRulers,
      @NonNull View ivGenderSeparateLine, @NonNull ImageView ivHealthyWeight,
      @NonNull ImageView ivIdealWeight, @NonNull ImageView ivOverweight,
      @NonNull ImageView ivSeparator, @NonNull SpeedometerGauge speedometer,
      @NonNull MaterialToolbar toolbarCalculatorBMI, @NonNull TextView tvHealthyWeight,
      @NonNull TextView tvHealthyWeightValue, @NonNull TextView tvIdealWeight,
      @NonNull TextView tvIdealWeightValue, @NonNull TextView tvOverweight,
      @NonNull TextView tvOverweightValue) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.btnGenderMan = btnGenderMan;
    this.btnGenderWoman = btnGenderWoman;
    this.includeBmiBorders = includeBmiBorders;
    this.includeRulers = includeRulers;
    this.ivGenderSeparateLine = ivGenderSeparateLine;
    this.ivHealthyWeight = ivHealthyWeight;
    this.ivIdealWeight = ivIdealWeight;
    this.ivOverweight = ivOverweight;
    this.ivSeparator = ivSeparator;
    this.speedometer = speedometer;
    this.toolbarCalculatorBMI = toolbarCalculatorBMI;
    this.tvHealthyWeight = tvHealthyWeight;
    this.tvHealthyWeightValue = tvHealthyWeightValue;
    this.tvIdealWeight = tvIdealWeight;
    this.tvIdealWeightValue = tvIdealWeightValue;
    this.tvOverweight = tvOverweight;
    this.tvOverweightValue = tvOverweightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorBmiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root and not the parent;
    // attaching is done below. A true attachToParent with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_calculator_bmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorBmiBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the failed
    // view.
    missingId: {
      // Lookups run in this order. When several views are missing, the message names only the
      // first, e.g. adContainer before speedometer.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnGenderMan;
      ImageButton btnGenderMan = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderMan == null) {
        break missingId;
      }

      id = R.id.btnGenderWoman;
      ImageButton btnGenderWoman = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderWoman == null) {
        break missingId;
      }

      id = R.id.includeBmiBorders;
      // For an include, this id finds the root of the included layout. It is fetched as a plain
      // View because checking its children is left to the nested binding.
      View includeBmiBorders = ViewBindings.findChildViewById(rootView, id);
      if (includeBmiBorders == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException for a view missing inside the included
      // layout. That happens before any later top-level lookup here runs.
      BmiRangesBinding binding_includeBmiBorders = BmiRangesBinding.bind(includeBmiBorders);

      id = R.id.includeRulers;
      View includeRulers = ViewBindings.findChildViewById(rootView, id);
      if (includeRulers == null) {
        break missingId;
      }
      RulerPickerBinding binding_includeRulers = RulerPickerBinding.bind(includeRulers);

      id = R.id.ivGenderSeparateLine;
      View ivGenderSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderSeparateLine == null) {
        break missingId;
      }

      id = R.id.ivHealthyWeight;
      ImageView ivHealthyWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthyWeight == null) {
        break missingId;
      }

      id = R.id.ivIdealWeight;
      ImageView ivIdealWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivIdealWeight == null) {
        break missingId;
      }

      id = R.id.ivOverweight;
      ImageView ivOverweight = ViewBindings.findChildViewById(rootView, id);
      if (ivOverweight == null) {
        break missingId;
      }

      id = R.id.ivSeparator;
      ImageView ivSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ivSeparator == null) {
        break missingId;
      }

      id = R.id.speedometer;
      // findChildViewById casts its result to the declared type. A view of another class under
      // this id therefore throws ClassCastException at the assignment instead of taking the null
      // path.
      SpeedometerGauge speedometer = ViewBindings.findChildViewById(rootView, id);
      if (speedometer == null) {
        break missingId;
      }

      id = R.id.toolbarCalculatorBMI;
      MaterialToolbar toolbarCalculatorBMI = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCalculatorBMI == null) {
        break missingId;
      }

      id = R.id.tvHealthyWeight;
      TextView tvHealthyWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthyWeight == null) {
        break missingId;
      }

      id = R.id.tvHealthyWeightValue;
      TextView tvHealthyWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthyWeightValue == null) {
        break missingId;
      }

      id = R.id.tvIdealWeight;
      TextView tvIdealWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvIdealWeight == null) {
        break missingId;
      }

      id = R.id.tvIdealWeightValue;
      TextView tvIdealWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIdealWeightValue == null) {
        break missingId;
      }

      id = R.id.tvOverweight;
      TextView tvOverweight = ViewBindings.findChildViewById(rootView, id);
      if (tvOverweight == null) {
        break missingId;
      }

      id = R.id.tvOverweightValue;
      TextView tvOverweightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverweightValue == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new CalculatorBmiBinding((ConstraintLayout) rootView, adContainer, appBarLayout,
          btnGenderMan, btnGenderWoman, binding_includeBmiBorders, binding_includeRulers,
          ivGenderSeparateLine, ivHealthyWeight, ivIdealWeight, ivOverweight, ivSeparator,
          speedometer, toolbarCalculatorBMI, tvHealthyWeight, tvHealthyWeightValue, tvIdealWeight,
          tvIdealWeightValue, tvOverweight, tvOverweightValue);
    }
    // When the miss was inside an included layout, the nested bind has already thrown and this
    // line is not reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
