/*
 * Binds the notifier grid layout by finding its notifier and grid element views under a
 * RelativeLayout root. If either view is absent, it throws a NullPointerException carrying the
 * resource name of the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.GridElementLayout;
import de.meldalio.uikit.Notifier;
import app.resources.ResourceIds;

public final class NotifierGridBinding implements ViewBinding {
    /**
     * The root is cast to RelativeLayout only after both children are found, so a root of another
     * type fails with a ClassCastException at that point.
     */
    private final RelativeLayout rootView;
    public final GridElementLayout gridLayout;
    public final Notifier notifier;

    private NotifierGridBinding(RelativeLayout rootView, Notifier notifier,
                                 GridElementLayout gridLayout) {
        this.rootView = rootView;
        this.notifier = notifier;
        this.gridLayout = gridLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static NotifierGridBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that is missing.
        int id;
        missingId: {
            // The notifier is looked up first, so when both views are missing the message names
            // the notifier's id.
            id = ResourceIds.notifierGridNotifier;
            Notifier notifier = (Notifier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (notifier == null) {
                break missingId;
            }

            id = ResourceIds.notifierGridLayout;
            GridElementLayout gridLayout = (GridElementLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            return new NotifierGridBinding((RelativeLayout) rootView, notifier, gridLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
