/*
 * Binds an ImageItem to a card. Its image and icon field fill two image views, its title field
 * fills the text, and two boolean fields drive the progress bar's visibility and the alpha of both
 * image views. Setting the item, or a change in any of its observable fields, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock, rereads only the values whose bits are set, re-registers listeners on the item's current
 * fields and pushes the results to the views. The bits are 0x1 icon, 0x2 item, 0x4 title, 0x8
 * visible, 0x10 enabled and 0x20 full refresh.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.dashboard.ImageItem;
import app.resources.ResourceIds;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardItemBindingImpl extends CardItemBindingBase {
  @Nullable
  private static final IncludedLayouts sIncludedLayouts = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Places the four views found by id alone at binding slots 5 to 8; slots 0 to 4 hold the views
    // the layout tags for binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.cardItemSeparator, 5);
    sViewsWithIds.put(ResourceIds.cardItemContent, 6);
    sViewsWithIds.put(ResourceIds.cardItemBadge, 7);
    sViewsWithIds.put(ResourceIds.cardItemOverlay, 8);
  }

  public CardItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
  }
  private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the number of observable local fields, ids 0 to 4 as dispatched in onFieldChange.
    // Each slot is cast to the view type the base expects, so moving a view in the layout changes
    // which slot must be read here.
    super(bindingComponent, root, 5
        , (android.view.View) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[0]
        );
    // Clears the binding tags that mapBindings matched on, now that each view is held directly.
    this.iconView.setTag(null);
    this.checkIconView.setTag(null);
    this.progressBar.setTag(null);
    this.titleView.setTag(null);
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs, dropping the all-ones start value so that only 0x20 remains.
        // Every mask in executeBindings includes 0x20, so every view is rebound.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change from a registered observable, by its local id, to the handler that marks its
    // dirty bit; returning true tells the caller a rebind is needed.
    switch (localFieldId) {
        case 0 :
            return onIconChanged((ObservableField<Drawable>) object, fieldId);
        case 1 :
            return onViewModelChanged((ImageItem) object, fieldId);
        case 2 :
            return onTitleChanged((ObservableField<String>) object, fieldId);
        case 3 :
            return onVisibleChanged((ObservableBoolean) object, fieldId);
        case 4 :
            return onAlphaChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onIconChanged(ObservableField<Drawable> icon, int fieldId) {
    // Only field id 0, a change to the whole observable, marks the bit; any other id returns false
    // and triggers no rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }
  private boolean onViewModelChanged(ImageItem ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        return true;
      }
    }
    return false;
  }
  private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        return true;
      }
    }
    return false;
  }
  private boolean onVisibleChanged(ObservableBoolean visible, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
        return true;
      }
    }
    return false;
  }
  private boolean onAlphaChanged(ObservableBoolean enabled, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ImageItem ViewModel) {
    // Moves the change listener from any previous item to this one under local id 1, so later
    // whole-item notifications reach onViewModelChanged.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // Id 4 is the variable id that setVariable maps to this setter.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Snapshots and clears the bits under the lock. A change that lands while the views are being
    // set then ORs a fresh bit and schedules another pass, instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ObservableField<String> title = null;
    String titleGet = null;
    boolean visibleGet = false;
    ObservableField<Drawable> icon = null;
    ImageItem viewModel = mViewModel;
    Drawable iconGet = null;
    ObservableBoolean visible = null;
    float alpha = 0;
    Drawable viewModelGetImage = null;
    ObservableBoolean enabled = null;
    boolean enabledGet = false;

    // 0x3f covers all six bits. Each block below runs when the item or the full-refresh bit
    // changed, or when its own field did. Example: a new title alone sets 0x4, which hits only
    // mask 0x26, so only the title is reread and set.
    if ((dirtyFlags & 0x3fL) != 0) {


        if ((dirtyFlags & 0x23L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.icon
                        icon = viewModel.icon;
                    }
            // Re-registering under id 0 points the listener at the item's current icon field; with
            // a null item the icon is null and the slot stops watching.
            updateRegistration(0, icon);


                    if (icon != null) {
                        // read viewModel.icon.get()
                        iconGet = icon.get();
                    }
        }
        if ((dirtyFlags & 0x22L) != 0) {



                    // The image comes from a plain getter, not an observable, so only bits 0x2 and
                    // 0x20 refresh it.
                    if (viewModel != null) {
                        // read viewModel.getImage()
                        viewModelGetImage = viewModel.getImage();
                    }
        }
        if ((dirtyFlags & 0x26L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.title
                        title = viewModel.title;
                    }
            // Title changes arrive through local id 2; a null item or field leaves titleGet null,
            // so the title view shows no text.
            updateRegistration(2, title);


                    if (title != null) {
                        // read viewModel.title.get()
                        titleGet = title.get();
                    }
        }
        if ((dirtyFlags & 0x2aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.visible
                        visible = viewModel.visible;
                    }
            // Watched under id 3; a null item or field leaves visibleGet false, which hides the
            // progress bar.
            updateRegistration(3, visible);


                    if (visible != null) {
                        // read viewModel.visible.get()
                        visibleGet = visible.get();
                    }
            if((dirtyFlags & 0x2aL) != 0) {
                if(visibleGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.enabled
                        enabled = viewModel.enabled;
                    }
            // Watched under id 4; a null item or field counts as disabled. The alpha is then 1.0
            // when enabled and 0.5 (2 to the power -1) when not.
            updateRegistration(4, enabled);


                    if (enabled != null) {
                        // read viewModel.enabled.get()
                        enabledGet = enabled.get();
                    }
            if((dirtyFlags & 0x32L) != 0) {
                if(enabledGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // enabled ? 1f : 0.5f
            alpha = enabledGet ? (0x1.0p0f) : (0x1.0p-1f);
        }
    }
    // Alpha is applied only on SDK 11 and up, where View.setAlpha exists. Both image views share
    // the one value, so a disabled item dims both alike.
    if ((dirtyFlags & 0x32L) != 0) {

        if (getBuildSdkInt() >= 11) {
            this.iconView.setAlpha(alpha);
            this.checkIconView.setAlpha(alpha);
        }
    }
    if ((dirtyFlags & 0x22L) != 0) {

        // iconView shows the item's image, while checkIconView below shows the icon field's
        // drawable; each follows its own dirty mask.
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelGetImage);
    }
    if ((dirtyFlags & 0x23L) != 0) {

        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checkIconView, iconGet);
    }
    if ((dirtyFlags & 0x2aL) != 0) {

        // GONE rather than INVISIBLE, so a hidden progress bar takes no layout space.
        this.progressBar.setVisibility(((visibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
    }
    if ((dirtyFlags & 0x26L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (4 == variableId) {
            setViewModel((ImageItem) variable);
        } else {
            // Any other id is not a variable of this layout, and false reports it as not handled.
            return false;
        }
        return true;
    }
}
