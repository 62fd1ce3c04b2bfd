/*
 * Abstract data-binding base for a generic applet card. It exposes an icon, title and subtitle
 * texts and a loading view, all supplied by a subclass constructor, and keeps the bound
 * BaseAppletViewModel in a bindable field. Subclasses implement setViewModel, and getViewModel
 * reads the field.
 */
package de.meldalio.smarthomeb2c.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dashboard.applet.BaseAppletViewModel;

import de.meldalio.smarthomeb2c.dashboard.LoadingView;

public abstract class AppletCardViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Null until assigned, which getViewModel passes straight through.
   */
  @Bindable
  protected BaseAppletViewModel mViewModel;

  protected AppletCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, AppCompatTextView titleText, AppCompatTextView subtitleText,
      LoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.loadingView = loadingView;
  }

  /**
   * The concrete binding supplies this and accepts null to clear the model.
   */
  public abstract void setViewModel(@Nullable BaseAppletViewModel viewModel);

  @Nullable
  public BaseAppletViewModel getViewModel() {
    return mViewModel;
  }
}
