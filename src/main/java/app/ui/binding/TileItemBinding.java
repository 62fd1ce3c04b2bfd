/*
 * Data-binds a selectable tile card to an item model, keeping its icon, title, subtitle text and
 * two status indicators in step with the model's observable fields. setPresenter, or setVariable
 * with id 4, stores the item and registers it. Each observable read during executeBindings is
 * registered under a slot from 0 to 4, and a notification on a slot sets one bit in mDirtyFlags
 * through onFieldChange. The library later calls executeBindings, which takes and clears the bits
 * under the lock and updates only the views whose inputs changed.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

/**
 * Data binding for a selectable tile item.
 */
public class TileItemBinding extends SelectableCardBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps tile_content to slot 6 of the seven-slot view array built by mapBindings; it is the
     * only view here located by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    sViewsWithIds.put(ResourceIds.tile_content, 6);
    }
    // one bit per observed field (0x1..0x10), 0x20 for the bound item itself
    private long mDirtyFlags = -1L;

    public TileItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns seven views indexed 0 to 6, which the private constructor casts to
        // the view types the base class takes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches the five observable slots, 0 to 4, that this binding registers with
        // updateRegistration.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (CustomFontTextView) bindings[3]
            , (ImageView) bindings[5]
            , (CustomFontTextView) bindings[4]
            , (CardView) bindings[0]
            );
        // The tags that mapBindings used to locate these views are cleared, and setRootTag
        // attaches this binding to the root. invalidateAll then schedules the first full bind.
        this.checkIcon.setTag(null);
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.statusIcon.setTag(null);
        this.nameText.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, including the constructor's full-rebind bit
        // until the first executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone is enough, because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 icon, 1 item, 2 subtitle, 3 connected flag,
        // 4 batteryLow flag. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModel((SimpleItem) object, fieldId);
            case 2 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeEnabledState((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSelectedState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SimpleItem ViewModel, int fieldId) {
        // Only field id 0, the whole-object notification, marks the slot dirty; a notification for
        // a single property returns false, so no rebind follows. The four handlers below work the
        // same way, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(ObservableField<Drawable> Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(ObservableField<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledState(ObservableBoolean EnabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedState(ObservableBoolean SelectedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable SimpleItem Presenter) {
        // Slot 1 listens to the item itself, so passing a new item also moves the listener off the
        // previous one.
        updateRegistration(1, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under id 4, the id setVariable accepts, and requests a rebind with the item bit
        // 0x2 set.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a notification arriving during the
        // view updates sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceItem presenter = this.presenter;
        float enabledAlpha = 0.0F;
        java.lang.String nameGet = null;
        android.graphics.drawable.Drawable iconGet = null;
        java.lang.String subTitleGet = null;
        int enabledVisibility = 0;
        int selectedVisibility = 0;

        // 0x3f covers all six bits from 0x1 to 0x20, so nothing is recomputed when none is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x23 is icon (0x1), item (0x2) or full rebind (0x20): the icon is re-read when the
            // field itself or the item holding it changed.
            if ((dirtyFlags & 0x23L) != 0) {
                ObservableField<Drawable> icon = null;
                if (presenter != null) {
                    // read presenter.icon
                    icon = presenter.icon;
                }
                // Registering even a null field keeps slot 0 pointing at the current item's field
                // and unhooks the previous one.
                updateRegistration(0, icon);
                if (icon != null) {
                    iconGet = icon.get();
                }
            }
            // The name comes from a plain getter and is not observed, so only an item change or a
            // full rebind (0x22) refreshes it.
            if ((dirtyFlags & 0x22L) != 0 && presenter != null) {
                // read presenter.name
                nameGet = presenter.getName();
            }
            // 0x26 adds the subtitle bit 0x4 to the item and full-rebind bits.
            if ((dirtyFlags & 0x26L) != 0) {
                ObservableField<String> subTitle = null;
                if (presenter != null) {
                    // read presenter.subTitle
                    subTitle = presenter.subtitle;
                }
                updateRegistration(2, subTitle);
                if (subTitle != null) {
                    subTitleGet = subTitle.get();
                }
            }
            // The connected flag drives two outputs. When it is true, checkIcon gets alpha 1.0 and
            // statusIcon is hidden (8 is View.GONE). When it is false, checkIcon gets alpha 0.5
            // and statusIcon is shown (0 is View.VISIBLE).
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableBoolean enabledState = null;
                if (presenter != null) {
                    // read presenter.enabledState
                    enabledState = presenter.connected;
                }
                updateRegistration(3, enabledState);
                boolean enabledStateGet = false;
                if (enabledState != null) {
                    enabledStateGet = enabledState.get();
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(enabledStateGet) {
                            dirtyFlags |= 0xa00L;
                    }
                    else {
                            dirtyFlags |= 0x500L;
                    }
                }
                enabledVisibility = enabledStateGet ? 8 : 0;
                enabledAlpha = enabledStateGet ? 1.0F : 0.5F;
            }
            // The batteryLow flag shows checkBox when true and hides it when false, the reverse of
            // the statusIcon rule.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean selectedState = null;
                if (presenter != null) {
                    // read presenter.selectedState
                    selectedState = presenter.batteryLow;
                }
                updateRegistration(4, selectedState);
                boolean selectedStateGet = false;
                if (selectedState != null) {
                    selectedStateGet = selectedState.get();
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(selectedStateGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                selectedVisibility = selectedStateGet ? 0 : 8;
            }
        }
        // Each output uses the same mask as its input, so a view is touched only when a value it
        // depends on was recomputed above.
        if ((dirtyFlags & 0x2aL) != 0) {
            // View.setAlpha exists from API level 11, so older builds skip the alpha step but
            // still get the visibility change.
            if (getBuildSdkInt() >= 11) {
                this.checkIcon.setAlpha(enabledAlpha);
            }
            this.statusIcon.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checkIcon, iconGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.checkBox.setVisibility(selectedVisibility);
        }
        // The name goes to titleText, while the subtitle below goes to nameText.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, nameGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, subTitleGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (4 == variableId) {
            setPresenter((SimpleItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
