/*
 * Turns the waist-ratio calculator layout into typed references to its widgets, so callers reach
 * each view without their own lookups. The inflate overloads build the layout from its resource
 * and pass the root to bind. bind looks up each required child by id in a fixed order, wraps the
 * two included sub-layouts in their own bindings, and hands everything to the private constructor.
 * If any child is absent, bind stops with a NullPointerException naming that id, so every view it
 * looked up directly is non-null in a returned binding. All public fields are views found beneath
 * the single root that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RulerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for {@link #getRoot() }.
 */
public final class ActivityCalculatorWaistRatioBinding implements ViewBinding {
  /**
   * Layout root, cast to ConstraintLayout in bind; the other views were all found beneath it, so
   * they share its lifetime.
   */
  private final ConstraintLayout root;

  public final FrameLayout adContainer;

  public final AppBarLayout appBarLayout;

  /**
   * Binding for the included ruler sub-layout, built from the include's root view; that include's
   * own children are reached through this object, not through fields of this class.
   */
  public final RulerPickerBinding includeRulers;

  /**
   * Binding for the included borders sub-layout, built the same way as includeRulers.
   */
  public final IncludeWaistRatioBordersBinding includeWaistRatioBorders;

  public final ImageButton genderManButton;

  public final ImageButton genderWomanButton;

  public final View genderSeparatorLine;

  public final ImageView separator;

  public final RulerView rulerPickerWaist;

  public final TextView idealWaist;

  public final TextView idealWaistValue;

  public final TextView ratio;

  public final TextView ratioValue;

  public final TextView rulerWaist;

  public final TextView waistValue;

  public final View tabletAdaptationGuide;

  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind once its lookups have passed. The arguments are
   * positional and their order differs from the field order, so a new view must go into this list
   * and into the call in bind at the same position.
   */
  private ActivityCalculatorWaistRatioBinding(ConstraintLayout root,
      FrameLayout adContainer, AppBarLayout appBarLayout,
      ImageButton genderManButton, ImageButton genderWomanButton,
      View tabletAdaptationGuide,
      RulerPickerBinding includeRulers,
      IncludeWaistRatioBordersBinding includeWaistRatioBorders,
      View genderSeparatorLine,
      ImageView separator, RulerView rulerPickerWaist,
      MaterialToolbar toolbar, TextView idealWaist,
      TextView idealWaistValue, TextView ratio, TextView ratioValue,
      TextView rulerWaist, TextView waistValue) {
    this.root = root;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.genderManButton = genderManButton;
    this.genderWomanButton = genderWomanButton;
    this.tabletAdaptationGuide = tabletAdaptationGuide;
    this.includeRulers = includeRulers;
    this.includeWaistRatioBorders = includeWaistRatioBorders;
    this.genderSeparatorLine = genderSeparatorLine;
    this.separator = separator;
    this.rulerPickerWaist = rulerPickerWaist;
    this.toolbar = toolbar;
    this.idealWaist = idealWaist;
    this.idealWaistValue = idealWaistValue;
    this.ratio = ratio;
    this.ratioValue = ratioValue;
    this.rulerWaist = rulerWaist;
    this.waistValue = waistValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached to nothing.
   */
  public static ActivityCalculatorWaistRatioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build fitting layout parameters, and attach
   * is always false there. Attaching is done here with addView, so bind receives the layout root
   * itself; an attaching inflate would return the parent instead. If attachToParent is true,
   * parent must not be null or addView throws.
   */
  public static ActivityCalculatorWaistRatioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calculator_waist_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each child in turn, setting id before every lookup so that
   * a null result breaks out with id still naming that view. The first missing view in this order
   * is the one reported. If rootView is not a ConstraintLayout, the cast at the end throws
   * ClassCastException.
   */
  public static ActivityCalculatorWaistRatioBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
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
      ImageButton genderManButton = ViewBindings.findChildViewById(rootView, id);
      if (genderManButton == null) {
        break missingId;
      }

      id = R.id.btnGenderWoman;
      ImageButton genderWomanButton = ViewBindings.findChildViewById(rootView, id);
      if (genderWomanButton == null) {
        break missingId;
      }

      id = R.id.guideTabletAdaptation;
      View tabletAdaptationGuide = ViewBindings.findChildViewById(rootView, id);
      if (tabletAdaptationGuide == null) {
        break missingId;
      }

      id = R.id.includeRulers;
      View includeRulers = ViewBindings.findChildViewById(rootView, id);
      if (includeRulers == null) {
        break missingId;
      }
      // The include is first found as a plain View and then bound, which is why the field holds a
      // binding rather than a view.
      RulerPickerBinding includeRulersBinding = RulerPickerBinding.bind(includeRulers);

      id = R.id.includeWaistRatioBorders;
      View includeWaistRatioBorders = ViewBindings.findChildViewById(rootView, id);
      if (includeWaistRatioBorders == null) {
        break missingId;
      }
      IncludeWaistRatioBordersBinding includeWaistRatioBordersBinding = IncludeWaistRatioBordersBinding.bind(includeWaistRatioBorders);

      id = R.id.ivGenderSeparateLine;
      View genderSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (genderSeparatorLine == null) {
        break missingId;
      }

      id = R.id.ivSeparator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.rulerPickerWaist;
      RulerView rulerPickerWaist = ViewBindings.findChildViewById(rootView, id);
      if (rulerPickerWaist == null) {
        break missingId;
      }

      id = R.id.toolbarCalculatorWaistHeight;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvIdealWaist;
      TextView idealWaist = ViewBindings.findChildViewById(rootView, id);
      if (idealWaist == null) {
        break missingId;
      }

      id = R.id.tvIdealWaistValue;
      TextView idealWaistValue = ViewBindings.findChildViewById(rootView, id);
      if (idealWaistValue == null) {
        break missingId;
      }

      id = R.id.tvRatio;
      TextView ratio = ViewBindings.findChildViewById(rootView, id);
      if (ratio == null) {
        break missingId;
      }

      id = R.id.tvRatioValue;
      TextView ratioValue = ViewBindings.findChildViewById(rootView, id);
      if (ratioValue == null) {
        break missingId;
      }

      id = R.id.tvRulerWaist;
      TextView rulerWaist = ViewBindings.findChildViewById(rootView, id);
      if (rulerWaist == null) {
        break missingId;
      }

      id = R.id.tvWaistValue;
      TextView waistValue = ViewBindings.findChildViewById(rootView, id);
      if (waistValue == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the argument order must follow the constructor's
      // parameters, not the field order.
      return new ActivityCalculatorWaistRatioBinding((ConstraintLayout) rootView, adContainer,
          appBarLayout, genderManButton, genderWomanButton, tabletAdaptationGuide, includeRulersBinding, includeWaistRatioBordersBinding,
          genderSeparatorLine, separator,
          rulerPickerWaist, toolbar, idealWaist, idealWaistValue, ratio, ratioValue, rulerWaist,
          waistValue);
    }
    // getResourceName gives the full resource name in package:type/entry form, so a missing
    // adContainer is reported with a name ending in id/adContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
