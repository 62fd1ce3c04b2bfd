package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a panel made of two included layouts, each exposed as its own nested binding rather than
 * as raw views.
 */
public final class IncludedPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DetailHeaderBinding header;

    @NonNull
    public final ScrollDetailBinding content;

    private IncludedPanelBinding(@NonNull LinearLayout rootView, @NonNull DetailHeaderBinding header,
            @NonNull ScrollDetailBinding content) {
        this.rootView = rootView;
        this.header = header;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.includedPanelHeader;
            // Looked up as a plain View because it is only the root handed to the nested binding.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested bind() checks its own children and throws its own missing-view error,
            // which passes straight out of this method.
            DetailHeaderBinding headerBinding = DetailHeaderBinding.bind(header);

            id = ResourceIds.includedPanelContent;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // Same for the content: a missing view inside it fails in ScrollDetailBinding.bind(),
            // and its root must be a NestedScrollView.
            ScrollDetailBinding contentBinding = ScrollDetailBinding.bind(content);

            return new IncludedPanelBinding((LinearLayout) rootView, headerBinding, contentBinding);
        }
        // Reports only the two include IDs above; failures inside the included layouts carry their
        // own messages.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
