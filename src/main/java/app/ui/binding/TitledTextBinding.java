package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the titled text item layout.
 */
@SuppressWarnings("ALL")
public final class TitledTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final CustomFontTextView text;

    private TitledTextBinding(
            @NonNull RelativeLayout root,
            @NonNull View divider,
            @NonNull CustomFontTextView text
    ) {
        this.root = root;
        this.divider = divider;
        this.text = text;
    }

    /**
     * Gets the root layout for this {@link RelativeLayout}.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Returns a new instance of {@link TitledTextBinding}
     * for the given view. It is assumed that the given view is an
     * {@link RelativeLayout}
     *
     * @param root the root view of the layout
     * @return a new instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static TitledTextBinding bind(@NonNull View root) {
        // View references
        int viewId = ResourceIds.titledTextDivider;
        // viewId tracks the current lookup so the exception names the missing view.
        missingId: {
            View divider = ViewBindings.findChildViewById(root, viewId);
            if (divider == null) {
                break missingId;
            }

            // Reassigned before the lookup, otherwise a missing text would be reported as the
            // divider.
            viewId = ResourceIds.titledText;
            CustomFontTextView text = (CustomFontTextView) ViewBindings.findChildViewById(root, viewId);
            if (text == null) {
                break missingId;
            }

            return new TitledTextBinding((RelativeLayout) root, divider, text);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    /**
     * Inflates a new instance of {@link TitledTextBinding}.
     *
     * @param inflater  the inflater used to inflate the underlying {@link View}
     * @param parent    an optional view to be the parent of the generated hierarchy
     * @param attachToParent whether the inflated hierarchy should be attached to
     *                      {@code parent}
     * @return a new instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static TitledTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Always inflated unattached; layout parameters still come from parent when it is given.
        final View view = inflater.inflate(LayoutIds.titledTextItem, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }
}
