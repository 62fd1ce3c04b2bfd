package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * {@link ViewBinding} for a pair of texts with a separator.
 */
public final class TextPairBinding2 implements ViewBinding {
    private final RelativeLayout root;
    public final CustomFontTextView primaryText;
    public final CustomFontTextView secondaryText;
    public final View separator;

    private TextPairBinding2(
            RelativeLayout root,
            CustomFontTextView primaryText,
            CustomFontTextView secondaryText,
            View separator
    ) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.separator = separator;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Factory method to create an instance from a raw view.
     * @param rootView inflated view
     * @return new instance of {@link TextPairBinding2} from inflated view
     */
    public static TextPairBinding2 bind(View rootView) {
        // The views are looked up in a fixed order, and id is updated before each lookup. The
        // exception therefore names the first missing view.
        int id = ResourceIds.primaryText;
        CustomFontTextView primaryText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (primaryText != null) {
            id = ResourceIds.secondaryText;
            CustomFontTextView secondaryText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryText != null) {
                id = ResourceIds.separator;
                View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (separator != null) {
                    // The root must be a RelativeLayout, since this cast is unchecked.
                    return new TextPairBinding2((RelativeLayout) rootView , primaryText, secondaryText, separator);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Factory method to create an instance and inflate it from a layout resource and a parent container.
     * @param inflater inflater used for the layout resource
     * @param parent parent container the view is added to when attaching
     * @param attachToParent decides whether to attach the resource to the parent or not
     * @return new instance of {@link TextPairBinding2} from inflated resource
     */
    public static TextPairBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and then added by hand. Passing parent still lets
        // the root get layout params from it. When attachToParent is true, parent must not be
        // null.
        View rootView = inflater.inflate(LayoutIds.monitor_room_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
