/*
 * Declares the views of a checkable card item: card, checkbox and its container, icon, title and
 * subtitle. It also holds two bindable view-model slots, which a concrete subclass fills through
 * the abstract setters and binds to those views. The constructor hands in the views once, and the
 * fields are final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alarm.header.BaseDeviceAdapter;
import app.alarm.header.DeviceViewModel;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public abstract class CheckableItemBinding extends ViewDataBinding {

  @NonNull
  public final View root;

  @NonNull
  public final CardView card;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout checkContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final CustomFontTextView subtitleText;

  @Bindable
  protected DeviceViewModel viewModelSingle;

  @Bindable
  protected BaseDeviceAdapter viewModelAlt;

  /**
   * _localFieldCount tells the base binding how many observable fields the subclass will register;
   * the view arguments are stored as given.
   */
  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View root, CardView card, CheckBox checkBox, FrameLayout checkContainer, ImageView iconImage,
      CustomFontTextView titleText, CustomFontTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.card = card;
    this.checkBox = checkBox;
    this.checkContainer = checkContainer;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModelAlt(@Nullable BaseDeviceAdapter viewModelAlt);

  public abstract void setViewModelSingle(@Nullable DeviceViewModel viewModelSingle);
}
