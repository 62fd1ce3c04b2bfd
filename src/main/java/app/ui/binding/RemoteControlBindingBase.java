/*
 * Declares the view references that a remote-control item layout exposes, filled once by the
 * constructor, and leaves the view-model setter to a concrete subclass, which must also supply the
 * binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemViewModel;

public abstract class RemoteControlBindingBase extends ViewDataBinding {
    public final RecyclerView actionList;
    public final RecyclerView deviceList;
    public final ImageView icon;
    public final ProgressBar progress;
    public final TextView subtitle;
    public final TextView titleText;

    /**
     * Set by the subclass's setViewModel; the base class only stores it for subclasses and callers
     * in the package to read.
     */
    protected ItemViewModel viewModel;

    protected RemoteControlBindingBase(Object bindingComponent, View rootView, int localFieldCount,
            ImageView icon, TextView titleText, TextView subtitle, RecyclerView actionList,
            RecyclerView deviceList, ProgressBar progress) {
        // localFieldCount sizes the parent's table of observed slots.
        super(bindingComponent, rootView, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.actionList = actionList;
        this.deviceList = deviceList;
        this.progress = progress;
    }

    public abstract void setViewModel(ItemViewModel viewModel);
}
