/*
 * Data binding for a room text item. From a RoomDetailViewModel it takes three LiveData strings
 * (name, current temperature and target temperature) and hands each LiveData to
 * LiveDataTextBinding.setText for one of three labels. Each LiveData and the item own a bit in
 * dirtyFlags. Change callbacks and setItem set bits and request a rebind; executeBindings takes
 * and clears the bits, re-registers each LiveData whose bit or the item bit is set, and rebinds
 * only those labels.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.core.LiveDataTextBinding;
import room.RoomDetailViewModel;

public class TextItemBindingImpl extends BaseTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The bits are 1 name (local field 0), 2 current temperature (field 1), 4 target temperature
     * (field 2), 8 item and 16 full refresh from invalidateAll.
     */
    private long dirtyFlags = -1L;

    public TextItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four tagged views: slot 0 is the root layout, and slots 1 to 3 are the labels.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed fields. Slots 1, 3 and 2 go to the parent in that order.
        super(bindingComponent, root, 3, (TextView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.tertiaryLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only change type 0 marks the field dirty, and other types return false. The other two
     * handlers follow the same rule.
     */
    private boolean onChangeSubtitle(MutableLiveData<String> subtitle, int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(MutableLiveData<String> title, int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDescription(MutableLiveData<String> description, int changeType) {
        if (changeType == 0) {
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object component, int member) {
        switch (localFieldId) {
            case 0 /* title */:
                return onChangeTitle((MutableLiveData<String>) component, member);
            case 1 /* subtitle */:
                return onChangeSubtitle((MutableLiveData<String>) component, member);
            case 2 /* description */:
                return onChangeDescription((MutableLiveData<String>) component, member);
            default:
                return false;
        }
    }

    @Override
    public void setItem(@Nullable RoomDetailViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 8 is in all three masks, so a new item re-registers and rebinds every label.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock, so changes that land during
        // binding are kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RoomDetailViewModel item = this.item;
        MutableLiveData<String> title = null;
        String titleE = null;
        MutableLiveData<String> subtitle = null;
        String subtitleE = null;
        MutableLiveData<String> description = null;
        String descriptionE = null;

        // The masks are 0x19 for name (16, 8, 1), 0x1A for current temperature (16, 8, 2) and 0x1C
        // for target temperature (16, 8, 4). Example: if only the name changes, dirtyFlags is 1,
        // so just the first block runs and just secondaryLabel is rebound.
        if ((dirtyFlags & 0x1FL) != 0) {
            {

                if ((dirtyFlags & 0x19L) != 0) {


                    if (item != null) {
                        title = item.getName();
                    }
                    // Registration 0 is pointed at the name LiveData of the current item, so its
                    // changes come back through onFieldChange with id 0. Ids 1 and 2 below do the
                    // same.
                    updateLiveDataRegistration(0, title);

                    if (title != null) {
                        titleE = title.getValue();
                    }
                }
                if ((dirtyFlags & 0x1AL) != 0) {


                    if (item != null) {
                        subtitle = item.getCurrentTemperature();
                    }
                    updateLiveDataRegistration(1, subtitle);

                    if (subtitle != null) {
                        subtitleE = subtitle.getValue();
                    }
                }
                if ((dirtyFlags & 0x1CL) != 0) {


                    if (item != null) {
                        description = item.getTargetTemperature();
                    }
                    updateLiveDataRegistration(2, description);

                    if (description != null) {
                        descriptionE = description.getValue();
                    }
                }
            }
        }
        // The labels are not in field order: primaryLabel shows the current temperature,
        // secondaryLabel the name and tertiaryLabel the target temperature. The LiveData itself is
        // passed, and it is null when there is no item.
        if ((dirtyFlags & 0x1AL) != 0) {

            LiveDataTextBinding.setText(this.primaryLabel, subtitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            LiveDataTextBinding.setText(this.secondaryLabel, title);
        }
        if ((dirtyFlags & 0x1CL) != 0) {

            LiveDataTextBinding.setText(this.tertiaryLabel, description);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (14 == variableId) {
            setItem((RoomDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
