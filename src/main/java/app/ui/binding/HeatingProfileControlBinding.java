/*
 * Declares the data-binding base for the heating profile control screen. It holds final references
 * to a toolbar include, the name input, two dividers, a tab strip, a pager, a loading bar and two
 * layouts, plus the fragment and view model variables. A concrete subclass implements the two
 * setters and fills the protected fields, and getViewModel returns whatever was last set. The
 * static inflate methods go through ViewDataBinding.inflateInternal with the layout id and a
 * binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import de.meldalio.smarthomeb2c.commons.view.EditTextWithCharLimit;
import de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment;
import de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlViewModel;

public abstract class HeatingProfileControlBinding extends androidx.databinding.ViewDataBinding {

  public final ToolbarBinding toolbar;

  public final RelativeLayout contentLayout;

  public final EditTextWithCharLimit nameEdit;

  public final View topDivider;

  public final View bottomDivider;

  public final TabLayout tabs;

  public final ViewPager2 pager;

  public final ProgressBar loadingBar;

  public final RelativeLayout bottomBar;

  protected HeatingProfileControlFragment fragment;

  protected ProfileControlViewModel viewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding and sets how many observables the subclass can
   * register.
   */
  protected HeatingProfileControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, RelativeLayout contentLayout, EditTextWithCharLimit nameEdit,
      View topDivider, View bottomDivider, TabLayout tabs, ViewPager2 pager,
      ProgressBar loadingBar, RelativeLayout bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.nameEdit = nameEdit;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.tabs = tabs;
    this.pager = pager;
    this.loadingBar = loadingBar;
    this.bottomBar = bottomBar;
  }

  public abstract void setFragment(HeatingProfileControlFragment fragment);

  public abstract void setViewModel(ProfileControlViewModel viewModel);

  public ProfileControlViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default component from DataBindingUtil. The result is cast to this type, so the
   * layout id must resolve to a binding of this class.
   */
  public static HeatingProfileControlBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeatingProfileControlBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((HeatingProfileControlBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.heating_profile_control_fragment, root, attachToRoot, component));
  }
}
