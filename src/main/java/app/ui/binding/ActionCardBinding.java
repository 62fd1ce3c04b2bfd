/*
 * Abstract data-binding base for a card with two buttons, an icon and three text views; a concrete
 * subclass finishes it by implementing setDeviceControl. The constructor passes the component,
 * root view and observed-field count to ViewDataBinding and keeps the view references it is given.
 * The static inflate methods inflate LayoutIds.device_details_fragment through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsViewModel;
import app.resources.LayoutIds;

public abstract class ActionCardBinding extends ViewDataBinding {

    /**
     * Holds the view model bound to the layout; it is protected so a subclass's setDeviceControl
     * can store it.
     */
    protected DeviceDetailsViewModel deviceControl;
    public final Button firstButton;
    public final Button secondButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView extraView;

    protected ActionCardBinding(
            Object component,
            View root,
            int localFieldCount,
            Button firstButton,
            Button secondButton,
            ImageView iconView,
            TextView titleView,
            TextView subtitleView,
            TextView extraView) {
        super(component, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.extraView = extraView;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component, so callers
     * need not supply one.
     */
    public static ActionCardBinding inflate(LayoutInflater layoutInflater, ViewGroup container, boolean attachToRoot) {
        return inflate(layoutInflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionCardBinding inflate(LayoutInflater layoutInflater,
                                         ViewGroup container, boolean attachToRoot, Object component) {
        // The layout inflated for LayoutIds.device_details_fragment must have been built for this binding
        // class, or this cast fails at runtime.
        return (ActionCardBinding) ViewDataBinding.inflateInternal(layoutInflater,
                LayoutIds.device_details_fragment, container, attachToRoot, component);
    }

    public abstract void setDeviceControl(DeviceDetailsViewModel data);
}
