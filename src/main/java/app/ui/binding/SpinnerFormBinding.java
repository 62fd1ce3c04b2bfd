/*
 * Binds the spinner form layout: two buttons, a spinner, and title and subtitle texts under a
 * ConstraintLayout root. The inflate overloads create the layout and hand it to bind. bind finds
 * each child in order and throws a NullPointerException naming the first one missing, so a
 * returned binding has every view field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class SpinnerFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final Spinner spinner;

    public final TextView subtitleText;

    public final TextView titleText;

    private SpinnerFormBinding(ConstraintLayout rootView, Button firstButton,
                                Button secondButton, Spinner spinner,
                                TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.spinner = spinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SpinnerFormBinding inflate(LayoutInflater inflater) {
        // Creates the view detached. With attachToParent false, the addView call with a null
        // parent is never reached.
        return inflate(inflater, null, false);
    }

    public static SpinnerFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false, so the parent only supplies layout parameters. The
        // inflater then returns the inflated root rather than the parent, which is the view bind
        // needs.
        View root = inflater.inflate(LayoutIds.spinner_form, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional add, so a missing child still throws even though the
        // view is already attached to the parent.
        return bind(root);
    }

    public static SpinnerFormBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that is missing.
        int id;
        missingId: {
            id = ResourceIds.spinnerFormFirstButton;
            Button firstButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.spinnerFormSecondButton;
            Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.spinnerFormSpinner;
            Spinner spinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = ResourceIds.spinnerFormTitle;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.spinnerFormSubtitle;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a ConstraintLayout fails here with a
            // ClassCastException.
            return new SpinnerFormBinding((ConstraintLayout) rootView, firstButton, secondButton,
                    spinner, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
