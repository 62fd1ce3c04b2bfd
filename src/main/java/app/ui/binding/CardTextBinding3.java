/*
 * View binding for a layout whose ConstraintLayout root holds a CardView and a TextView. bind
 * looks up the card first, then the text, and throws a NullPointerException with the resource name
 * of the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class CardTextBinding3 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView card;

  public final TextView text;

  private CardTextBinding3(ConstraintLayout rootView, CardView card, TextView text) {
    this.rootView = rootView;
    this.card = card;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardTextBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.Md;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.Pd;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a root of the wrong type would raise ClassCastException.
      return new CardTextBinding3((ConstraintLayout) rootView, card, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
