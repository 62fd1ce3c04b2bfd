/*
 * Abstract data-binding base for a switch row: it holds the icon, the title and subtitle texts,
 * the action layout and the switch passed in by a subclass, plus the view model that the subclass
 * binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import switches.DeviceDetailViewModel;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public abstract class SwitchBaseBinding extends ViewDataBinding {
    public final ImageView icon;

    public final CustomFontTextView titleText;

    public final CustomFontTextView subtitleText;

    public final LinearLayout actionLayout;

    public final SwitchCompat switchToggle;

    protected DeviceDetailViewModel viewModel;

    /**
     * obj, view and i go unchanged to ViewDataBinding, which takes them as the binding component,
     * the root view and the number of observed local fields.
     */
    protected SwitchBaseBinding(Object obj, View view, int i, ImageView imageView, CustomFontTextView customFontTextView, CustomFontTextView customFontTextView2,
                                LinearLayout linearLayout, SwitchCompat switchCompat) {
        super(obj, view, i);
        this.icon = imageView;
        this.titleText = customFontTextView;
        this.subtitleText = customFontTextView2;
        this.actionLayout = linearLayout;
        this.switchToggle = switchCompat;
    }

    public abstract void setViewModel(@Nullable DeviceDetailViewModel deviceDetailViewModel);
}
