/*
 * Binds a NestedScrollView layout to an icon, a text view and a non-scrolling list, found by id in
 * that order. bind throws, naming the first missing child, if any of them is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.view.NoScrollRecycleView;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ScrollDetailBinding2 implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CustomFontTextView descriptionView;

    @NonNull
    public final NoScrollRecycleView recyclerView;

    /**
     * Parameter names differ from field names: icon is stored as iconView, titleText as
     * descriptionView and list as recyclerView. The view found under detailTitle is therefore the
     * one callers reach as descriptionView.
     */
    private ScrollDetailBinding2(@NonNull NestedScrollView root,
                                @NonNull ImageView icon,
                                @NonNull CustomFontTextView titleText,
                                @NonNull NoScrollRecycleView list) {
        this.root = root;
        this.iconView = icon;
        this.descriptionView = titleText;
        this.recyclerView = list;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollDetailBinding2 bind(@NonNull View rootView) {
        // id tracks the current lookup; with the icon missing, the message names detailIcon and
        // neither later child is searched.
        int id = ResourceIds.detailIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ResourceIds.detailTitle;
            CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.detailList;
                NoScrollRecycleView list = (NoScrollRecycleView) ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    // The root must be a NestedScrollView, and the cast runs only after all three
                    // children are found.
                    return new ScrollDetailBinding2((NestedScrollView) rootView, icon, titleText, list);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
