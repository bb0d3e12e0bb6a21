/*
 * Binds a screen rooted in a CoordinatorLayout that holds a RecyclerViewEmptySupport list of
 * measure profiles, a floating add button and the image view ivEmptyView. bind takes the root
 * itself as the coordinator field. It then checks three descendant ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RecyclerViewEmptySupport;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MeasureProfilesBinding implements ViewBinding {
  /**
   * Same object as coordinator; both come from the single root passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabAddMeasureProfile;

  @NonNull
  public final AppCompatImageView ivEmptyView;

  @NonNull
  public final RecyclerViewEmptySupport recyclerMeasureProfiles;

  private MeasureProfilesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton fabAddMeasureProfile,
      @NonNull AppCompatImageView ivEmptyView,
      @NonNull RecyclerViewEmptySupport recyclerMeasureProfiles) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.fabAddMeasureProfile = fabAddMeasureProfile;
    this.ivEmptyView = ivEmptyView;
    this.recyclerMeasureProfiles = recyclerMeasureProfiles;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasureProfilesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Taken by casting the root rather than by a child search, which never returns the root
      // itself. The cast throws ClassCastException for any other root type and cannot trigger the
      // break.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.fabAddMeasureProfile;
      FloatingActionButton fabAddMeasureProfile = ViewBindings.findChildViewById(rootView, id);
      if (fabAddMeasureProfile == null) {
        break missingId;
      }

      id = R.id.ivEmptyView;
      AppCompatImageView ivEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerMeasureProfiles;
      // The view under this id must be a RecyclerViewEmptySupport or a subclass, or the assignment
      // throws ClassCastException.
      RecyclerViewEmptySupport recyclerMeasureProfiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMeasureProfiles == null) {
        break missingId;
      }

      return new MeasureProfilesBinding((CoordinatorLayout) rootView, coordinator,
          fabAddMeasureProfile, ivEmptyView, recyclerMeasureProfiles);
    }
    // Reached only through break, so id names the first absent view, for example
    // fabAddMeasureProfile when the layout lacks it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
