package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a card layout that has a required title child.
 */
public final class ItemCardBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView card;

  public final TextView title;

  private ItemCardBinding(CardView rootView, CardView card,
      TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.title = title;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemCardBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself is the card; a root that is not a CardView fails with ClassCastException,
      // not the missing-ID error.
      CardView card = (CardView) rootView;

      id = ResourceIds.cardTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCardBinding((CardView) rootView, card, title);
    }
    // The id reached here is the lookup that failed, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
