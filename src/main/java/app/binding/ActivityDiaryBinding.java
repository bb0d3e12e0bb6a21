/*
 * Binds the diary screen: a ConstraintLayout root holding an app bar, toolbar, coordinator, entry
 * list, add button and a frame for ad content. inflate creates the tree from the layout and
 * optionally adds it to a parent, then calls bind; bind can also take a root inflated elsewhere.
 * bind resolves six required children in a fixed order and throws on the first one that is absent.
 * The fields are final and public, so callers read the views directly once the binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for activity_diary.xml.
 * Root: {@link ConstraintLayout}.
 */
public final class ActivityDiaryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView diaryRecycler;
    @NonNull
    public final FloatingActionButton addEntryButton;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameter order differs from field declaration order; the call at the end of bind passes
     * arguments in this constructor order, so both must change together.
     */
    private ActivityDiaryBinding(@NonNull ConstraintLayout root,
                                 @NonNull FrameLayout adContainer,
                                 @NonNull AppBarLayout appBar,
                                 @NonNull CoordinatorLayout coordinator,
                                 @NonNull FloatingActionButton addEntryButton,
                                 @NonNull RecyclerView diaryRecycler,
                                 @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.adContainer = adContainer;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.addEntryButton = addEntryButton;
        this.diaryRecycler = diaryRecycler;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityDiaryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated detached and gets no parent-specific layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiaryBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root itself; a given parent still
        // supplies layout parameters.
        View v = inflater.inflate(R.layout.activity_diary, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, in which case parent must not be null.
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static ActivityDiaryBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run in alphabetical order of ID name rather than field order, and only the first
        // missing ID is reported, since the exception ends bind.
        id = R.id.adContainer;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.appBarLayout;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.coordinatorLayout;
        CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
        if (coordinator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.fabDiaryAddEntry;
        FloatingActionButton addEntryButton = ViewBindings.findChildViewById(rootView, id);
        if (addEntryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerDiary;
        RecyclerView diaryRecycler = ViewBindings.findChildViewById(rootView, id);
        if (diaryRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbarDiary;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast happens last, after every child was found, so a root that is not a
        // ConstraintLayout passes all lookups and fails here with a ClassCastException.
        return new ActivityDiaryBinding((ConstraintLayout) rootView,
                adContainer,
                appBar,
                coordinator,
                addEntryButton,
                diaryRecycler,
                toolbar);
    }
}
