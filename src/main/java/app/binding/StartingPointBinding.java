/*
 * Binds the activity_starting_point layout, a CoordinatorLayout with an app bar, a toolbar and a
 * RecyclerView, to typed fields. inflate(inflater) delegates to the three-argument inflate, which
 * inflates the layout, optionally adds it to parent and passes the root to bind. bind finds the
 * three children by ID and throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class StartingPointBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerStartingPointItems;

  @NonNull
  public final MaterialToolbar toolbarStartingPoint;

  private StartingPointBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerStartingPointItems,
      @NonNull MaterialToolbar toolbarStartingPoint) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerStartingPointItems = recyclerStartingPointItems;
    this.toolbarStartingPoint = toolbarStartingPoint;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartingPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes have no container to be resolved
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartingPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so the inflater can build
    // layout params from it. Attaching is done by hand below, so bind gets the inflated root, not
    // parent.
    View root = inflater.inflate(R.layout.activity_starting_point, parent, false);
    // Callers must supply a non-null parent when attachToParent is true, because addView is
    // invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartingPointBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Checks appBarLayout, then recyclerStartingPointItems, then toolbarStartingPoint; the first
    // absent one is the ID named in the exception.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerStartingPointItems;
      RecyclerView recyclerStartingPointItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStartingPointItems == null) {
        break missingId;
      }

      id = R.id.toolbarStartingPoint;
      MaterialToolbar toolbarStartingPoint = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStartingPoint == null) {
        break missingId;
      }

      // A root other than a CoordinatorLayout fails this cast with ClassCastException after all
      // children are found.
      return new StartingPointBinding((CoordinatorLayout) rootView, appBarLayout,
          recyclerStartingPointItems, toolbarStartingPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
