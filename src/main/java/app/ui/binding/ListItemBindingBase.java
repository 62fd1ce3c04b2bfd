/*
 * Declares a data-binding base for a list item whose views are a root ConstraintLayout, two texts,
 * a card and an actions layout, with one CheckableItemViewModel variable. Subclasses implement
 * setViewModel and store the model into the protected field. getViewModel returns that field as
 * is, which is null until a model is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alarm.header.CheckableItemViewModel;

public abstract class ListItemBindingBase extends androidx.databinding.ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final CardView card;

  public final TextView subtitleText;

  public final LinearLayout actionsLayout;

  protected CheckableItemViewModel viewModel;

  protected ListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleText, CardView card, TextView subtitleText,
      LinearLayout actionsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.card = card;
    this.subtitleText = subtitleText;
    this.actionsLayout = actionsLayout;
  }

  public abstract void setViewModel(CheckableItemViewModel viewModel);

  public CheckableItemViewModel getViewModel() {
    return viewModel;
  }
}
