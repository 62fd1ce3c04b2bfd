package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the content list layout, whose header is an included layout bound through
 * DetailHeaderBinding.
 */
public final class ContentListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final DetailHeaderBinding headerBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final TextView footerText;

    private ContentListBinding(@NonNull LinearLayout root,
                               @NonNull DetailHeaderBinding headerBinding,
                               @NonNull RecyclerView recyclerView,
                               @NonNull TextView emptyText,
                               @NonNull FrameLayout contentFrame,
                               @NonNull RecyclerView secondRecyclerView,
                               @NonNull TextView footerText) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.contentFrame = contentFrame;
        this.secondRecyclerView = secondRecyclerView;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentListBinding bind(@NonNull View rootView) {
        int id = ResourceIds.contentHeader;
        View headerBindingView = ViewBindings.findChildViewById(rootView, id);
        if (headerBindingView != null) {
            // The header is bound as soon as it is found, so a failure inside
            // DetailHeaderBinding.bind is thrown before the remaining views are checked.
            DetailHeaderBinding headerBinding = DetailHeaderBinding.bind(headerBindingView);
            // Each lookup overwrites id first, so the exception below reports the first missing
            // view in this order: header, list, empty text, frame, second list, footer.
            id = ResourceIds.contentRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ResourceIds.contentEmptyText;
                TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (emptyText != null) {
                    id = ResourceIds.contentFrame;
                    FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (contentFrame != null) {
                        id = ResourceIds.contentSecondRecyclerView;
                        RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (secondRecyclerView != null) {
                            id = ResourceIds.contentFooterText;
                            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (footerText != null) {
                                return new ContentListBinding((LinearLayout) rootView, headerBinding, recyclerView, emptyText, contentFrame, secondRecyclerView, footerText);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returns null; the casts assume each found view has the
        // declared type, so a wrong type throws ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
