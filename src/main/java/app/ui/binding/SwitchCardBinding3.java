package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SwitchCardBinding3 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout contentLayout;

  private SwitchCardBinding3(@NonNull CardView rootView, @NonNull CardView cardView,
                               @NonNull TextView titleView, @NonNull SwitchCompat toggle,
                               @NonNull TextView subtitleView, @NonNull RelativeLayout iconLayout,
                               @NonNull ImageView icon, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleView = titleView;
    this.toggle = toggle;
    this.subtitleView = subtitleView;
    this.iconLayout = iconLayout;
    this.icon = icon;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchCardBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is itself the card, so cardView and rootView are the same object; a non-CardView
      // root throws ClassCastException before any lookup.
      CardView cardView = (CardView) rootView;

      id = ResourceIds.switchTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.switchToggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds.switchSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.iconContainer;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.switchContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the card field.
      return new SwitchCardBinding3((CardView) rootView, cardView, titleView, toggle, subtitleView,
          iconLayout, icon, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
