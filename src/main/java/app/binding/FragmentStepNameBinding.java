/*
 * Binds the name step screen: a title text, a title image, a text input wrapper for the user name
 * and a guideline, under a ConstraintLayout root. Inflation happens elsewhere. bind takes that
 * root, looks up the four children and throws a NullPointerException naming the first absent ID
 * before any binding is created.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the name step layout.
 * Root: {@link ConstraintLayout}.
 */
public final class FragmentStepNameBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleName;

    /**
     * This is the outer TextInputLayout; the editable field inside it is not a field of this
     * class, and TextInputLayout exposes it through getEditText.
     */
    @NonNull
    public final TextInputLayout userNameInput;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final Guideline guideline;

    private FragmentStepNameBinding(
            @NonNull ConstraintLayout root,
            @NonNull Guideline guideline,
            @NonNull TextInputLayout userNameInput,
            @NonNull ImageView titleImage,
            @NonNull TextView titleName) {
        this.root = root;
        this.guideline = guideline;
        this.userNameInput = userNameInput;
        this.titleImage = titleImage;
        this.titleName = titleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * view must be the layout root: the lookups search below it and the final cast requires a
     * ConstraintLayout.
     */
    @NonNull
    public static FragmentStepNameBinding bind(@NonNull View view) {
        int id;

        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.inputUserName;
        TextInputLayout userNameInput = ViewBindings.findChildViewById(view, id);
        if (userNameInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.ivTitleImage;
        ImageView titleImage = ViewBindings.findChildViewById(view, id);
        if (titleImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvTitleStepName;
        TextView titleName = ViewBindings.findChildViewById(view, id);
        if (titleName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Arguments follow the lookup order above, which matches the constructor's parameter list.
        return new FragmentStepNameBinding(
                (ConstraintLayout) view,
                guideline,
                userNameInput,
                titleImage,
                titleName
        );
    }
}
