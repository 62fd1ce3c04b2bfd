/*
 * Wraps an inflated CardView and its children, two TextViews and one ImageView, in typed fields.
 * bind checks the children in order (first text, image, second text) and throws naming the first
 * one absent. The card itself serves as both the root and the card field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding4 implements ViewBinding {
  private final CardView rootView;

  public final CardView card;

  public final TextView firstText;

  public final ImageView image;

  public final TextView secondText;

  private CardItemBinding4(CardView rootView, CardView card, TextView firstText, ImageView image, TextView secondText) {
    this.rootView = rootView;
    this.card = card;
    this.firstText = firstText;
    this.image = image;
    this.secondText = secondText;
  }

  public static CardItemBinding4 bind(View view) {
    // The card is the root view itself and is cast before any lookup, so a root that is not a
    // CardView fails with ClassCastException before any child is searched.
    CardView card = (CardView)view;
    int id = ResourceIds.cardItemFirstText;
    TextView firstText = (TextView)ViewBindings.findChildViewById(view, id);
    if(firstText != null) {
      id = ResourceIds.cardItemImage;
      ImageView image = (ImageView)ViewBindings.findChildViewById(view, id);
      if(image != null) {
        id = ResourceIds.cardItemSecondText;
        TextView secondText = (TextView)ViewBindings.findChildViewById(view, id);
        if(secondText != null) {
          return new CardItemBinding4(card, card, firstText, image, secondText);
        }
      }
    }
    throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
  }

  @Override  // androidx.viewbinding.ViewBinding
  public CardView getRoot() {
    return this.rootView;
  }
}
