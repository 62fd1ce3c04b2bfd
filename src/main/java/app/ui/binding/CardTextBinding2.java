/*
 * Wraps a CardView whose one required child is a TextView. bind throws if that TextView is absent,
 * and the card serves as both root and card field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding2 implements ViewBinding {
  private final CardView rootView;

  public final CardView card;

  public final TextView cardText;

  private CardTextBinding2(CardView rootView, CardView card, TextView cardText) {
    this.rootView = rootView;
    this.card = card;
    this.cardText = cardText;
  }

  public static CardTextBinding2 bind(View view) {
    // The cast comes first, so a root that is not a CardView fails with ClassCastException even
    // when the text view exists.
    CardView card = (CardView)view;
    int id = ResourceIds.cardTextLabel;
    TextView cardText = (TextView)ViewBindings.findChildViewById(view, id);
    if(cardText == null) {
      throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
    }
    return new CardTextBinding2(card, card, cardText);
  }

  @Override  // androidx.viewbinding.ViewBinding
  public CardView getRoot() {
    return this.rootView;
  }
}
