/*
 * Abstract data-binding base for the alarm applet card. It holds the card's timer view, image,
 * name and status texts and loading view, all passed in by a subclass constructor. It also keeps
 * the bound AlarmAppletViewModel in a bindable field. Concrete subclasses implement setViewModel,
 * and getViewModel only reads the field back.
 */
package de.meldalio.smarthomeb2c.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dashboard.alarm.AlarmAppletViewModel;

import de.meldalio.smarthomeb2c.dashboard.LoadingView;
import de.meldalio.smarthomeb2c.dashboard.alarm.TimerView;

public abstract class AlarmAppletCardViewBinding extends ViewDataBinding {
  @NonNull
  public final TimerView timerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Null until something assigns it, so getViewModel can return null.
   */
  @Bindable
  protected AlarmAppletViewModel mViewModel;

  /**
   * The views arrive already resolved from the inflated layout, so this class does no lookups of
   * its own.
   */
  protected AlarmAppletCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimerView timerView, ImageView imageView, AppCompatTextView nameText,
      AppCompatTextView statusText, LoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerView = timerView;
    this.imageView = imageView;
    this.nameText = nameText;
    this.statusText = statusText;
    this.loadingView = loadingView;
  }

  /**
   * Implemented by the concrete binding and accepts null, so callers may clear the model.
   */
  public abstract void setViewModel(@Nullable AlarmAppletViewModel viewModel);

  @Nullable
  public AlarmAppletViewModel getViewModel() {
    return mViewModel;
  }
}
