/*
 * Binds one DeviceItem to a card. The item's name and pinned state set the title text, the title
 * visibility and the subtitle colour. Its icon observable sets the image, its subtitle observable
 * the subtitle text, and its connected observable the image alpha. setItem and the observable
 * listeners only set bits in pendingFlags and ask for a rebind. executeBindings then takes and
 * clears those bits under the lock, re-reads only the parts whose bits are set, re-registers the
 * observables it reads and pushes the values to the views. The bits are 0x1 icon, 0x2 item, 0x4
 * subtitle, 0x8 connected and 0x10 full invalidate.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.dashboard.DeviceItem;
import app.resources.ColorIds;
import app.resources.ResourceIds;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardItemDataBinding extends CardBaseDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding tag to their slots in the bindings array built by
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.rootLayout, 4);
        sViewsWithIds.put(ResourceIds.contentLayout, 5);
        sViewsWithIds.put(ResourceIds.divider, 6);
    }
    // pending rebind flags
    private long pendingFlags = -1L;
    public CardItemDataBinding( DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and fills a seven-slot array, which the private
        // constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private CardItemDataBinding( DataBindingComponent bindingComponent,  View view,  Object[] bindings) {
        // Local field count 4 reserves the listener slots 0 to 3 that updateRegistration uses:
        // icon, item, subtitle and connected.
        super(bindingComponent, view, 4
                , (ConstraintLayout) bindings[5], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[4], (CardView) bindings[0], (LinearLayout) bindings[6]);
        // Clearing the tags drops the binding markers that mapBindings used to find these views.
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.cardView.setTag(null);
        setRootTag(view);
        // Schedules the first full bind, so the views reflect the item before any observable
        // fires.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone is enough, because every mask tested in executeBindings (0x1f, 0x13,
            // 0x12, 0x16, 0x1a) includes it, so all parts are rebound.
            pendingFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange( int localFieldId,  Object variable, int variableId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeImageObservable( (ObservableField<Drawable>) variable, variableId);
            case 1 :
                return onChangeItem( (DeviceItem) variable, variableId);
            case 2 :
                return onChangeTextObservable( (ObservableField<String>) variable, variableId);
            case 3 :
                return onChangeEnabledObservable( (ObservableBoolean) variable, variableId);
        }
        return false 
;
    }
    private boolean onChangeItem( DeviceItem item, int fieldId) {
        // Field id 0 means the whole object changed. Any other id is ignored here, so a
        // single-property notification from the item does not mark it dirty.
        if (fieldId == 0 ) {
            synchronized(this) {
                    pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageObservable( ObservableField<Drawable> imageObservable, int fieldId) {
        if (fieldId == 0 ) {
            synchronized(this) {
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledObservable( ObservableBoolean enabledObservable, int fieldId) {
        if (fieldId == 0 ) {
            synchronized(this) {
                    pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextObservable( ObservableField<String> textObservable, int fieldId) {
        if (fieldId == 0 ) {
            synchronized(this) {
                    pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setItem( DeviceItem Item) {
        // Registers the item in slot 1 before storing it, so later whole-object changes reach
        // onChangeItem. A null item unregisters the slot, and the next pass resets the views: no
        // icon, no text, title hidden, image at half alpha.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        // Id 4 is the id that setVariable accepts, so observers of the binding learn that the item
        // variable changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long flatDevicePendingFlags = 0;
        ObservableField<Drawable> imageObservable = null;
        Drawable imageObservableGet = null;
        DeviceItem item = this.item;
        int titleViewViewPINNEDCOLOR = 0;
        String itemGetName = null;
        boolean flatDevicePinned = false;
        ObservableField<String> textObservable = null;
        String flatDeviceSubtitle = null;
        ObservableBoolean enabledObservable = null;
        boolean enabledObservableGet = false;
        float imageViewAlpha = 0;
        int titleViewViewPINNEDVISIBILITYVISIBLEGONE = 0;
        // Copies and clears the flags in one locked step, so a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
                flatDevicePendingFlags = pendingFlags;
                pendingFlags = 0;
        }
        if ((flatDevicePendingFlags & 0x1fL) != 0) {
            // 0x13 covers icon, item and full invalidate. A new item brings a new icon observable,
            // so the slot 0 registration is swapped even when only the item changed.
            if ((flatDevicePendingFlags & 0x13L) != 0) {
                    if (item != null) {
                        imageObservable = item.icon;
                    } else {
                        imageObservable = null;
                    }
                    updateRegistration(0, imageObservable);
                if (imageObservable != null) {
                    imageObservableGet = imageObservable.get();
                }
            }
            // Name and pinned state come from plain getters, not observables, so they are re-read
            // only when the item is replaced or changes as a whole.
            if ((flatDevicePendingFlags & 0x12L) != 0) {
                    if (item != null) {
                        itemGetName = item.getName();
                        flatDevicePinned = item.isPinned();
                    }
                if((flatDevicePendingFlags & 0x12L) != 0) {
                    if(flatDevicePinned) {
                            flatDevicePendingFlags |= 0x440L;
                    }
                    else {
                            flatDevicePendingFlags |= 0x220L;
                    }
                }
                    // The colour is resolved through subtitleView. Pinned gives
                    // ColorIds.pinnedText and View.VISIBLE; unpinned gives ColorIds.unpinnedText
                    // and View.GONE.
                    titleViewViewPINNEDCOLOR = ViewDataBinding.getColorFromResource(subtitleView, flatDevicePinned ? ColorIds.pinnedText : ColorIds.unpinnedText);
                    titleViewViewPINNEDVISIBILITYVISIBLEGONE = flatDevicePinned ? View.VISIBLE : View.GONE;
            }
            if ((flatDevicePendingFlags & 0x16L) != 0) {
                    if (item != null) {
                        textObservable = item.subtitle;
                    } else {
                        textObservable = null;
                    }
                    updateRegistration(2, textObservable);
                if (textObservable != null) {
                    flatDeviceSubtitle = textObservable.get();
                }
            }
            // Example: if only connected flips, onChangeEnabledObservable sets 0x8. 0x8 & 0x1a is
            // nonzero, so this block runs, while 0x8 masked with 0x13, 0x12 and 0x16 is zero, so
            // the icon and texts are left alone.
            if ((flatDevicePendingFlags & 0x1aL) != 0) {
                    if (item != null) {
                        enabledObservable = item.connected;
                    } else {
                        enabledObservable = null;
                    }
                    updateRegistration(3, enabledObservable);
                if (enabledObservable != null) {
                    enabledObservableGet = enabledObservable.get();
                }
                if((flatDevicePendingFlags & 0x1aL) != 0) {
                    if(enabledObservableGet) {
                            flatDevicePendingFlags |= 0x100L;
                    }
                    else {
                            flatDevicePendingFlags |= 0x80L;
                    }
                }
                    // A missing item or observable reads as false, so the image is dimmed to 0.5.
                    imageViewAlpha = enabledObservableGet ? 1.0f : 0.5f;
            }
        }
        if ((flatDevicePendingFlags & 0x1aL) != 0) {
            // View.setAlpha exists only from API 11, so older builds skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.imageView.setAlpha(imageViewAlpha);
            }
        }
        if ((flatDevicePendingFlags & 0x13L) != 0) {
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, imageObservableGet);
        }
        if ((flatDevicePendingFlags & 0x12L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemGetName);
                    this.titleView.setVisibility(titleViewViewPINNEDVISIBILITYVISIBLEGONE);
                    // The subtitle colour depends on the pinned state, so it is updated in the
                    // same step as the title.
                    this.subtitleView.setTextColor(titleViewViewPINNEDCOLOR);
        }
        if ((flatDevicePendingFlags & 0x16L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, flatDeviceSubtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (4 == variableId) {
            setItem((DeviceItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
