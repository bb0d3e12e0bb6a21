/*
 * Wraps the icon picker dialog layout, whose only bound child is a RecyclerView under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and delegate to bind, which
 * throws if the list is absent and otherwise builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;

/**
 * View binding for dialog_icon_picker.xml.
 * Root: {@link ConstraintLayout}.
 */
public final class DialogIconPickerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView iconsRecycler;

    private DialogIconPickerBinding(@NonNull ConstraintLayout root,
                                    @NonNull RecyclerView iconsRecycler) {
        this.root = root;
        this.iconsRecycler = iconsRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogIconPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIconPickerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; it is added to parent only
        // when attachToParent is true, and that case needs a non-null parent.
        View v = inflater.inflate(R.layout.dialog_icon_picker, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static DialogIconPickerBinding bind(@NonNull View rootView) {
        // The lookup searches below rootView; if no RecyclerView carries this ID, the exception
        // message gives the full resource name.
        int id = R.id.recyclerIcons;
        RecyclerView recyclerIcons = ViewBindings.findChildViewById(rootView, id);
        if (recyclerIcons == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast only after the list is found, so a wrong root type surfaces as a
        // ClassCastException, not a missing-view error.
        return new DialogIconPickerBinding((ConstraintLayout) rootView, recyclerIcons);
    }
}
