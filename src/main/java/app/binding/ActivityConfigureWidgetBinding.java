/*
 * Holds typed references to the views of the widget configuration screen, found once from an
 * inflated ConstraintLayout tree. Both inflate overloads end in bind. bind looks up each required
 * child by resource ID and throws a NullPointerException naming the first ID that is absent. Only
 * when every child is found does it build the instance through the private constructor. All fields
 * are final, so the references stay fixed for the life of the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RecyclerViewEmptySupport;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for activity_configure_widget.xml.
 * Root: {@link ConstraintLayout}.
 */
public final class ActivityConfigureWidgetBinding implements ViewBinding {

    /**
     * The top-level view of the layout, returned by getRoot; bind stores this same object in
     * container as well.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBar;
    /**
     * Not a separate child: bind casts the root view itself into this field, so container and
     * getRoot() refer to one object.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView emptyView;
    @NonNull
    public final RecyclerViewEmptySupport profilesRecycler;
    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityConfigureWidgetBinding(@NonNull ConstraintLayout root,
                                           @NonNull AppBarLayout appBar,
                                           @NonNull ConstraintLayout container,
                                           @NonNull AppCompatImageView emptyView,
                                           @NonNull RecyclerViewEmptySupport profilesRecycler,
                                           @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.container = container;
        this.emptyView = emptyView;
        this.profilesRecycler = profilesRecycler;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityConfigureWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfigureWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot is passed as false so the call returns the inflated root rather than the
        // parent, while a given parent can still supply fitting layout parameters; attaching
        // happens just below.
        View v = inflater.inflate(R.layout.activity_configure_widget, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static ActivityConfigureWidgetBinding bind(@NonNull View rootView) {
        int id;

        // Each lookup searches below rootView; a missing ID ends binding at once with an exception
        // carrying the full resource name, so later views are not checked.
        id = R.id.appBarLayout;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
        // fails here with a ClassCastException rather than a missing-view error.
        ConstraintLayout container = (ConstraintLayout) rootView;

        id = R.id.ivEmptyView;
        AppCompatImageView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerProfilesSelection;
        RecyclerViewEmptySupport profilesRecycler = ViewBindings.findChildViewById(rootView, id);
        if (profilesRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new ActivityConfigureWidgetBinding((ConstraintLayout) rootView,
                appBar,
                container,
                emptyView,
                profilesRecycler,
                toolbar);
    }
}
