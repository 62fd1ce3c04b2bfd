/*
 * Abstract data-binding holder for a card layout that keeps final references to seven of its views
 * and a protected SimpleItem model slot. CardItemBinding3Impl passes the views to the constructor
 * and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.SimpleItem;

public abstract class CardItemBinding3 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final View divider;

    public final CardView card;

    public final LinearLayout contentLayout;

    /**
     * Null until a subclass's setViewModel assigns it, because the constructor leaves it unset;
     * CardItemBinding3Impl copies it into a local at the start of each executeBindings pass.
     */
    protected SimpleItem viewModel;

    protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ImageView iconView, TextView titleView,
            TextView subtitleView, View divider, CardView card, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.card = card;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(SimpleItem viewModel);




}
