/*
 * Abstract data-binding base for a switch-style device row. It exposes the icon, title, subtitle
 * and toggle views and holds a SwitchDeviceViewModel, with setViewModel left for the subclass to
 * implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceViewModel;

public abstract class DeviceSwitchBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final SwitchCompat toggle;
    protected SwitchDeviceViewModel state;

    protected DeviceSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView icon, TextView title, TextView subtitle, SwitchCompat toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.toggle = toggle;
    }

    public abstract void setViewModel(SwitchDeviceViewModel viewModel);
}
