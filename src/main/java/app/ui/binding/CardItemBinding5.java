package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a card item whose root view is itself the card, so getRoot() and card refer to the same
 * CardView.
 */
public final class CardItemBinding5 implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CardView card;

    @NonNull
    public final CustomFontTextView title;

    @NonNull
    public final TextView description;

    private CardItemBinding5(@NonNull CardView rootView, @NonNull ImageView icon, @NonNull CardView card,
            @NonNull CustomFontTextView title, @NonNull TextView description) {
        this.rootView = rootView;
        this.icon = icon;
        this.card = card;
        this.title = title;
        this.description = description;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding5 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.cardItemIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Not looked up by ID: the root is reused as the card, so this cast throws if the root
            // is not a CardView, and no missing-view error is possible for it.
            CardView card = (CardView) rootView;

            id = ResourceIds.cardItemTitle;
            CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.cardItemDescription;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // title must be a CustomFontTextView; a plain TextView with that ID would fail the
            // assignment in the lookup.
            return new CardItemBinding5((CardView) rootView, icon, card, title, description);
        }
        // id still holds whichever lookup failed last, so the message names the first absent view
        // in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
