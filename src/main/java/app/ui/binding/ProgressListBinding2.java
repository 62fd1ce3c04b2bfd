package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a list screen with overlay, progress bar, empty and error texts; every one must exist in
 * the layout even if hidden at runtime.
 */
public final class ProgressListBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View overlay;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView errorText;

    private ProgressListBinding2(@NonNull RelativeLayout rootView, @NonNull View overlay,
            @NonNull ContentLoadingProgressBar progress, @NonNull TextView emptyText,
            @NonNull RecyclerView recycler, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.progress = progress;
        this.emptyText = emptyText;
        this.recycler = recycler;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressListBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.progressListOverlay;
            // Typed as a plain View, so any view type carrying this ID satisfies the lookup.
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = ResourceIds.progressListProgress;
            // Must be a ContentLoadingProgressBar specifically; a plain ProgressBar with this ID
            // would not match the declared type.
            ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = ResourceIds.progressListEmptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ResourceIds.progressListRecycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = ResourceIds.progressListErrorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // Root must be a RelativeLayout; the cast runs only after all five children are found.
            return new ProgressListBinding2((RelativeLayout) rootView, overlay, progress, emptyText, recycler, errorText);
        }
        // Message names the first missing child in lookup order: overlay, progress, emptyText,
        // recycler, errorText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
