/*
 * Data binding for a switch row that reflects a DeviceDetailViewModel: the status LiveData drives
 * the icon, and the switch LiveData drives both the text colours and the switch's checked state.
 * Setting the model, invalidating, or a change in an observed LiveData sets a bit in dirtyFlags
 * and leads to a rebind. executeBindings takes and clears the bits under the object's lock,
 * re-registers observers, and updates only the views whose bits are set. User toggles flow back
 * through SwitchListeners to onCheckedChanged, which writes the new state into the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.meldalio.uikit.customfontviews.CustomFontTextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.resources.ColorIds;
import app.resources.ResourceIds;
import switches.DeviceDetailViewModel;

public class SwitchControlBinding extends SwitchBaseBinding implements SwitchListeners.CheckedListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 5 of the bindings array is filled from this id map, which is how actionLayout is
     * found; the other views are cast from their own slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.switchActionLayout, 5);
    }

    private final ConstraintLayout rootLayout;
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Bits: 1 = status LiveData changed, 2 = switch LiveData in local field 1 changed, 4 = switch
     * LiveData in field 2 changed, 8 = new model, 16 = full invalidate. The starting value -1
     * marks everything pending until invalidateAll runs in the constructor.
     */
    private long dirtyFlags = -1L;

    public SwitchControlBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private SwitchControlBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 3 is the number of local fields the base observes, matching the three registrations made
        // in executeBindings and the three cases of onFieldChange.
        super(component, root, 3, (ImageView) bindings[1], (CustomFontTextView) bindings[2]
                , (CustomFontTextView) bindings[3], (LinearLayout) bindings[5], (SwitchCompat) bindings[4]);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchToggle.setTag(null);
        setRootTag(root);
        checkedListener = new SwitchListeners(this, 1);
        invalidateAll();
    }

    private boolean onChangeEnabledState(androidx.lifecycle.MutableLiveData<Boolean> enabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIconResource(androidx.lifecycle.MutableLiveData<Integer> iconResource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCheckedState(androidx.lifecycle.MutableLiveData<Boolean> checkedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the status data, and
        // 1 and 2 for the switch data, each mapped to its own dirty bit.
        switch (localFieldId) {
            case 0:
                //noinspection unchecked
                return onChangeIconResource((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1:
                //noinspection unchecked
                return onChangeEnabledState((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                //noinspection unchecked
                return onChangeCheckedState((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onCheckedChanged(int callbackId, CompoundButton buttonView, boolean isChecked) {
        // With no model bound, a toggle is not passed on.
        DeviceDetailViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setSwitchState(isChecked);
        }
    }

    @Override
    public void setViewModel(@Nullable DeviceDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceDetailViewModel viewModel = this.viewModel;
        int iconResId = 0;
        int subtitleColor = 0;
        int titleColor = 0;
        boolean isChecked = false;

        // Masks combine a field's own bit with 8 and 16, so a new model or a full invalidate
        // refreshes every view: 0x19 is 1|8|16 for the icon, 0x1a is 2|8|16 for the colours, and
        // 0x1c is 4|8|16 for the checked state.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Integer> statusData = viewModel != null ? viewModel.getStatusLiveData() : null;
                // Registering again on each pass moves the observer to the current model's
                // LiveData, or drops it when the model or data is null; safeUnbox then turns a
                // null value into 0.
                updateLiveDataRegistration(0, statusData);
                iconResId = ViewDataBinding.safeUnbox(statusData != null ? statusData.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> switchData = viewModel != null ? viewModel.getSwitchLiveData() : null;
                updateLiveDataRegistration(1, switchData);
                Boolean checked = switchData != null ? switchData.getValue() : null;
                boolean isSwitchChecked = ViewDataBinding.safeUnbox(checked);

                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= isSwitchChecked ? 320L : 160L;
                }
                // Colours invert with the switch. When checked, the title gets activeText and the
                // subtitle inactiveText; when unchecked, or null, which unboxes to false, the
                // title gets inactiveText and the subtitle activeText.
                subtitleColor = ViewDataBinding.getColorFromResource(subtitleText, isSwitchChecked ? ColorIds.inactiveText : ColorIds.activeText);
                titleColor = ViewDataBinding.getColorFromResource(titleText, isSwitchChecked ? ColorIds.activeText : ColorIds.inactiveText);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Boolean> checkedData = viewModel != null ? viewModel.getSwitchLiveData() : null;
                updateLiveDataRegistration(2, checkedData);
                Boolean checked = checkedData != null ? checkedData.getValue() : null;
                isChecked = ViewDataBinding.safeUnbox(checked);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            icon.setImageResource(iconResId);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            titleText.setTextColor(titleColor);
            subtitleText.setTextColor(subtitleColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            switchToggle.setChecked(isChecked);
        }
        // The checked listener is set only on a full invalidate, since it does not depend on the
        // model.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(switchToggle, checkedListener, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (8 == variableId) {
            setViewModel((DeviceDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
