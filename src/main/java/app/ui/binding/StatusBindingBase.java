/*
 * Base data binding for the wifi_network_item layout, exposing its status and name text views, the
 * icon, and a WifiNetwork item variable. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which creates the concrete binding for that layout.
 * StatusBindingImpl implements setItem to store the item and schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.provisioning.WifiNetwork;
import app.resources.LayoutIds;

public abstract class StatusBindingBase extends ViewDataBinding {
  public final TextView status;

  public final ImageView icon;

  public final TextView name;

  protected WifiNetwork item;

  protected StatusBindingBase(Object bindingComponent, View root, int localFieldCount, TextView status, ImageView icon, TextView name) {
    super(bindingComponent, root, localFieldCount);
    this.status = status;
    this.icon = icon;
    this.name = name;
  }

  public static StatusBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Uses the default component set on DataBindingUtil, which is null unless one was installed.
    return StatusBindingBase.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatusBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (StatusBindingBase)ViewDataBinding.inflateInternal(inflater, LayoutIds.wifi_network_item, parent, attachToParent, bindingComponent);
  }

  public abstract void setItem(WifiNetwork item);
}
