/*
 * Binds one profile row card with an icon, a name text and a menu button, rooted at a
 * MaterialCardView. Only the three-argument inflate is offered. That inflate and direct calls both
 * end in bind, which finds the three children and throws on the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for item_weight_profile_selection.xml.
 * Root: {@link MaterialCardView}.
 */
public final class ItemWeightProfileSelectionBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final ImageButton profileMenuButton;
    @NonNull
    public final ImageView profileIcon;
    @NonNull
    public final TextView profileName;

    private ItemWeightProfileSelectionBinding(@NonNull MaterialCardView root,
                                              @NonNull ImageButton profileMenuButton,
                                              @NonNull ImageView profileIcon,
                                              @NonNull TextView profileName) {
        this.root = root;
        this.profileMenuButton = profileMenuButton;
        this.profileIcon = profileIcon;
        this.profileName = profileName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * parent may be null when attachToParent is false, in which case the card gets no
     * parent-specific layout parameters.
     */
    @NonNull
    public static ItemWeightProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflated detached so the returned view is the card itself; with attachToParent true the
        // card is added by hand and parent must not be null.
        View v = inflater.inflate(R.layout.item_weight_profile_selection, parent, false);
        // For RecyclerView rows this must be false, because RecyclerView adds rows to itself.
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static ItemWeightProfileSelectionBinding bind(@NonNull View rootView) {
        int id;

        // Lookups go alphabetically by ID name, so the menu button is reported first when several
        // views are absent.
        id = R.id.btnProfileMenu;
        ImageButton profileMenuButton = ViewBindings.findChildViewById(rootView, id);
        if (profileMenuButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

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

        // The cast requires the layout root to be a MaterialCardView; another root type throws a
        // ClassCastException only after all three children were found.
        return new ItemWeightProfileSelectionBinding((MaterialCardView) rootView,
                profileMenuButton,
                profileIcon,
                profileName);
    }
}
