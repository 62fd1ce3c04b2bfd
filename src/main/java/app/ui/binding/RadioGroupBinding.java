/*
 * Binds a RadioGroup root to its three required RadioButton children, found by the first_option,
 * second_option and third_option ids. bind checks them in that order and throws a
 * NullPointerException naming the first missing id. No binding with a null option is ever built.
 * SettingsPanelBinding binds its radio_group child through this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * ViewBinding for a radio group with three options.
 */
public final class RadioGroupBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to RadioGroup.
     */
    @NonNull
    private final RadioGroup rootView;

    @NonNull
    public final RadioButton firstOption;

    @NonNull
    public final RadioButton secondOption;

    @NonNull
    public final RadioButton thirdOption;

    private RadioGroupBinding(@NonNull RadioGroup rootView, @NonNull RadioButton firstOption,
            @NonNull RadioButton secondOption, @NonNull RadioButton thirdOption) {
        this.rootView = rootView;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    /**
     * Searches the descendants of view. The view itself is never matched against the option ids.
     */
    @NonNull
    public static RadioGroupBinding bind(@NonNull View view) {
        int id;
        View child;

        id = ResourceIds.first_option;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        RadioButton firstOption = (RadioButton) child;

        id = ResourceIds.second_option;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        RadioButton secondOption = (RadioButton) child;

        id = ResourceIds.third_option;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        RadioButton thirdOption = (RadioButton) child;

        // The root cast runs last. A missing option is therefore reported by its id even when view
        // is also not a RadioGroup.
        return new RadioGroupBinding((RadioGroup) view, firstOption, secondOption, thirdOption);
    }
}
