/*
 * Holds the views of an image card layout as public final fields, plus the ImageItem the card
 * shows, and leaves the binding logic to a subclass. That subclass supplies the views and
 * implements setViewModel, and it keeps mViewModel current.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.ImageItem;

public abstract class CardItemBindingBase extends ViewDataBinding {
  // fields
  @NonNull
  public final View overlayView;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final RelativeLayout badgeLayout;
  @NonNull
  public final ImageView checkIconView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final View separatorView;
  @NonNull
  public final CardView cardView;
  // variables
  protected ImageItem mViewModel;

  /**
   * Passes the binding component, the root and the count of observable local fields to
   * ViewDataBinding, then stores each view exactly as given. The subclass resolves and casts them
   * beforehand.
   */
  protected CardItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View overlayView, ConstraintLayout contentLayout, ImageView iconView,
      RelativeLayout badgeLayout, ImageView checkIconView, ProgressBar progressBar,
      TextView titleView, View separatorView, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayView = overlayView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.badgeLayout = badgeLayout;
    this.checkIconView = checkIconView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.separatorView = separatorView;
    this.cardView = cardView;
  }

  /**
   * Accepts null; the only implementation here then binds every view to its default: no image, no
   * text, progress bar hidden and alpha 0.5.
   */
  public abstract void setViewModel(@Nullable ImageItem viewModel);
}
