/*
 * Binds activity_alarm to typed fields. inflate creates the layout, and bind finds the add button,
 * app bar, empty-state text and list by id, failing at once if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RecyclerViewEmptySupport;

/**
 * View binding for activity_alarm.xml (the reminders screen).
 * Root: {@link CoordinatorLayout}.
 */
public final class AlarmBinding implements ViewBinding {

    /**
     * The root stays private and is reached only through getRoot, typed as the layout's
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final RecyclerViewEmptySupport recyclerView;

    private AlarmBinding(@NonNull CoordinatorLayout root, @NonNull FloatingActionButton addButton,
                         @NonNull AppBarLayout appBarLayout, @NonNull TextView emptyView,
                         @NonNull RecyclerViewEmptySupport recyclerView) {
        this.root = root;
        this.addButton = addButton;
        this.appBarLayout = appBarLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static AlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params. Attaching
        // is then done by hand, so attachToParent true needs a non-null parent.
        View v = inflater.inflate(R.layout.activity_alarm, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static AlarmBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so on failure the message names the first absent
        // view. The lookups go in a fixed order: add button, app bar, empty text, then the list.
        int id = R.id.fabAddAlarm;
        FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
        if (addButton != null) {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.emptyView;
                TextView emptyView = ViewBindings.findChildViewById(rootView, id);
                if (emptyView != null) {
                    id = R.id.recyclerAlarms;
                    RecyclerViewEmptySupport recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // The cast assumes the layout root is a CoordinatorLayout, and any other
                        // root throws ClassCastException here.
                        return new AlarmBinding((CoordinatorLayout) rootView, addButton, appBarLayout, emptyView,
                                recyclerView);
                    }
                }
            }
        }
        // This is reached when any lookup returns null. getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
