/*
 * Binds a card row layout whose root is a CardView. bind looks up six required children by id and
 * stops at the first one that is absent, throwing with that view's resource name; otherwise it
 * wraps the views in an immutable holder. The root serves both as the value of getRoot and as the
 * cardView field, so both refer to one object. The fields are public and final, so callers read
 * views directly once bind returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.R;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public final class CardItemBinding7 implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final CustomFontTextView titleText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final CustomFontTextView subtitleText;

    @NonNull
    public final CardView cardView;

    private CardItemBinding7(@NonNull CardView rootView, @NonNull ConstraintLayout container,
            @NonNull ImageView icon, @NonNull ImageView badge, @NonNull CustomFontTextView titleText,
            @NonNull ImageView arrowIcon, @NonNull CustomFontTextView subtitleText,
            @NonNull CardView cardView) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.badge = badge;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding7 bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error tail. id is set
        // before each lookup, so a missing R.id.icon, for example, leaves id equal to R.id.icon
        // and the message names that view.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The view with id image becomes the badge field, and later tour2 and waterDistance
            // become arrowIcon and subtitleText. The constructor's argument order, not the local
            // names, decides this mapping.
            id = R.id.image;
            ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.titleText;
            CustomFontTextView titleText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tour2;
            ImageView tour2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tour2 == null) {
                break missingId;
            }

            id = R.id.waterDistance;
            CustomFontTextView waterDistance = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (waterDistance == null) {
                break missingId;
            }

            // The card itself needs no lookup. A root that is not a CardView fails here with
            // ClassCastException rather than with the missing-view error.
            CardView cardView = (CardView) rootView;

            return new CardItemBinding7((CardView) rootView, container, icon, image, titleText, tour2,
                    waterDistance, cardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
