package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a card item whose root must be a CardView holding an image, a content container and a
 * label.
 */
public final class CardItemBinding6 implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final TextView label;

    private CardItemBinding6(@NonNull CardView root,
                             @NonNull ImageView image,
                             @NonNull RelativeLayout content,
                             @NonNull TextView label) {
        this.root = root;
        this.image = image;
        this.content = content;
        this.label = label;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding6 bind(@NonNull View rootView) {
        // The lookups run in a fixed order, and id always names the view being looked up when the
        // search stops.
        int id = ResourceIds.cardImage;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ResourceIds.cardContent;
            RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = ResourceIds.cardLabel;
                TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    return new CardItemBinding6((CardView) rootView, image, content, label);
                }
            }
        }

        // Names the first missing view; a root that is not a CardView fails only after all three
        // views are found.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
