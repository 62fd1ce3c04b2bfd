/*
 * Concrete binding for the WifiNetwork item. It records which inputs changed in dirtyFlags under
 * the object lock and applies them in executeBindings. setItem, item change callbacks and
 * invalidateAll only set bits. executeBindings takes and clears the flags in one locked step, then
 * updates only the views those bits cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.pairing.SignalIconsKt;
import app.provisioning.WifiNetwork;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StatusBindingImpl extends StatusBindingBase {
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
  private static final SparseIntArray VIEWS_WITH_IDS = null;
  // Bit 1: item replaced, bit 2: item property 2 changed, bit 4: full rebind requested.
  private long dirtyFlags;

  private final ConstraintLayout rootLayout;

  public StatusBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects four views into boundViews, which the private constructor reads by
    // index: 0 root layout, 1 name, 2 status, 3 icon.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, StatusBindingImpl.INCLUDED_LAYOUTS, StatusBindingImpl.VIEWS_WITH_IDS));
  }

  private StatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
    super(bindingComponent, root, 1, (TextView)boundViews[2], (ImageView)boundViews[3], (TextView)boundViews[1]);
    // The setTag(null) calls below clear the layout tags mapBindings used to find these views.
    // invalidateAll then replaces -1 with the full-rebind bit.
    this.dirtyFlags = -1L;
    this.status.setTag(null);
    ConstraintLayout rootLayout = (ConstraintLayout)boundViews[0];
    this.rootLayout = rootLayout;
    rootLayout.setTag(null);
    this.icon.setTag(null);
    this.name.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override  // androidx.databinding.ViewDataBinding
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags == 0L ? false : true;
    }
  }

  @Override  // androidx.databinding.ViewDataBinding
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 4L;
    }
    this.requestRebind();
  }

  @Override  // androidx.databinding.ViewDataBinding
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return localFieldId == 0 ? this.onChangeItem(((WifiNetwork)object), fieldId) : false;
  }

  private boolean onChangeItem(WifiNetwork wifiNetwork, int fieldId) {
    if(fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    }
    if(fieldId == 2) {
      synchronized(this) {
        this.dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override  // app.ui.binding.StatusBindingBase
  public void setItem(WifiNetwork wifiNetwork) {
    // Moves the change listener to the new item, so its later changes arrive at onFieldChange as
    // local field 0.
    this.updateRegistration(0, wifiNetwork);
    this.item = wifiNetwork;
    synchronized(this) {
      this.dirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override  // androidx.databinding.ViewDataBinding
  protected void executeBindings() {
    long flags;
    synchronized(this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    WifiNetwork wifiNetwork = this.item;
    int statusVisibility = 0;
    String networkName = null;
    long changedFlags = flags & 7L;
    int strength;
    if(changedFlags != 0L) {
      // Name and strength are read only for an item change or a full rebind. With a null item they
      // stay null and 0.
      if((flags & 5L) != 0L && wifiNetwork != null) {
        strength = wifiNetwork.getStrength();
        networkName = wifiNetwork.getName();
      }
      else {
        strength = 0;
      }
      // A null item counts as not connected, so the status view gets GONE (8); a connected item
      // keeps VISIBLE (0).
      boolean connected = wifiNetwork == null ? false : wifiNetwork.getConnected();
      if(changedFlags != 0L) {
        flags |= (connected ? 16L : 8L);
      }
      if(!connected) {
        statusVisibility = 8;
      }
    }
    else {
      strength = 0;
    }
    if((7L & flags) != 0L) {
      this.status.setVisibility(statusVisibility);
    }
    // Only bits 1 and 4 update icon and name. For example, flags 2 gives 2 & 5 = 0, so only the
    // status visibility changes.
    if((flags & 5L) != 0L) {
      SignalIconsKt.setSignalStrengthIcon(this.icon, strength);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, networkName);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (11 == variableId) {
            setItem((WifiNetwork) variable);
        } else {
            return false;
        }
        return true;
    }
}
