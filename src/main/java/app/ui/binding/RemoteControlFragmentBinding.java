/*
 * Declares the view holder for a data-bound screen with a title, icon, subtitle, action button and
 * list, plus a field for a view model. Concrete subclasses implement bindRemoteControl to receive
 * the view model. The base class only stores the view references passed to its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvViewModel;
import de.meldalio.uikit.button.CustomButton;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public abstract class RemoteControlFragmentBinding extends ViewDataBinding {
    /**
     * Protected so subclasses can reach it; like any object field it starts as null until
     * assigned.
     */
    protected HarmonyAvViewModel remoteControl;

    @NonNull
    public final CustomFontTextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CustomFontTextView subtitle;

    @NonNull
    public final CustomButton actionButton;

    @NonNull
    public final RecyclerView list;

    protected RemoteControlFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            CustomFontTextView title, ImageView icon, CustomFontTextView subtitle,
            CustomButton actionButton, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.actionButton = actionButton;
        this.list = list;
    }

    public abstract void bindRemoteControl(@Nullable HarmonyAvViewModel remoteControl);
}
