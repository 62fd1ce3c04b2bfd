/*
 * Data-binding implementation that copies a SceneItem's values into the device item views. Pending
 * changes are bits in mDirtyFlags: 0x1 for the observed icon-frame flag, 0x2 for a new item and
 * 0x4 for invalidate-all. setItem, the field-change callback and invalidateAll set bits and
 * request a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the views whose inputs are marked. Because the icon-frame observable is registered as local
 * field 0, a change to it alone refreshes only the icon frame's visibility.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.dashboard.SceneItem;
import app.resources.ResourceIds;

import de.meldalio.uikit.customfontviews.CustomFontTextView;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DeviceItemBindingImpl extends DeviceItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that are only looked up, never bound, to their slots 9 to 11 in the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.deviceItemDivider, 9);
        sViewsWithIds.put(ResourceIds.deviceItemContent, 10);
        sViewsWithIds.put(ResourceIds.deviceItemDetail, 11);
    }

    /**
     * -1L marks everything dirty. The constructor's invalidateAll replaces it with 0x4, which
     * still selects every update block.
     */
    private long mDirtyFlags = -1L;

    public DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the number of view slots mapBindings fills, indices 0 to 11 as read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    private DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields and matches the single registration slot 0
        // used in executeBindings.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[5]
                , (View) bindings[6]
                , (View) bindings[9]
                , (RelativeLayout) bindings[10]
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[1]
                , (CardView) bindings[0]
                , (TextView) bindings[2]
                , (CustomFontTextView) bindings[7]
                , (CustomFontTextView) bindings[11]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
        );
        // Clears the tags mapBindings used to find the tagged views. The three id-mapped views are
        // not in this list.
        this.container.setTag(null);
        this.divider.setTag(null);
        this.iconFrame.setTag(null);
        this.iconView.setTag(null);
        this.card.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.statusView.setTag(null);
        this.statusIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both the 0x6 and 0x7 masks in executeBindings, so a full rebind updates
            // every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item's icon-frame observable, is watched; any other id reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeItemIconFrameVisible((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemIconFrameVisible(ObservableField<Boolean> ItemIconFrameVisible, int fieldId) {
        // fieldId 0 is the whole-object notification that an ObservableField sends on set. It
        // marks bit 0x1, which refreshes just the icon frame.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(SceneItem Item) {
        // The item is stored before the dirty bit is set, so the scheduled rebind reads the new
        // item. 13 is the property id notified here and the same id that setVariable matches.
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step. A change that arrives during the
            // update sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemChecked = false;
        boolean itemEnabled = false;
        java.lang.String itemLabel = null;
        int itemViewVISIBLEViewGONE = 0;
        java.lang.String itemSubtitle = null;
        ObservableField<Boolean> itemIconFrameVisible = null;
        Boolean itemIconFrameVisibleGet = null;
        boolean itemIconFrameVisibleUnboxed = false;
        int itemIconFrameVisibleViewVISIBLEViewGONE = 0;
        int itemIconForeground = 0;
        Drawable itemIconForegroundDrawable = null;
        int itemViewGONEViewVISIBLE = 0;
        int itemViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                // With a null item every value keeps its default. Texts are null, there is no
                // drawable, and enabled and the selected flag are false. That leaves the container
                // INVISIBLE, the divider and subtitle GONE and the status icon VISIBLE.
                if (item != null) {
                    // read item.label
                    itemLabel = item.label;
                    // read item.checked
                    itemChecked = item.selected;
                    // read item.enabled
                    itemEnabled = item.enabled;
                    // read item.subtitle
                    itemSubtitle = item.subtitle;
                    // read item.sortOrder
                    itemIconForeground = item.sortOrder;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (itemEnabled) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (itemChecked) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // Enabled shows the container and hides the status icon (GONE). Disabled makes the
                // container INVISIBLE, so it keeps its space, and shows the status icon. The
                // selected flag shows or removes both the divider and the subtitle. A zero
                // resource id gives no drawable, which clears the icon.
                itemViewVISIBLEViewINVISIBLE = ((itemEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                itemViewGONEViewVISIBLE = ((itemEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                itemViewVISIBLEViewGONE = ((itemChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // item.sortOrder is used as the drawable resource of the icon
                itemIconForegroundDrawable = itemIconForeground != 0 ? ContextCompat.getDrawable(getRoot().getContext(), itemIconForeground) : null;
            }
            // Runs for any of the three bits, including 0x1 alone, so the icon-frame flag is
            // re-read even when nothing else changed.
            if ((dirtyFlags & 0x7L) != 0) {

                // The observable comes from item.checked; with a null item it stays null.
                if (item != null) {
                    // read item.iconFrameVisible
                    itemIconFrameVisible = item.checked;
                }
                // Moves the slot-0 listener from the previously bound observable to the current
                // one, or drops it when null. After that, changes on an old item no longer trigger
                // rebinds.
                updateRegistration(0, itemIconFrameVisible);

                itemIconFrameVisibleGet = itemIconFrameVisible != null ? itemIconFrameVisible.get() : null;
                // safeUnbox turns a null Boolean into false, so a missing field or value hides the
                // frame (GONE).
                itemIconFrameVisibleUnboxed = ViewDataBinding.safeUnbox(itemIconFrameVisibleGet);

                if ((dirtyFlags & 0x7L) != 0) {
                    if (itemIconFrameVisibleUnboxed) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                itemIconFrameVisibleViewVISIBLEViewGONE = ((itemIconFrameVisibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // These views depend only on the item, so a change of the icon-frame flag alone (0x1)
        // skips them. titleView receives item.subtitle and statusView receives item.label.
        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setVisibility(itemViewVISIBLEViewINVISIBLE);
            this.divider.setVisibility(itemViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, itemIconForegroundDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemSubtitle);
            this.subtitleView.setVisibility(itemViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, itemLabel);
            this.statusIcon.setVisibility(itemViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.iconFrame.setVisibility(itemIconFrameVisibleViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (13 == variableId) {
            // A value of any other type makes this cast throw ClassCastException; an unknown id
            // returns false below.
            setItem((SceneItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
