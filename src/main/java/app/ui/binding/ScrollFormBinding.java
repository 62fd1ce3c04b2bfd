package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a scrolling form. All seven children are required and the root must be a
 * ScrollView.
 */
public final class ScrollFormBinding implements ViewBinding {
    private final ScrollView root;
    public final ImageView topIcon;
    public final Button firstButton;
    public final TextView titleText;
    public final Button secondButton;
    public final ImageView bottomIcon;
    public final TextView bodyText;
    public final TextView footerText;

    private ScrollFormBinding(ScrollView root, ImageView topIcon, Button firstButton, TextView titleText, Button secondButton, ImageView bottomIcon, TextView bodyText, TextView footerText) {
        this.root = root;
        this.topIcon = topIcon;
        this.firstButton = firstButton;
        this.titleText = titleText;
        this.secondButton = secondButton;
        this.bottomIcon = bottomIcon;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    public static ScrollFormBinding bind(View view) {
        int id = ResourceIds.topIcon;
        ImageView topIcon1 = (ImageView) ViewBindings.findChildViewById(view, id);
        if (topIcon1 != null) {
            // The field is called firstButton but is looked up by the primaryButton id; the title
            // uses the formTitleText id. Keep these ids in step with the layout.
            id = ResourceIds.primaryButton;
            Button firstButton1 = (Button) ViewBindings.findChildViewById(view, id);
            if (firstButton1 != null) {
                id = ResourceIds.formTitleText;
                TextView titleText1 = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText1 != null) {
                    id = ResourceIds.secondaryButton;
                    Button secondButton1 = (Button) ViewBindings.findChildViewById(view, id);
                    if (secondButton1 != null) {
                        id = ResourceIds.bottomIcon;
                        ImageView bottomIcon1 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (bottomIcon1 != null) {
                            id = ResourceIds.bodyText;
                            TextView bodyText1 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (bodyText1 != null) {
                                id = ResourceIds.footerText;
                                TextView footerText1 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (footerText1 != null) {
                                    return new ScrollFormBinding((ScrollView) view, topIcon1, firstButton1, titleText1, secondButton1, bottomIcon1, bodyText1, footerText1);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id of the lookup that failed. Note that a failure is thrown as
        // NullPointerException, not as a checked exception.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToParent false and adds the view afterwards. This way bind receives the
     * inflated root itself rather than the parent.
     */
    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.scrollForm, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }
}
