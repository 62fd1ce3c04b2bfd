/*
 * Gives typed access to the views of the grid_element_layout, whose root is a NestedScrollView.
 * The views are a title, an icon, a FrameLayout container, a preloader, a CircularProgressView, a
 * message text and a footer text. inflate creates the layout and delegates to bind. bind resolves
 * the seven ids in a fixed order and throws a NullPointerException naming the first one that is
 * absent.
 */
package de.meldalio.smarthomeb2c.databinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.CircularProgressView;
import de.meldalio.uikit.TelekomPreloader;

public final class GridElementLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout container;

  /**
   * Resolved from grid_preloader, which sits separately from the progressView.
   */
  @NonNull
  public final TelekomPreloader preloader;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  private GridElementLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView titleText, @NonNull ImageView icon, @NonNull FrameLayout container,
      @NonNull TelekomPreloader preloader, @NonNull CircularProgressView progressView,
      @NonNull TextView messageText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.icon = icon;
    this.container = container;
    this.preloader = preloader;
    this.progressView = progressView;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridElementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. If attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(LayoutIds.grid_element_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridElementLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left on that view's id, which the error
    // path turns into a name.
    missingId: {
      id = ResourceIds.grid_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.grid_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.grid_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The preloader and the circular progress view are looked up separately, and each must be
      // present for bind to succeed.
      id = ResourceIds.grid_preloader;
      TelekomPreloader preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = ResourceIds.grid_progress_view;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.grid_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.grid_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The NestedScrollView cast on the root happens only after all seven children are found. The
      // argument order follows the constructor's parameters.
      return new GridElementLayoutBinding((NestedScrollView) rootView, titleText, icon, container,
          preloader, progressView, messageText, footerText);
    }
    // Reached only through a break. For example, a missing grid_message_text is reported after the
    // five lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
