/*
 * Holds two CustomFontTextView children of a ConstraintLayout. inflate builds the
 * item_summary_header layout, and bind then reads it through the twoTextTitle and twoTextSubtitle
 * IDs. The inflated layout must keep declaring those two IDs, or every inflate call throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomFontTextView titleView;

    @NonNull
    public final CustomFontTextView subtitleView;

    private TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull CustomFontTextView titleView,
            @NonNull CustomFontTextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by the addView below, not by the inflater, so parent serves here only
        // for layout parameters.
        View root = inflater.inflate(LayoutIds.item_summary_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        int id;
        // The title lookup comes first; when it fails, id still holds twoTextTitle and the
        // subtitle is never looked up.
        missingId: {
            id = ResourceIds.twoTextTitle;
            CustomFontTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.twoTextSubtitle;
            CustomFontTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // Both children have been found by this point; the root cast requires a
            // ConstraintLayout.
            return new TwoTextBinding((ConstraintLayout) rootView, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
