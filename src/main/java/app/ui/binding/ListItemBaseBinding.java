/*
 * Declares the views of a list layout, an included header binding, a RecyclerView and a title. It
 * also holds the bindable CopyRoomViewModel, which subclasses set through setViewModel and bind to
 * those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.heating.copy.CopyRoomViewModel;

public abstract class ListItemBaseBinding extends ViewDataBinding {

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RecyclerView itemRecycler;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected CopyRoomViewModel viewModel;

  /**
   * The views are stored once; _localFieldCount sizes the observer slots in the base binding.
   */
  protected ListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBinding header, RecyclerView itemRecycler, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.itemRecycler = itemRecycler;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable CopyRoomViewModel viewModel);
}
