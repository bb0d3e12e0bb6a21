/*
 * Binds a small numeric input dialog made of a label, an EditText and two image buttons, one to
 * cancel and one to submit, inside a ConstraintLayout root. inflate creates the tree and hands it
 * to bind, and bind can also be called on a tree created elsewhere. bind resolves the four
 * children in order and throws a NullPointerException naming the first missing ID. The constructor
 * runs only after every check, so no partly bound object is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;

/**
 * View binding for dialog_input_number.xml.
 * Root: {@link ConstraintLayout}.
 */
public final class DialogInputNumberBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Both buttons have the same type, so a swapped ID in bind would still compile; they are told
     * apart only by the btnCancel and btnSubmit IDs.
     */
    @NonNull
    public final AppCompatImageButton cancelButton;
    @NonNull
    public final AppCompatImageButton submitButton;
    /**
     * If the view under etInput is not an EditText, the assignment in bind throws a
     * ClassCastException.
     */
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView label;

    private DialogInputNumberBinding(@NonNull ConstraintLayout root,
                                     @NonNull AppCompatImageButton cancelButton,
                                     @NonNull AppCompatImageButton submitButton,
                                     @NonNull EditText inputField,
                                     @NonNull TextView label) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputNumberBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflated detached so the call returns the dialog root; attaching is done by hand and
        // needs a non-null parent when attachToParent is true.
        View v = inflater.inflate(R.layout.dialog_input_number, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static DialogInputNumberBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.btnCancel;
        AppCompatImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnSubmit;
        AppCompatImageButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etInput;
        EditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The label is looked up last; when an earlier ID is absent it is not reached, so the
        // exception names the first missing view in this order.
        id = R.id.tvLabel;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast only here, after every child lookup has succeeded.
        return new DialogInputNumberBinding((ConstraintLayout) rootView,
                cancelButton,
                submitButton,
                inputField,
                label);
    }
}
