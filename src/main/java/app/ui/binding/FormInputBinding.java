/*
 * Attaches to an already inflated form row by finding its header, input field and title among the
 * root's descendants, binding the header as a nested FormFieldBinding, and failing fast when any
 * of them is absent. The lookups run in a fixed order and stop at the first miss.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.TextStyle1EditTextView;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public final class FormInputBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Nested binding for the header, built from the header view before the other lookups continue.
     */
    public final FormFieldBinding headerBinding;

    public final TextStyle1EditTextView inputField;

    public final CustomFontTextView titleText;

    private FormInputBinding(LinearLayout rootView, FormFieldBinding headerBinding,
            TextStyle1EditTextView inputField, CustomFontTextView titleText) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.inputField = inputField;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FormInputBinding bind(View rootView) {
        int id;
        // Leaving this block early means a required child view was not found.
        missingId: {
            id = ResourceIds.formHeader;
            View headerBindingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerBindingView == null) {
                break missingId;
            }
            FormFieldBinding headerBinding = FormFieldBinding.bind(headerBindingView);

            id = ResourceIds.formInput;
            TextStyle1EditTextView inputField = (TextStyle1EditTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ResourceIds.formTitle;
            CustomFontTextView titleText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new FormInputBinding((LinearLayout) rootView, headerBinding, inputField,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
