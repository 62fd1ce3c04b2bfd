/*
 * Holds typed references to the views of the checkable item layout: a FrameLayout root with a
 * check box, a card, a container, two images and two texts. inflate builds the layout without
 * attaching it, attaches it by hand when asked, then hands the root to bind. bind looks up each
 * required child by id and throws when one is absent. The binding only caches view references and
 * keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class CheckableItemBinding3 implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind casts the given view to FrameLayout, so binding any
   * other root type fails with ClassCastException.
   */
  private final FrameLayout rootView;

  public final CheckBox checkBox;

  public final CardView cardView;

  public final FrameLayout container;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView statusIcon;

  private CheckableItemBinding3(FrameLayout rootView, CheckBox checkBox,
      CardView cardView, FrameLayout container, ImageView iconImage,
      TextView titleText, TextView subtitleText, ImageView statusIcon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.cardView = cardView;
    this.container = container;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusIcon = statusIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, and id always holds the one just tried. Breaking out of the
   * labelled block therefore tells the code after it which view was missing.
   */
  public static CheckableItemBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.check_box;
      CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.card_view;
      CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.item_container;
      FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.item_icon;
      ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.item_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.item_subtitle;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.status_icon;
      ImageView statusIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new CheckableItemBinding3((FrameLayout) rootView, checkBox, cardView, container,
          iconImage, titleText, subtitleText, statusIcon);
    }
    // Reached only through a break. The resource name of the missing id goes into the message of a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CheckableItemBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the new root itself is returned and bound. When
    // attachment is requested, the root is added to parent afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.checkable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
