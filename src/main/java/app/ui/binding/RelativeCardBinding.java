/*
 * View binding for a RelativeLayout root holding a CardView, two AppCompat text views and an icon.
 * bind resolves them by id in that order. On the first one not found, it throws a
 * NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class RelativeCardBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CardView card;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final ImageView icon;

  private RelativeCardBinding(RelativeLayout rootView, CardView card,
      AppCompatTextView titleText, AppCompatTextView subtitleText, ImageView icon) {
    this.rootView = rootView;
    this.card = card;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RelativeCardBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the id not found. Only when all
    // four views are found does the constructor run.
    missingId: {
      id = ResourceIds.S0;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.U0;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.V0;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.Qa;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new RelativeCardBinding((RelativeLayout) rootView, card, titleText, subtitleText,
          icon);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so the message
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
