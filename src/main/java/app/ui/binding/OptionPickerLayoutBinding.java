package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.view.timePicker.OptionPicker;
import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the option picker layout: every view below is looked up once in bind() and held for the
 * life of the binding, so callers never search the tree again.
 */
public final class OptionPickerLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView summary;

    @NonNull
    public final TextView hint;

    @NonNull
    public final OptionPicker startPicker;

    @NonNull
    public final OptionPicker endPicker;

    @NonNull
    public final OptionPicker repeatPicker;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView value;

    @NonNull
    public final Button confirmButton;

    private OptionPickerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull View divider, @NonNull TextView label, @NonNull TextView summary, @NonNull TextView hint,
            @NonNull OptionPicker startPicker, @NonNull OptionPicker endPicker, @NonNull OptionPicker repeatPicker,
            @NonNull TextView subtitle, @NonNull TextView caption, @NonNull TextView value,
            @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.title = title;
        this.divider = divider;
        this.label = label;
        this.summary = summary;
        this.hint = hint;
        this.startPicker = startPicker;
        this.endPicker = endPicker;
        this.repeatPicker = repeatPicker;
        this.subtitle = subtitle;
        this.caption = caption;
        this.value = value;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionPickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asks to attach, so the root
        // keeps its layout params from parent but is added by hand below; passing true here would
        // return the parent instead of the inflated root.
        View root = inflater.inflate(LayoutIds.optionPickerLayout, parent, false);
        if (attachToParent) {
            // Runs only when attaching, and then parent must be non-null despite the @Nullable
            // annotation, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionPickerLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the view currently being looked up, so that when a lookup fails the
        // error names exactly that view.
        int id;
        // Each failed lookup breaks out of this block to the shared error path; reaching the
        // return inside means all twelve views were found.
        missingId: {
            id = ResourceIds.optionPickerTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.optionPickerDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.optionPickerLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ResourceIds.optionPickerSummary;
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = ResourceIds.optionPickerHint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = ResourceIds.optionPickerStart;
            OptionPicker startPicker = ViewBindings.findChildViewById(rootView, id);
            if (startPicker == null) {
                break missingId;
            }

            id = ResourceIds.optionPickerEnd;
            OptionPicker endPicker = ViewBindings.findChildViewById(rootView, id);
            if (endPicker == null) {
                break missingId;
            }

            id = ResourceIds.optionPickerRepeat;
            OptionPicker repeatPicker = ViewBindings.findChildViewById(rootView, id);
            if (repeatPicker == null) {
                break missingId;
            }

            id = ResourceIds.optionPickerSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds.optionPickerCaption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = ResourceIds.optionPickerValue;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = ResourceIds.optionPickerConfirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view whose root is another type
            // throws ClassCastException here, after all child lookups succeed.
            return new OptionPickerLayoutBinding((ConstraintLayout) rootView, title, divider, label, summary, hint, startPicker, endPicker, repeatPicker, subtitle, caption, value, confirmButton);
        }
        // Turns the numeric ID of the first missing view into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing view makes binding fail outright; no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
