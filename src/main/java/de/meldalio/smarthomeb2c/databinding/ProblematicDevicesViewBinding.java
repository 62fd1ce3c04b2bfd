/*
 * Declares the data-binding type for the problematic devices view, exposing its status icon and a
 * slot for a ProblematicDevicesViewModel. Both inflate overloads go through
 * ViewDataBinding.inflateInternal. The shorter overload fills in DataBindingUtil's default
 * component. The result is cast to this abstract type, so the object returned must be a concrete
 * subclass that implements setViewModel.
 */
package de.meldalio.smarthomeb2c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesViewModel;

public abstract class ProblematicDevicesViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView statusIcon;

  /**
   * Subclasses keep the model here; this class itself never assigns it, so it stays null unless a
   * subclass stores it.
   */
  protected ProblematicDevicesViewModel viewModel;

  protected ProblematicDevicesViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
  }

  public abstract void setViewModel(@Nullable ProblematicDevicesViewModel viewModel);

  @NonNull
  public static ProblematicDevicesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Using the default component makes this overload behave like the four-argument one when no
    // custom binding component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProblematicDevicesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws a ClassCastException if the layout inflated under this id produces a binding
    // of another type.
    return ((ProblematicDevicesViewBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.problematic_devices_view, root, attachToRoot, component));
  }
}
