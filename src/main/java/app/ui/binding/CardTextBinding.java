/*
 * Binds the card text layout by locating its icon, title and subtitle views under a CardView root
 * and holding them in final fields. bind checks each child in turn and throws a
 * NullPointerException naming the first id it cannot find. The root itself is cast to CardView, so
 * a root of any other type fails with a ClassCastException instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class CardTextBinding implements ViewBinding {
    /**
     * Holds the same object as cardView, because bind passes the cast root for both.
     */
    private final CardView rootView;
    public final CardView cardView;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;

    private CardTextBinding(CardView rootView, ImageView iconImage,
                             CardView cardView, TextView titleText,
                             TextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static CardTextBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that is missing.
        int id;
        missingId: {
            id = ResourceIds.cardTextIcon;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The cast happens before the title lookup, so a root that is not a CardView fails
            // here even when the later views exist.
            CardView cardView = (CardView) rootView;

            id = ResourceIds.cardTextTitle;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.cardTextSubtitle;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new CardTextBinding((CardView) rootView, iconImage, cardView, titleText,
                    subtitleText);
        }
        // getResourceName gives the full package:type/entry name of the id left by the failed
        // lookup, so the message points at the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
