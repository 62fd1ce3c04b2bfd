/*
 * View binding for a RelativeLayout with a tab strip, an included form-field layout, a
 * NonSwipeablePagerAdapter view and a frame. bind looks up the children in that order and throws a
 * NullPointerException naming the first id it cannot find. The included layout is wrapped by
 * FormFieldBinding.bind once its root is found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.ui.adapter.NonSwipeablePagerAdapter;
import de.meldalio.smarthomeb2c.commons.view.tablet.PagerSlidingTabStrip;

public final class TabPagerBinding2 implements ViewBinding {
  private final RelativeLayout rootView;

  public final PagerSlidingTabStrip tabs;

  public final RelativeLayout pagerContainer;

  public final FormFieldBinding includedBinding;

  public final NonSwipeablePagerAdapter pagerAdapter;

  public final FrameLayout frame;

  private TabPagerBinding2(RelativeLayout rootView, PagerSlidingTabStrip tabs,
      RelativeLayout pagerContainer, FormFieldBinding includedBinding,
      NonSwipeablePagerAdapter pagerAdapter, FrameLayout frame) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.pagerContainer = pagerContainer;
    this.includedBinding = includedBinding;
    this.pagerAdapter = pagerAdapter;
    this.frame = frame;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TabPagerBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.W5;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root itself serves as pagerContainer, so both fields refer to the same view. This cast
      // runs after the tabs lookup, so a missing tab strip is reported before a root of the wrong
      // type.
      RelativeLayout pagerContainer = (RelativeLayout) rootView;

      id = ResourceIds.Z5;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      FormFieldBinding binding_includedBinding = FormFieldBinding.bind(includedBinding);

      id = ResourceIds.rl;
      // This is looked up like any child view, so the id must name a view of this type in the
      // layout.
      NonSwipeablePagerAdapter pagerAdapter = ViewBindings.findChildViewById(rootView, id);
      if (pagerAdapter == null) {
        break missingId;
      }

      id = ResourceIds.Sl;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      return new TabPagerBinding2((RelativeLayout) rootView, tabs, pagerContainer,
          binding_includedBinding, pagerAdapter, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
