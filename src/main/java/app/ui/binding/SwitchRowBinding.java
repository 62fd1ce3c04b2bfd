/*
 * Concrete switch row binding that shows an icon whose resource id comes from a view model's
 * LiveData. dirtyFlags is a bit set guarded by the instance lock: bit 1 marks a change in the
 * observed LiveData, bit 2 a new view model, and bit 4 a full invalidation. executeBindings takes
 * and clears the set before updating. The title, subtitle and switch views are only located here;
 * this class sets only the icon, from the inherited state field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceViewModel;
import app.resources.ResourceIds;

public class SwitchRowBinding extends DeviceSwitchBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    static {
        // These three ids place their views in slots 2 to 4. Slots 0 and 1, the root layout and
        // the icon, are filled by mapBindings from their binding tags.
        VIEW_IDS.put(ResourceIds.deviceSwitchTitle, 2);
        VIEW_IDS.put(ResourceIds.deviceSwitchSubtitle, 3);
        VIEW_IDS.put(ResourceIds.deviceSwitchToggle, 4);
    }

    public SwitchRowBinding(DataBindingComponent bindingComponent, View view) {
        // 5 is the array size, slots 0 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_IDS));
    }

    private SwitchRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (SwitchCompat) bindings[4]);
        this.dirtyFlags = -1;
        this.icon.setTag(null);
        // The root layout is kept in a field of its own because it is not passed to the superclass
        // constructor.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Fires for the LiveData registered in slot 0, the one from getLabelLiveData. It sets bit 1 so
     * the next pass reloads the icon.
     */
    private boolean onCountChanged(MutableLiveData<Integer> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 alone; mask 7 in executeBindings includes it, so the whole row is
            // refreshed.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        switch (localFieldId) {
            case 0:
                return onCountChanged((MutableLiveData) object, i);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(SwitchDeviceViewModel switchDeviceViewModel) {
        // Stores the model in the inherited state field, marks bit 2, and notifies observers of
        // property 8 before asking for a rebind.
        this.state = switchDeviceViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int i = 0;
        SwitchDeviceViewModel switchDeviceViewModel = this.state;
        // Every flag bit leads to the same work, so any pending change re-reads the LiveData and
        // sets the icon again.
        if ((j & 7) != 0) {
            LiveData liveData;
            if (switchDeviceViewModel != null) {
                liveData = switchDeviceViewModel.getLabelLiveData();
            } else {
                liveData = null;
            }
            // Moves the slot-0 observation to the current view model's LiveData and drops the
            // previous one. With no view model, nothing is observed.
            updateLiveDataRegistration(0, liveData);
            // safeUnbox turns a null Integer into 0. Example: no view model, or a LiveData with no
            // value yet, gives i = 0, and the icon is then set from resource id 0.
            i = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
        }
        if ((j & 7) != 0) {
            this.icon.setImageResource(i);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (8 == variableId) {
            setViewModel((SwitchDeviceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
