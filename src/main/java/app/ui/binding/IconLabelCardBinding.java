/*
 * Inflates or binds a card layout holding an icon and a label. The CardView root is kept both as
 * the root and as the card field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;

public final class IconLabelCardBinding implements ViewBinding {
    private final CardView rootCard;

    public final CardView card;
    public final ImageView icon;
    public final TextView label;

    private IconLabelCardBinding(CardView rootCard, CardView card, ImageView icon, TextView label) {
        this.rootCard = rootCard;
        this.card = card;
        this.icon = icon;
        this.label = label;
    }

    public static IconLabelCardBinding bind(View view) {
        // The root is cast before any lookup, so a view that is not a CardView fails with
        // ClassCastException rather than the missing-view error.
        CardView card = (CardView) view;
        int id = ResourceIds.cardIcon;
        ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = ResourceIds.cardIconLabel;
            TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (label != null) {
                return new IconLabelCardBinding(card, card, icon, label);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static IconLabelCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the card itself while still using
        // parent for layout params. The card is added afterwards by hand, so bind always receives
        // the card and never the parent.
        View view = inflater.inflate(ResourceLayouts.icon_label_card, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public CardView getRoot() {
        return rootCard;
    }

}
