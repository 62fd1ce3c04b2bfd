/*
 * Holds a header view, a RecyclerView and an included TitleStatusBinding as fields fixed at
 * construction, for a subclass to fill and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBindingBase extends ViewDataBinding {
  // fields
  @NonNull
  public final View headerView;
  @NonNull
  public final RecyclerView listView;
  @NonNull
  public final TitleStatusBinding includedBinding;

  protected RecyclerListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, RecyclerView listView, TitleStatusBinding includedBinding) {
    // The local field count tells ViewDataBinding how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.listView = listView;
    this.includedBinding = includedBinding;
  }
}
