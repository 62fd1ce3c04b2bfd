/*
 * Binds a ConstraintLayout root holding five required children: three custom-font text views, a
 * FrameLayout and a plain TextView. bind resolves each child by its resource id in a fixed order.
 * It throws a NullPointerException at the first missing one, so a binding with a null field is
 * never returned. Every public field is final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

/**
 * ViewBinding for the info text display layout.
 * Shows title, subtitle, icon frame, value text and caption.
 */
public final class InfoTextBinding implements ViewBinding {
    /**
     * Kept private, so callers reach it through getRoot, which the ViewBinding interface requires.
     * It holds the same object as contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** Primary title. */
    @NonNull
    public final CustomFontTextView titleText;

    /** The root layout itself. */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CustomFontTextView subtitleText;

    @NonNull
    public final FrameLayout iconFrame;

    /** Primary value. */
    @NonNull
    public final CustomFontTextView valueText;

    @NonNull
    public final TextView captionText;

    private InfoTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomFontTextView titleText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull CustomFontTextView subtitleText,
            @NonNull FrameLayout iconFrame,
            @NonNull CustomFontTextView valueText,
            @NonNull TextView captionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.iconFrame = iconFrame;
        this.valueText = valueText;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The order of the lookups decides which missing id is reported. With both subtitle_text and
     * value_text absent, the message names subtitle_text, because it is checked first.
     */
    @NonNull
    public static InfoTextBinding bind(@NonNull View view) {
        int id;
        View child;

        id = ResourceIds.title_text;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The null check does not check the type. A view with the title_text id but another type
        // fails here with ClassCastException.
        CustomFontTextView titleText = (CustomFontTextView) child;

        // Taken from the argument rather than looked up, so it needs no null check. It fails only
        // if view is not a ConstraintLayout.
        ConstraintLayout contentLayout = (ConstraintLayout) view;

        id = ResourceIds.subtitle_text;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        CustomFontTextView subtitleText = (CustomFontTextView) child;

        id = ResourceIds.icon_frame;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        FrameLayout iconFrame = (FrameLayout) child;

        id = ResourceIds.value_text;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        CustomFontTextView valueText = (CustomFontTextView) child;

        id = ResourceIds.caption_text;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // Typed as the platform TextView, unlike the other texts, so any TextView subclass
        // carrying the caption_text id passes this cast.
        TextView captionText = (TextView) child;

        return new InfoTextBinding((ConstraintLayout) view, titleText, contentLayout,
                subtitleText, iconFrame, valueText, captionText);
    }
}
