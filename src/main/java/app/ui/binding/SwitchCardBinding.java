/*
 * Abstract data-binding holder for a card with a toggle. It keeps final references to nine views,
 * including a SwitchCompat, a progress bar, an icon and a title, plus a protected ToggleItem model
 * slot. Subclasses pass the views in through the constructor and implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.ToggleItem;

public abstract class SwitchCardBinding extends ViewDataBinding {

    public final View headerView;

    public final ConstraintLayout rootLayout;

    public final RelativeLayout contentLayout;

    public final ImageView iconView;

    public final ProgressBar progressBar;

    public final TextView titleView;

    public final View dividerView;

    public final CardView card;

    public final SwitchCompat toggleSwitch;

    /**
     * Null until a subclass's setViewModel assigns it, since the constructor leaves it unset.
     */
    protected ToggleItem viewModel;

    protected SwitchCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View headerView, ConstraintLayout rootLayout, RelativeLayout contentLayout,
            ImageView iconView, ProgressBar progressBar, TextView titleView, View dividerView,
            CardView card, SwitchCompat toggleSwitch) {
        // The local field count is handed straight to the base class, which sizes its per-field
        // listener slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.card = card;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setViewModel(ToggleItem viewModel);




}
