/*
 * Binds a section whose root is a FrameLayout holding one required child, looked up by id and kept
 * so callers can show or hide it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * An included section whose single child view is shown or hidden as a whole.
 */
public final class IncludedSectionBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final View includedBinding;

    private IncludedSectionBinding(FrameLayout rootView, View includedBinding) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * rootView has to be a FrameLayout. The cast below runs only after the child is found, so a
     * missing child reports its id before any ClassCastException could occur.
     */
    public static IncludedSectionBinding bind(View rootView) {
        int id = ResourceIds.includedSection;
        View includedBinding = ViewBindings.findChildViewById(rootView, id);
        if (includedBinding == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new IncludedSectionBinding((FrameLayout) rootView, includedBinding);
    }
}
