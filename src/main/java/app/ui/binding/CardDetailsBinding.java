/*
 * Abstract data-binding holder for a card layout. It holds a CardView with an icon, a title, a
 * subtitle and a body text view, plus a MonitorItem model slot that a concrete subclass fills
 * through setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.di.devices.MonitorItem;

public abstract class CardDetailsBinding extends ViewDataBinding {

    public final CardView card;
    protected MonitorItem model;
    public final ImageView monitorIcon;
    public final TextView monitorSubtitle;
    public final TextView monitorText;
    public final TextView monitorTitle;

    /**
     * The views arrive already resolved. _localFieldCount tells ViewDataBinding how many
     * observable fields the subclass may register listeners on.
     */
    protected CardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card
        , ImageView monitorIcon
        , TextView monitorTitle
        , TextView monitorSubtitle
        , TextView monitorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.monitorIcon = monitorIcon;
        this.monitorTitle = monitorTitle;
        this.monitorSubtitle = monitorSubtitle;
        this.monitorText = monitorText;
    }
    public abstract void setModel(MonitorItem model);
}
