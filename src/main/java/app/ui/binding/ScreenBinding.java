/*
 * View binding for a RelativeLayout screen with a big-icon layout, an included header, three list
 * containers, a linear container, a headline and an included footer. bind resolves each child by
 * id in declaration order and stops at the first absent one, throwing a NullPointerException with
 * its resource name. The two included layouts are found as plain views and then bound through
 * their own binding classes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.uikit.CustomBigIconLayout;
import de.meldalio.uikit.HeadlineView;

public final class ScreenBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CustomBigIconLayout iconLayout;

  public final HeaderBinding includedBinding;

  public final ListContainer list;

  public final ListContainer secondList;

  public final LinearLayout container;

  public final HeadlineView headline;

  public final ListContainer thirdList;

  public final FooterBinding footerBinding;

  private ScreenBinding(RelativeLayout rootView, CustomBigIconLayout iconLayout,
      HeaderBinding includedBinding, ListContainer list, ListContainer secondList,
      LinearLayout container, HeadlineView headline, ListContainer thirdList,
      FooterBinding footerBinding) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.includedBinding = includedBinding;
    this.list = list;
    this.secondList = secondList;
    this.container = container;
    this.headline = headline;
    this.thirdList = thirdList;
    this.footerBinding = footerBinding;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.G;
      CustomBigIconLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = ResourceIds.w1;
      // The header is looked up as a plain View and only then wrapped by HeaderBinding.bind. A
      // null here therefore reports the include's id rather than one of its inner views.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      HeaderBinding binding_includedBinding = HeaderBinding.bind(includedBinding);

      id = ResourceIds.u3;
      ListContainer list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.K5;
      ListContainer secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ResourceIds.P9;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.ca;
      HeadlineView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = ResourceIds.da;
      ListContainer thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = ResourceIds.lh;
      // The footer follows the same pattern as the header: its root must exist before
      // FooterBinding.bind wraps it.
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      FooterBinding binding_footerBinding = FooterBinding.bind(footerBinding);

      // The root is cast last, after every lookup, so a missing child is reported ahead of a root
      // of the wrong type.
      return new ScreenBinding((RelativeLayout) rootView, iconLayout, binding_includedBinding,
          list, secondList, container, headline, thirdList, binding_footerBinding);
    }
    // id still holds the lookup that failed, since each step sets it just before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
