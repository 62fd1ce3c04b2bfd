package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the radio card item layout.
 */
@SuppressWarnings("ALL")
public final class RadioCardItemBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final View divider;

    @NonNull
    public final CardView card;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private RadioCardItemBinding(
            @NonNull CardView root,
            @NonNull View divider,
            @NonNull CardView card,
            @NonNull RadioButton radioButton,
            @NonNull FrameLayout frame,
            @NonNull ImageView icon,
            @NonNull TextView title,
            @NonNull TextView subtitle
    ) {
        this.root = root;
        this.divider = divider;
        this.card = card;
        this.radioButton = radioButton;
        this.frame = frame;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Gets the root layout for this {@link CardView}.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    /**
     * Returns a new instance of {@link RadioCardItemBinding}
     * for the given view. It is assumed that the given view is an
     * {@link CardView}
     *
     * @param root the root view of the layout
     * @return a new instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static RadioCardItemBinding bind(@NonNull View root) {
        // View references
        int viewId = ResourceIds.radioCardDivider;
        // Every lookup except the root card is required and reports its ID when absent.
        missingId: {
            View divider = ViewBindings.findChildViewById(root, viewId);
            if (divider == null) {
                break missingId;
            }

            // The root view doubles as the card
            final CardView card = (CardView) root;

            // View references
            viewId = ResourceIds.radioCardButton;
            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(root, viewId);
            if (radioButton == null) {
                break missingId;
            }

            viewId = ResourceIds.radioCardFrame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, viewId);
            if (frame == null) {
                break missingId;
            }

            viewId = ResourceIds.radioCardIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(root, viewId);
            if (icon == null) {
                break missingId;
            }

            viewId = ResourceIds.radioCardTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(root, viewId);
            if (title == null) {
                break missingId;
            }

            viewId = ResourceIds.radioCardSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, viewId);
            if (subtitle == null) {
                break missingId;
            }

            // card and root are the same CardView instance, so either field can be used.
            return new RadioCardItemBinding(card, divider, card, radioButton,
                    frame, icon, title, subtitle);
        }
        // viewId holds the failed lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    /**
     * Inflates a new instance of {@link RadioCardItemBinding}.
     *
     * @param inflater  the inflater used to inflate the underlying {@link View}
     * @param parent    an optional view to be the parent of the generated hierarchy
     * @param attachToParent whether the inflated hierarchy should be attached to
     *                      {@code parent}
     * @return a new instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static RadioCardItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached so bind sees the fresh hierarchy before any attach.
        final View view = inflater.inflate(LayoutIds.radioCardItem, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }
}
