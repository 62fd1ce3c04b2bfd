/*
 * Binds a FrameLayout root holding one text view. If the text view is absent, it throws a
 * NullPointerException with that view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class TextFrameBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView textView;

    private TextFrameBinding(FrameLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TextFrameBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that is missing.
        int id;
        missingId: {
            id = ResourceIds.frameText;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a root of another type fails with a
            // ClassCastException once its text view has been found.
            return new TextFrameBinding((FrameLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
