/*
 * Binds a profile row card for widget selection: an icon and a name text inside a MaterialCardView
 * root. inflate creates the card detached, optionally adds it to a parent, then calls bind. bind
 * finds the two children by ID and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for item_widget_profile_selection.xml.
 * Root: {@link MaterialCardView}.
 */
public final class ItemWidgetProfileSelectionBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView root;

    /**
     * Uses the same ivProfileIcon ID as the weight profile row binding; each binding resolves it
     * only under its own root.
     */
    @NonNull
    public final ImageView profileIcon;
    @NonNull
    public final TextView profileName;

    private ItemWidgetProfileSelectionBinding(@NonNull MaterialCardView root,
                                              @NonNull ImageView profileIcon,
                                              @NonNull TextView profileName) {
        this.root = root;
        this.profileIcon = profileIcon;
        this.profileName = profileName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static ItemWidgetProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // With attachToRoot false the inflater still uses a given parent to build layout
        // parameters, while the returned view stays the card itself.
        View v = inflater.inflate(R.layout.item_widget_profile_selection, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static ItemWidgetProfileSelectionBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.ivProfileIcon;
        ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
        if (profileIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvProfileName;
        TextView profileName = ViewBindings.findChildViewById(rootView, id);
        if (profileName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast comes last, so a root that is not a MaterialCardView fails only after both
        // children were found.
        return new ItemWidgetProfileSelectionBinding((MaterialCardView) rootView,
                profileIcon,
                profileName);
    }
}
