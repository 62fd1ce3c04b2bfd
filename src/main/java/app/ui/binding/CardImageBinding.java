/*
 * View binding for a card layout whose root CardView holds an image, a custom-font title and a
 * ConstraintLayout content area. bind resolves the children by id one after another and builds the
 * holder only when every one is found. Otherwise it throws a NullPointerException naming the id
 * that failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public final class CardImageBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView card;

  public final ImageView image;

  public final CustomFontTextView title;

  public final ConstraintLayout contentLayout;

  private CardImageBinding(CardView rootView, CardView card, ImageView image,
      CustomFontTextView title, ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.title = title;
    this.contentLayout = contentLayout;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static CardImageBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found, so
    // the code after the block runs only on that failure.
    missingId: {
      // The root itself is the card, so card and rootView are the same object. A root that is not
      // a CardView fails here with ClassCastException before any child lookup.
      CardView card = (CardView) rootView;

      id = ResourceIds.G5;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.K5;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.S7;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new CardImageBinding((CardView) rootView, card, image, title, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
