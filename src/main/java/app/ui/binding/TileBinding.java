/*
 * Binds a tile layout made of an icon, a card, a title and a subtitle text under a RelativeLayout
 * root. bind looks the four views up in that order and throws a NullPointerException naming the
 * first missing id. Otherwise every field is non-null and final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class TileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CardView tileCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private TileBinding(@NonNull RelativeLayout root, @NonNull ImageView iconImage,
      @NonNull CardView tileCard, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.iconImage = iconImage;
    this.tileCard = tileCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break leaves it on the missing view and the views after
    // it are not searched. For example, a missing subtitle reports tileSubtitle.
    missingId: {
      id = ResourceIds.tileIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.tileCard;
      CardView tileCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tileCard == null) {
        break missingId;
      }

      id = ResourceIds.tileTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.tileSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout and each found view must match its cast, or a
      // ClassCastException is thrown.
      return new TileBinding((RelativeLayout) rootView, iconImage, tileCard, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
