/*
 * Binds a ConstraintLayout root holding a FrameLayout, a CoordinatorLayout, an app bar, a toolbar,
 * a floating action button, a guideline, an ImageView and a RecyclerView into one object. inflate
 * creates the layout from R.layout.activity_weight_profile_selection and passes the new root to
 * bind. bind resolves the eight ids in order and throws a NullPointerException naming the first
 * one missing. A returned binding therefore has every public field set and non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeightProfileSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like the others; this class adds no children to it and never reads its contents.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested under the ConstraintLayout root, not the root itself, so it is found by id like any
   * other child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fabAddWeightProfile;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Its id is recycler_profile_items, not a camel-case form of the field name, so a failure for
   * this view names that entry.
   */
  @NonNull
  public final RecyclerView recyclerProfileItems;

  @NonNull
  public final MaterialToolbar toolbarProfileSelection;

  /**
   * The argument order must match the call in bind; the types differ here, so a swap would fail to
   * compile rather than mis-bind.
   */
  private WeightProfileSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButton fabAddWeightProfile, @NonNull Guideline guideline,
      @NonNull ImageView ivTitle, @NonNull RecyclerView recyclerProfileItems,
      @NonNull MaterialToolbar toolbarProfileSelection) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fabAddWeightProfile = fabAddWeightProfile;
    this.guideline = guideline;
    this.ivTitle = ivTitle;
    this.recyclerProfileItems = recyclerProfileItems;
    this.toolbarProfileSelection = toolbarProfileSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightProfileSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout's own
    // root; with true it would return parent, which bind could not use.
    View root = inflater.inflate(R.layout.activity_weight_profile_selection, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Called after any addView, so a missing view leaves the inflated root already attached when
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static WeightProfileSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that came
    // back null.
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

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fabAddWeightProfile;
      FloatingActionButton fabAddWeightProfile = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabAddWeightProfile == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recycler_profile_items;
      // If a view under this id is not a RecyclerView, the cast throws ClassCastException instead
      // of the missing-id error.
      RecyclerView recyclerProfileItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerProfileItems == null) {
        break missingId;
      }

      id = R.id.toolbarProfileSelection;
      MaterialToolbar toolbarProfileSelection = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfileSelection == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must also be a ConstraintLayout, or
      // the cast throws.
      return new WeightProfileSelectionBinding((ConstraintLayout) rootView, adContainer,
          appBarLayout, coordinatorLayout, fabAddWeightProfile, guideline, ivTitle,
          recyclerProfileItems, toolbarProfileSelection);
    }
    // If only recycler_profile_items is missing, six lookups pass, the break leaves id on that
    // entry, and toolbarProfileSelection is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
