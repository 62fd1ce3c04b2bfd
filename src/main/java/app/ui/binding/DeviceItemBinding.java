/*
 * Abstract data-binding base for a device or scene list item. It exposes the item layout's views
 * as public final fields and holds the bound SceneItem. The generated subclass maps each view from
 * the inflated layout into the constructor and implements setItem to schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.dashboard.SceneItem;

import de.meldalio.uikit.customfontviews.CustomFontTextView;

public abstract class DeviceItemBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final View divider;
    public final View divider2;
    public final RelativeLayout contentLayout;
    public final FrameLayout iconFrame;
    public final ImageView iconView;
    public final CardView card;
    public final TextView titleView;
    public final CustomFontTextView subtitleView;
    public final CustomFontTextView detailView;
    public final TextView statusView;
    public final ImageView statusIcon;
    /**
     * Protected so the subclass can read it in executeBindings; it is replaced through setItem.
     */
    protected SceneItem item;

    /**
     * Each view argument is stored unchanged. The local field count tells the base class how many
     * observable fields the subclass registers; the implementation passes 1.
     */
    protected DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout container, View divider, View divider2, RelativeLayout contentLayout,
                                FrameLayout iconFrame, ImageView iconView, CardView card,
                                TextView titleView, CustomFontTextView subtitleView, CustomFontTextView detailView,
                                TextView statusView, ImageView statusIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.divider2 = divider2;
        this.contentLayout = contentLayout;
        this.iconFrame = iconFrame;
        this.iconView = iconView;
        this.card = card;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.statusView = statusView;
        this.statusIcon = statusIcon;
    }

    public abstract void setItem(SceneItem item);
}
