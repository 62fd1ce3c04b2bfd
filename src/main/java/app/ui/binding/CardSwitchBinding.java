/*
 * Binds an already inflated card layout to typed fields. bind looks up each required child view by
 * resource id, casts it to its expected widget type and passes them all to the private
 * constructor, so a caller gets either a fully populated binding or an exception. The root passed
 * in must itself be a CardView, and it is kept both as the private root returned by getRoot and as
 * the public cardRoot field. No inflate method is offered, so the view tree has to exist before
 * bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public final class CardSwitchBinding implements ViewBinding {
  /**
   * Root card returned by getRoot; it is the same object as cardRoot, because bind passes the one
   * rootView cast twice.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final CustomFontTextView primaryText;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomFontTextView secondaryText;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Not a child lookup: bind fills this with the root view itself, so cardRoot == getRoot() holds
   * for every instance.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final SwitchCompat switchControl;

  /**
   * Private so that bind is the only way to build an instance, and every argument reaching it has
   * already been null-checked there.
   */
  private CardSwitchBinding(@NonNull CardView rootView, @NonNull View overlayView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageOne,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull CustomFontTextView primaryText, @NonNull ImageView imageFive,
      @NonNull ProgressBar progressBar, @NonNull CustomFontTextView secondaryText,
      @NonNull FrameLayout frameContainer, @NonNull CardView cardRoot,
      @NonNull SwitchCompat switchControl) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.contentLayout = contentLayout;
    this.imageOne = imageOne;
    this.relativeLayout = relativeLayout;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.primaryText = primaryText;
    this.imageFive = imageFive;
    this.progressBar = progressBar;
    this.secondaryText = secondaryText;
    this.frameContainer = frameContainer;
    this.cardRoot = cardRoot;
    this.switchControl = switchControl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first absent id; for example, if both the overlay
   * and the switch are missing, only the overlay's id is named in the exception.
   */
  @NonNull
  public static CardSwitchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and landing on the throw
    // below with id still set to the view that was not found.
    missingId: {
      id = ResourceIds.card_overlay_view;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id; a view that has the id but another type makes the casts below fail with
      // ClassCastException instead.
      View overlayView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ResourceIds.card_content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.card_image_one;
      ImageView imageOne = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ResourceIds.card_relative_layout;
      RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = ResourceIds.card_image_two;
      ImageView imageTwo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ResourceIds.card_image_three;
      ImageView imageThree = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ResourceIds.card_image_four;
      ImageView imageFour = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = ResourceIds.card_primary_text;
      CustomFontTextView primaryText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.card_image_five;
      ImageView imageFive = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = ResourceIds.card_progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.card_secondary_text;
      CustomFontTextView secondaryText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ResourceIds.card_frame_container;
      FrameLayout frameContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The root needs no lookup, only a cast, which fails with ClassCastException if the layout's
      // top view is not a CardView.
      CardView cardRoot = (CardView) rootView;

      id = ResourceIds.card_switch_control;
      SwitchCompat switchControl = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      return new CardSwitchBinding((CardView) rootView, overlayView, contentLayout, imageOne,
          relativeLayout, imageTwo, imageThree, imageFour, primaryText, imageFive, progressBar,
          secondaryText, frameContainer, cardRoot, switchControl);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
