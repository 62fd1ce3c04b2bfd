/*
 * Binds a NestedScrollView layout that contains a GridElementLayout, a Notifier, an action button
 * and a progress bar. bind finds each child by id in order and throws, naming the first one
 * missing. The scroll view is not looked up; it is the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.uikit.GridElementLayout;
import de.meldalio.uikit.Notifier;
import androidx.viewbinding.ViewBindings;

public final class GridNotifierBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final GridElementLayout gridLayout;

    public final Notifier notifier;

    public final NestedScrollView scrollView;

    public final Button actionButton;

    public final ProgressBar progressBar;

    private GridNotifierBinding(NestedScrollView rootView,
            GridElementLayout gridLayout, Notifier notifier,
            NestedScrollView scrollView, Button actionButton,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.gridLayout = gridLayout;
        this.notifier = notifier;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static GridNotifierBinding bind(View view) {
        int id;
        // id is assigned before each search so that, after a break, it still identifies the view
        // that was not found.
        missingId: {
            id = ResourceIds.gridLayout;
            GridElementLayout gridLayout = (GridElementLayout) ViewBindings.findChildViewById(view, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = ResourceIds.gridNotifier;
            Notifier notifier = (Notifier) ViewBindings.findChildViewById(view, id);
            if (notifier == null) {
                break missingId;
            }

            // There is no id check here because the root is reused as scrollView, so the
            // scrollView field and getRoot() return the same object.
            NestedScrollView scrollView = (NestedScrollView) view;

            id = ResourceIds.gridActionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.gridProgressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            // If the root is not a NestedScrollView, the earlier cast to scrollView throws before
            // this line is reached.
            return new GridNotifierBinding((NestedScrollView) view, gridLayout, notifier,
                    scrollView, actionButton, progressBar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
