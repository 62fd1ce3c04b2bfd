/*
 * Base type for a data-bound device card. It holds final references to the card's views, which a
 * subclass constructor hands in once, plus the bound DeviceItem, which subclasses store in setItem
 * and callers read back through getItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.DeviceItem;

public abstract class CardBaseDataBinding extends ViewDataBinding {
    // variables
    protected DeviceItem item;
    // views
    public final CardView cardView;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final View divider;

    public final LinearLayout contentLayout;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * Passes the binding component, root and local field count to the data binding base, then
     * keeps each view. The views arrive in a different order from the field declarations, so a
     * subclass must follow this parameter list.
     */
    protected CardBaseDataBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView imageView, TextView titleView, TextView subtitleView, View divider, CardView cardView, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
    }
    public abstract void setItem( DeviceItem item);

    public DeviceItem getItem() {
        return item;
    }
}
