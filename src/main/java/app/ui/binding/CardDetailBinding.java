/*
 * Holds the views of a card (icon, badge, arrow, action icon, title, subtitle, divider and
 * progress bar) as a data-binding base class, plus an ImageItem model slot that a concrete
 * subclass fills through setViewModel. The constructor hands the binding component, root and local
 * field count to ViewDataBinding and stores each view reference once. The fields are final, so a
 * binding always points at the views it was built with.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dashboard.ImageItem;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public abstract class CardDetailBinding extends androidx.databinding.ViewDataBinding {

  // variables
  protected ImageItem viewModel;

  // views
  public final View divider;
  public final ConstraintLayout container;
  public final ImageView icon;
  public final RelativeLayout layout;
  public final ImageView badge;
  public final ImageView arrowIcon;
  public final CustomFontTextView titleText;
  public final ImageView actionIcon;
  public final ProgressBar progressBar;
  public final CustomFontTextView subtitleText;
  public final CardView cardView;

  protected CardDetailBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      View divider,
      ConstraintLayout container,
      ImageView icon,
      RelativeLayout layout,
      ImageView badge,
      ImageView arrowIcon,
      CustomFontTextView titleText,
      ImageView actionIcon,
      ProgressBar progressBar,
      CustomFontTextView subtitleText,
      CardView cardView) {
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
    this.container = container;
    this.icon = icon;
    this.layout = layout;
    this.badge = badge;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.actionIcon = actionIcon;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
  }

  public abstract void setViewModel(@Nullable ImageItem viewModel);
}
