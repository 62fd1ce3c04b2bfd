/*
 * Collects the views of a ScrollView form: a title, email and password inputs each with their
 * TextInputLayout, a progress bar and a submit button. bind looks them up by id in a fixed order
 * and stops at the first one it cannot find, so later views are not searched. Only when all seven
 * are present does it build the binding around the root cast to ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;

public final class FormScrollBinding implements ViewBinding {
    private final ScrollView rootView;

    public final TextView titleView;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final ProgressBar progressBar;

    public final Button submitButton;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordLayout;

    private FormScrollBinding(ScrollView rootView, TextView titleView,
            TextInputEditText emailInput, TextInputLayout emailLayout,
            ProgressBar progressBar, Button submitButton,
            TextInputEditText passwordInput, TextInputLayout passwordLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The view passed in must be the form's root, since findChildViewById searches beneath it for
     * each id.
     */
    public static FormScrollBinding bind(View view) {
        int id;
        // For example, if emailLayout is missing, the title and email input are found, id is set
        // to ResourceIds.emailLayout, the break skips the rest, and the message names that
        // resource.
        missingId: {
            id = ResourceIds.formTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.emailInput;
            TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ResourceIds.emailLayout;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ResourceIds.formProgressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.submitButton;
            Button submitButton = (Button) ViewBindings.findChildViewById(view, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ResourceIds.passwordInput;
            TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = ResourceIds.passwordLayout;
            TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (passwordLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root passed in is not a ScrollView, even
            // if all children were found.
            return new FormScrollBinding((ScrollView) view, titleView, emailInput, emailLayout,
                    progressBar, submitButton, passwordInput, passwordLayout);
        }
        // getResourceName turns the id left by the failed lookup into its full resource name for
        // the error text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
