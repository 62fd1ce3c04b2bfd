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
 * Binding class for the single text item layout.
 */
@SuppressWarnings("ALL")
public final class SingleTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final CustomFontTextView text;

    private SingleTextBinding(@NonNull RelativeLayout root, @NonNull CustomFontTextView text) {
        this.root = root;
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
     * Returns a new instance of {@link SingleTextBinding}
     * for the given view. It is assumed that the given view is an
     * {@link RelativeLayout}
     *
     * @param rootView the root view of the layout
     * @return a new instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // View references
        int viewId = ResourceIds.singleText;
        // The break jumps to the throw with viewId naming the missing text view.
        missingId: {
            CustomFontTextView text = (CustomFontTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (text == null) {
                break missingId;
            }

            // Cast happens after the lookup, so a non-RelativeLayout root throws
            // ClassCastException.
            return new SingleTextBinding((RelativeLayout) rootView, text);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Inflates a new instance of {@link SingleTextBinding}.
     *
     * @param inflater  the inflater used to inflate the underlying {@link View}
     * @param parent    an optional view to be the parent of the generated hierarchy
     * @param attachToParent whether the inflated hierarchy should be attached to
     *                      {@code parent}
     * @return a new instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static SingleTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached so bind can run on the new tree; attaching is done separately below.
        final View view = inflater.inflate(LayoutIds.singleTextItem, parent, false);
        if (attachToParent) {
            // parent is nullable, so attachToParent true with a null parent throws here.
            parent.addView(view);
        }
        return bind(view);
    }
}
