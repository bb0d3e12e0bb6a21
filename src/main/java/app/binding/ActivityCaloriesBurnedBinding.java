/*
 * Turns the calories-burned screen layout into typed references to its widgets, including the
 * activities list, the add button, the totals text and the included ruler sub-layout. Both inflate
 * overloads create the layout and end in bind, which finds each required child under the root in a
 * fixed order and passes the results to the private constructor. If any child is missing, bind
 * throws a NullPointerException that names the id, so callers never get a partial binding. The
 * root is a ConstraintLayout that holds all the other views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for {@link #getRoot() }.
 */
public final class ActivityCaloriesBurnedBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final FrameLayout adContainer;

  public final AppBarLayout appBarLayout;

  public final RecyclerView activitiesRecycler;

  public final FloatingActionButton addActivityButton;

  /**
   * Binding of the included ruler sub-layout, so its inner views are reached through this object.
   */
  public final RulerPickerBinding includeRulers;

  public final ImageButton genderManButton;

  public final ImageButton genderWomanButton;

  public final View genderSeparatorLine;

  public final TextView kcal;

  public final TextView physicalActivity;

  public final TextView totalKcal;

  public final TextView totalKcalValue;

  public final NestedScrollView scrollView;

  public final MaterialToolbar toolbar;

  /**
   * Private; only bind creates instances. Parameters are positional, and recyclerCard comes before
   * addActivityButton here even though the fields are declared in another order, so new views must
   * be placed consistently in this list and in the call in bind.
   */
  private ActivityCaloriesBurnedBinding(ConstraintLayout root,
      FrameLayout adContainer, AppBarLayout appBarLayout,
      ImageButton genderManButton, ImageButton genderWomanButton,
      MaterialCardView recyclerCard,
      FloatingActionButton addActivityButton, RulerPickerBinding includeRulers,
      View genderSeparatorLine,
      RecyclerView activitiesRecycler, NestedScrollView scrollView,
      MaterialToolbar toolbar, TextView kcal, TextView physicalActivity,
      TextView totalKcal, TextView totalKcalValue) {
    this.root = root;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.genderManButton = genderManButton;
    this.genderWomanButton = genderWomanButton;
    this.recyclerCard = recyclerCard;
    this.addActivityButton = addActivityButton;
    this.includeRulers = includeRulers;
    this.genderSeparatorLine = genderSeparatorLine;
    this.activitiesRecycler = activitiesRecycler;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.kcal = kcal;
    this.physicalActivity = physicalActivity;
    this.totalKcal = totalKcal;
    this.totalKcalValue = totalKcalValue;
  }

  /**
   * Declared below the constructor, but like the other final fields it is assigned exactly once
   * there; Java allows a field declaration anywhere in the class body.
   */
  public final MaterialCardView recyclerCard;

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root is attached to nothing and gets no container layout
   * parameters.
   */
  public static ActivityCaloriesBurnedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lets the inflater create matching layout parameters, and attach is always
   * false there, so bind gets the layout root rather than the parent. Attaching is then done here;
   * when attachToParent is true, parent must be non-null.
   */
  public static ActivityCaloriesBurnedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calories_burned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id, so a null result breaks out of the labelled block with id
   * still naming the missing view. Checks run in declaration order, and the first gap is the one
   * reported. The root cast at the end throws ClassCastException for a non-ConstraintLayout root.
   */
  public static ActivityCaloriesBurnedBinding bind(View rootView) {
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

      id = R.id.cardRecyclerContainer;
      MaterialCardView recyclerCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCard == null) {
        break missingId;
      }

      id = R.id.fabAddPhysicalActivity;
      FloatingActionButton addActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (addActivityButton == null) {
        break missingId;
      }

      id = R.id.includeRulers;
      View includeRulers = ViewBindings.findChildViewById(rootView, id);
      if (includeRulers == null) {
        break missingId;
      }
      // The include is located as a plain View and wrapped in its own binding; the local is named
      // ruler but fills the includeRulers field.
      RulerPickerBinding ruler = RulerPickerBinding.bind(includeRulers);

      id = R.id.ivGenderSeparateLine;
      View genderSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (genderSeparatorLine == null) {
        break missingId;
      }

      id = R.id.recyclerPhysicalActivities;
      RecyclerView activitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activitiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbarCalculatorCaloriesBurned;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView kcal = ViewBindings.findChildViewById(rootView, id);
      if (kcal == null) {
        break missingId;
      }

      id = R.id.tvPhysicalActivity;
      TextView physicalActivity = ViewBindings.findChildViewById(rootView, id);
      if (physicalActivity == null) {
        break missingId;
      }

      id = R.id.tvTotalKcal;
      TextView totalKcal = ViewBindings.findChildViewById(rootView, id);
      if (totalKcal == null) {
        break missingId;
      }

      id = R.id.tvTotalKcalValue;
      TextView totalKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalKcalValue == null) {
        break missingId;
      }

      // Built only after every lookup has passed; the arguments must line up with the
      // constructor's parameter order.
      return new ActivityCaloriesBurnedBinding((ConstraintLayout) rootView, adContainer,
          appBarLayout, genderManButton, genderWomanButton, recyclerCard, addActivityButton,
          ruler, genderSeparatorLine, activitiesRecyclerView, scrollView, toolbar, kcal,
          physicalActivity, totalKcal, totalKcalValue);
    }
    // Converts the numeric id to its package:type/entry resource name so the error shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
