/*
 * Gathers the views of the rules list layout into final fields, including an included toolbar
 * wrapped in its own binding. bind resolves eight child ids in the same order the constructor
 * takes them. It stops at the first missing one and throws a NullPointerException naming its
 * resource id; otherwise it casts the root to LinearLayout. No view is optional, so every field is
 * non-null after a successful bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.RulesNotConfiguredView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the rules list layout.
 */
@SuppressWarnings("ALL")
public final class RulesListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progress;

    /**
     * A nested binding over the included toolbar view, not a view itself.
     */
    @NonNull
    public final ToolbarBinding header;

    @NonNull
    public final RelativeLayout emptyContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RulesNotConfiguredView emptyView;

    @NonNull
    public final TextView subtitle;

    /**
     * Private so that instances come only from bind; the argument order matches the lookup order
     * in bind.
     */
    private RulesListBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView list,
            @NonNull ProgressBar progress,
            @NonNull ToolbarBinding header,
            @NonNull RelativeLayout emptyContainer,
            @NonNull TextView title,
            @NonNull RelativeLayout container,
            @NonNull RulesNotConfiguredView emptyView,
            @NonNull TextView subtitle
    ) {
        this.root = root;
        this.list = list;
        this.progress = progress;
        this.header = header;
        this.emptyContainer = emptyContainer;
        this.title = title;
        this.container = container;
        this.emptyView = emptyView;
        this.subtitle = subtitle;
    }

    /**
     * Gets the root layout for this {@link LinearLayout}.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view passed to bind, typed as LinearLayout.
        return root;
    }

    /**
     * Returns a new instance of {@link RulesListBinding}
     * for the given view. It is assumed that the given view is an
     * {@link LinearLayout}
     *
     * @param root the root view of the layout
     * @return a new instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static RulesListBinding bind(@NonNull View root) {
        // View references
        int viewId = ResourceIds.rulesList;
        // viewId is set to the list id before this block, so a failure on the very first lookup is
        // reported under that id.
        missingId: {
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
            if (list == null) {
                break missingId;
            }

            viewId = ResourceIds.rulesProgress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(root, viewId);
            if (progress == null) {
                break missingId;
            }

            // The header uses a shared toolbar id rather than one specific to this layout. The
            // lookup still searches only below this root.
            viewId = ResourceIds.headerToolbar;
            View headerView = ViewBindings.findChildViewById(root, viewId);
            if (headerView == null) {
                break missingId;
            }

            // The toolbar binding is built before the remaining lookups; if a later view is
            // missing, bind still throws and this binding is discarded.
            final ToolbarBinding header = ToolbarBinding.bind(headerView);
            viewId = ResourceIds.rulesEmptyContainer;
            RelativeLayout emptyContainer = (RelativeLayout) ViewBindings.findChildViewById(root, viewId);
            if (emptyContainer == null) {
                break missingId;
            }

            viewId = ResourceIds.rulesTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(root, viewId);
            if (title == null) {
                break missingId;
            }

            viewId = ResourceIds.rulesContainer;
            RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(root, viewId);
            if (container == null) {
                break missingId;
            }

            viewId = ResourceIds.rulesNotConfiguredView;
            // If a view with this id exists but has another type, the cast throws
            // ClassCastException instead of taking the missing-view path.
            RulesNotConfiguredView emptyView = (RulesNotConfiguredView) ViewBindings.findChildViewById(root, viewId);
            if (emptyView == null) {
                break missingId;
            }

            viewId = ResourceIds.rulesSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, viewId);
            if (subtitle == null) {
                break missingId;
            }

            // This cast is the only check on the root's type; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new RulesListBinding((LinearLayout) root, list, progress, header, emptyContainer, title,
                    container, emptyView, subtitle);
        }
        // Example: with the list, progress bar and header present but no empty container, viewId
        // equals ResourceIds.rulesEmptyContainer and its resource name completes the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }
}
