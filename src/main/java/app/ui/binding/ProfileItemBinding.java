/*
 * Declares the abstract base binding for a checkable profile item. It holds seven view references
 * fixed at construction, plus an item model that a subclass sets through setItem and getItem
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.alarm.header.CheckableItemViewModel;

public abstract class ProfileItemBinding extends ViewDataBinding {
    /**
     * Null until setItem runs.
     */
    protected CheckableItemViewModel item;
    public final View backgroundView;
    public final ConstraintLayout contentLayout;
    public final CheckBox checkBox;
    public final FrameLayout checkContainer;
    public final TextView titleView;
    public final CardView cardView;
    public final LinearLayout actionsLayout;
  protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View backgroundView, ConstraintLayout contentLayout, CheckBox checkBox, FrameLayout checkContainer, TextView titleView, CardView cardView, LinearLayout actionsLayout) {
    // Passes the local field count to ViewDataBinding, which sizes its table of observed fields
    // with it.
    super(_bindingComponent, _root, _localFieldCount);
      this.backgroundView = backgroundView;
      this.contentLayout = contentLayout;
      this.checkBox = checkBox;
      this.checkContainer = checkContainer;
      this.titleView = titleView;
      this.cardView = cardView;
      this.actionsLayout = actionsLayout;
  }
    public abstract void setItem(@Nullable CheckableItemViewModel Item);

    @Nullable
    public CheckableItemViewModel getItem() {
        return item;
    }
}
