/*
 * Gives typed access to the body-fat screen's views. These are gender buttons, three RulerView
 * pickers with their label and value texts, a ConstraintLayout Group, and three included
 * sub-layouts wrapped in their own bindings. The inflate overloads build the layout and defer to
 * bind. bind looks up all twenty child references in id-name order and constructs the instance
 * only when every one is found. The first id that cannot be found ends binding with a
 * NullPointerException carrying its resource name, so no partly filled binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RulerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCalculatorFatPercentageBinding implements ViewBinding {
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
   * Wraps the root of the include id includeFatIndicatorRange; chartFat likewise wraps
   * includeChartFat.
   */
  @NonNull
  public final FatLevelsBinding fatIndicatorRange;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to each view the Group references in
   * the layout, not just to the Group itself.
   */
  @NonNull
  public final Group groupHips;

  @NonNull
  public final BodyCompositionBinding chartFat;

  @NonNull
  public final View genderSeparator;

  @NonNull
  public final RulerPickerBinding rulers;

  /**
   * Each of the three pickers has two TextView fields of its own, rulerX and xValue, bound from
   * the separate ids tvRulerX and tvXValue.
   */
  @NonNull
  public final RulerView rulerPickerHips;

  @NonNull
  public final RulerView rulerPickerNeck;

  @NonNull
  public final RulerView rulerPickerWaist;

  /**
   * Bound from the id view, not separator, and typed as plain View. Search the layout for that id
   * when changing this field.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView hipsValue;

  @NonNull
  public final TextView neckValue;

  @NonNull
  public final TextView rulerHips;

  @NonNull
  public final TextView rulerNeck;

  @NonNull
  public final TextView rulerWaist;

  @NonNull
  public final TextView waistValue;

  /**
   * The parameter order differs from the field declaration order, and the call in bind must follow
   * this list. There are six TextView and two View parameters, so a swap among them compiles and
   * silently mis-wires fields.
   */
  private ActivityCalculatorFatPercentageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton btnGenderMan, @NonNull ImageButton btnGenderWoman,
      @NonNull Group groupHips, @NonNull BodyCompositionBinding chartFat,
      @NonNull FatLevelsBinding fatIndicatorRange, @NonNull RulerPickerBinding rulers,
      @NonNull View genderSeparator, @NonNull RulerView rulerPickerHips,
      @NonNull RulerView rulerPickerNeck, @NonNull RulerView rulerPickerWaist,
      @NonNull MaterialToolbar toolbar, @NonNull TextView hipsValue, @NonNull TextView neckValue,
      @NonNull TextView rulerHips, @NonNull TextView rulerNeck, @NonNull TextView rulerWaist,
      @NonNull TextView waistValue, @NonNull View separator) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.btnGenderMan = btnGenderMan;
    this.btnGenderWoman = btnGenderWoman;
    this.fatIndicatorRange = fatIndicatorRange;
    this.groupHips = groupHips;
    this.chartFat = chartFat;
    this.genderSeparator = genderSeparator;
    this.rulers = rulers;
    this.rulerPickerHips = rulerPickerHips;
    this.rulerPickerNeck = rulerPickerNeck;
    this.rulerPickerWaist = rulerPickerWaist;
    this.separator = separator;
    this.toolbar = toolbar;
    this.hipsValue = hipsValue;
    this.neckValue = neckValue;
    this.rulerHips = rulerHips;
    this.rulerNeck = rulerNeck;
    this.rulerWaist = rulerWaist;
    this.waistValue = waistValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculatorFatPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorFatPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is controlled by
    // attachToParent below.
    View root = inflater.inflate(R.layout.activity_calculator_fat_percentage, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorFatPercentageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow id-name order from adContainer to view. If both tvHipsValue and view are
      // missing, the message names tvHipsValue because it is checked first.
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

      id = R.id.btnGenderMan;
      ImageButton btnGenderMan = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGenderMan == null) {
        break missingId;
      }

      id = R.id.btnGenderWoman;
      ImageButton btnGenderWoman = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGenderWoman == null) {
        break missingId;
      }

      id = R.id.groupHips;
      // Group is a ConstraintLayout helper, so the cast fails with ClassCastException if groupHips
      // refers to any other view type.
      Group groupHips = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupHips == null) {
        break missingId;
      }

      id = R.id.includeChartFat;
      View includeChartFat = ViewBindings.findChildViewById(rootView, id);
      if (includeChartFat == null) {
        break missingId;
      }
      // Only the include's root is checked here; the children inside it are resolved by
      // BodyCompositionBinding.bind.
      BodyCompositionBinding chartFat = BodyCompositionBinding.bind(includeChartFat);

      id = R.id.includeFatIndicatorRange;
      View includeFatIndicatorRange = ViewBindings.findChildViewById(rootView, id);
      if (includeFatIndicatorRange == null) {
        break missingId;
      }
      FatLevelsBinding fatIndicatorRange = FatLevelsBinding.bind(includeFatIndicatorRange);

      id = R.id.includeRulers;
      View includeRulers = ViewBindings.findChildViewById(rootView, id);
      if (includeRulers == null) {
        break missingId;
      }
      RulerPickerBinding rulers = RulerPickerBinding.bind(includeRulers);

      id = R.id.ivGenderSeparateLine;
      View genderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (genderSeparator == null) {
        break missingId;
      }

      id = R.id.rulerPickerHips;
      // RulerView is the app's own view class; the cast requires the element under rulerPickerHips
      // to be that class or a subclass.
      RulerView rulerPickerHips = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerPickerHips == null) {
        break missingId;
      }

      id = R.id.rulerPickerNeck;
      RulerView rulerPickerNeck = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerPickerNeck == null) {
        break missingId;
      }

      id = R.id.rulerPickerWaist;
      RulerView rulerPickerWaist = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerPickerWaist == null) {
        break missingId;
      }

      id = R.id.toolbarCalculatorFatPercentage;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHipsValue;
      TextView hipsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hipsValue == null) {
        break missingId;
      }

      id = R.id.tvNeckValue;
      TextView neckValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (neckValue == null) {
        break missingId;
      }

      id = R.id.tvRulerHips;
      TextView rulerHips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rulerHips == null) {
        break missingId;
      }

      id = R.id.tvRulerNeck;
      TextView rulerNeck = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rulerNeck == null) {
        break missingId;
      }

      id = R.id.tvRulerWaist;
      TextView rulerWaist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rulerWaist == null) {
        break missingId;
      }

      id = R.id.tvWaistValue;
      TextView waistValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waistValue == null) {
        break missingId;
      }

      id = R.id.view;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast here, after every lookup succeeds. A root that is not a ConstraintLayout
      // throws ClassCastException, not the missing-view exception.
      return new ActivityCalculatorFatPercentageBinding((ConstraintLayout) rootView, adContainer,
          appBarLayout, btnGenderMan, btnGenderWoman, groupHips, chartFat, fatIndicatorRange,
          rulers, genderSeparator, rulerPickerHips, rulerPickerNeck, rulerPickerWaist, toolbar,
          hipsValue, neckValue, rulerHips, rulerNeck, rulerWaist, waistValue, separator);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName gives
    // it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
