/*
 * Holds typed references to the views of an item card laid out under a CardView root: an icon, a
 * status image, a title, a content layout and a details layout. bind looks up each child by id in
 * a fixed order and throws, naming the first one absent. Callers pass an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class ItemCardBinding2 implements ViewBinding {
  private final CardView rootView;

  public final ImageView iconImage;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final ImageView statusImage;

  public final LinearLayout detailsLayout;

  /**
   * This is not a child view: bind sets it to the root itself, so this field and getRoot return
   * the same CardView.
   */
  public final CardView innerCard;

  private ItemCardBinding2(CardView rootView, ImageView iconImage,
      ConstraintLayout contentLayout, TextView titleText,
      ImageView statusImage, LinearLayout detailsLayout,
      CardView innerCard) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.statusImage = statusImage;
    this.detailsLayout = detailsLayout;
    this.innerCard = innerCard;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemCardBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.icon_image;
      ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.status_image;
      ImageView statusImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = ResourceIds.details_layout;
      LinearLayout detailsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // No lookup happens here; the root is reused as innerCard. A root that is not a CardView
      // fails the cast with ClassCastException rather than the missing-view error.
      CardView innerCard = (CardView) rootView;

      return new ItemCardBinding2((CardView) rootView, iconImage, contentLayout, titleText,
          statusImage, detailsLayout, innerCard);
    }
    // Reached only through a break; id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
