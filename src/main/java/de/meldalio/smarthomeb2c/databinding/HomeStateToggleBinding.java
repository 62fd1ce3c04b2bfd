/*
 * Abstract data-binding base for the home-state toggle, holding two CardViews and the LinearLayout
 * between them, all passed in by a subclass constructor. A concrete subclass implements
 * setViewModel for the bindable HomeStateViewModel field.
 */
package de.meldalio.smarthomeb2c.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel;

public abstract class HomeStateToggleBinding extends ViewDataBinding {
  @NonNull
  public final CardView firstCard;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView secondCard;

  /**
   * Set only through the subclass and may be null.
   */
  @Bindable
  protected HomeStateViewModel mViewModel;

  protected HomeStateToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView firstCard, LinearLayout container, CardView secondCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.container = container;
    this.secondCard = secondCard;
  }

  /**
   * Accepts null, so the model can be cleared.
   */
  public abstract void setViewModel(@Nullable HomeStateViewModel viewModel);
}
