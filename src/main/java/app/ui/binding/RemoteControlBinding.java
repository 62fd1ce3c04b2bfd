package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.resources.ResourceDimens;
import app.resources.ResourceIds;
import app.viewmodel.DetailModel;
import app.viewmodel.StatusModel;
import de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemViewModel;

/**
 * Data binding for the remote control layout. It watches three LiveData values from the view model
 * (level, state and entries) plus the view model itself.
 */
public class RemoteControlBinding extends RemoteControlBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the list needs an explicit id mapping. It lands in bindings slot 7 out of the 8
        // slots requested below.
        sViewsWithIds.put(ResourceIds.remoteControlList, 7);
    }

    // Bit 0: level, bit 1: state, bit 2: entries, bit 3: view model, bit 4: invalidate all.
    private long mDirtyFlags = -1;

    private final LinearLayout mContainer;

    private final ConstraintLayout mHeader;

    /**
     * The 8 is the number of binding slots. Slots 0 to 7 are read by index in the private
     * constructor.
     */
    public RemoteControlBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 8, sIncludes, sViewsWithIds
        ));
    }

    private RemoteControlBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 3 is the local field count, matching the LiveData registrations 0, 1 and 2 used in
        // executeBindings.
        super(
                bindingComponent,
                root,
                3,
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (RecyclerView) bindings[7],
                (RecyclerView) bindings[6],
                (ProgressBar) bindings[5]
        );
        icon.setTag(null);
        titleText.setTag(null);
        subtitle.setTag(null);
        actionList.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        mContainer.setTag(null);
        this.mHeader = (ConstraintLayout) bindings[1];
        mHeader.setTag(null);
        progress.setTag(null);
        setRootTag(root);
        // Starts with only the invalidate-all bit set, so the first executeBindings pass fills
        // every view.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment, not OR, so any pending partial bits are replaced. Bit 4 alone
            // satisfies every mask checked in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 match the updateLiveDataRegistration slots for level, state
        // and entries.
        switch (localFieldId) {
            case 0:
                return onChangeCount((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeInfo((MutableLiveData<StatusModel>) object, fieldId);
            case 2:
                return onChangeItems((MutableLiveData<List<DetailModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCount(MutableLiveData<Integer> liveData, int fieldId) {
        // fieldId 0 is the whole-value change. Any other field id is ignored and reports that
        // nothing changed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfo(MutableLiveData<StatusModel> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(MutableLiveData<List<DetailModel>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 3 is part of all three masks below, so a new view model re-reads level, state
            // and entries.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock. A change that arrives during binding
            // sets new bits and causes a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        ItemViewModel viewModel = this.viewModel;
        boolean statusIsNull = false;
        String viewModelStateStatus;
        boolean statusValueIsNull;
        int viewModelLevelResource;
        int actionListVisibility;
        float headerDimension;
        String viewModelStateStatusValue;
        int progressVisibility;
        int viewModelStateProgress;

        // 0x1f covers bits 0 to 4. Each mask below adds bits 3 (view model) and 4 (all) to its own
        // field bit, for example 0x19 = level + view model + all.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Integer> viewModelLevel = viewModel != null ? viewModel.getLevel() : null;
                updateLiveDataRegistration(0, viewModelLevel);
                // safeUnbox turns a null level into 0, so a missing view model or missing value
                // sets image resource 0.
                viewModelLevelResource = safeUnbox(viewModelLevel != null ? viewModelLevel.getValue() : null);
            } else {
                viewModelLevelResource = 0;
            }
            // 0x1a is state (bit 1) plus view model plus all.
            long stateDirtyFlags = dirtyFlags & 0x1aL;
            if (stateDirtyFlags != 0) {
                LiveData<StatusModel> viewModelState = viewModel != null ? viewModel.getState() : null;
                updateLiveDataRegistration(1, viewModelState);
                StatusModel state = viewModelState != null ? viewModelState.getValue() : null;
                if (state != null) {
                    viewModelStateStatusValue = state.getStatusValue();
                    viewModelStateProgress = state.getProgress();
                    viewModelStateStatus = state.getStatus();
                } else {
                    viewModelStateStatus = null;
                    viewModelStateStatusValue = null;
                    viewModelStateProgress = 0;
                }
                statusValueIsNull = viewModelStateStatusValue == null;
                boolean hasProgress = viewModelStateProgress > 0;
                statusIsNull = viewModelStateStatus == null;
                if (stateDirtyFlags != 0) {
                    // The bits from 0x80 upward record which branch was taken. Only the lower mask
                    // bits decide which views are written below.
                    dirtyFlags |= statusValueIsNull ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= hasProgress ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= statusIsNull ? 0x100L : 0x80L;
                }
                progressVisibility = hasProgress ? View.VISIBLE : View.GONE;
            } else {
                viewModelStateStatus = null;
                viewModelStateStatusValue = null;
                progressVisibility = 0;
                viewModelStateProgress = 0;
                statusValueIsNull = false;
            }
            // 0x1c is entries (bit 2) plus view model plus all.
            long entriesDirtyFlags = dirtyFlags & 0x1cL;
            if (entriesDirtyFlags != 0) {
                LiveData<List<DetailModel>> viewModelEntries = viewModel != null ? viewModel.getEntries() : null;
                updateLiveDataRegistration(2, viewModelEntries);
                List<DetailModel> entries = viewModelEntries != null ? viewModelEntries.getValue() : null;
                // A null list counts as empty, the same as a list with size 0.
                boolean hasEntries = (entries != null ? entries.size() : 0) > 0;
                if (entriesDirtyFlags != 0) {
                    dirtyFlags |= hasEntries ? 0x4040L : 0x2020L;
                }
                // Uses INVISIBLE, not GONE, so the list keeps its layout space when there are no
                // entries.
                actionListVisibility = hasEntries ? View.VISIBLE : View.INVISIBLE;
                headerDimension = mHeader.getResources().getDimension(
                        hasEntries ? ResourceDimens.headerWithEntries : ResourceDimens.headerWithoutEntries);
            } else {
                actionListVisibility = 0;
                headerDimension = 0.0F;
            }
        } else {
            viewModelStateProgress = 0;
            progressVisibility = 0;
            actionListVisibility = 0;
            viewModelLevelResource = 0;
            headerDimension = 0.0F;
            viewModelStateStatus = null;
            viewModelStateStatusValue = null;
            statusValueIsNull = false;
        }

        long stateFlags = dirtyFlags & 0x1aL;
        String subtitleText;
        if (stateFlags != 0) {
            if (statusIsNull) {
                // A null status or status value is written as an empty string, so old text is
                // cleared instead of being kept.
                viewModelStateStatus = "";
            }
            subtitleText = statusValueIsNull ? "" : viewModelStateStatusValue;
        } else {
            subtitleText = null;
            viewModelStateStatus = null;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            icon.setImageResource(viewModelLevelResource);
        }
        if (stateFlags != 0) {
            G.d_2.b(titleText, viewModelStateStatus);
            G.d_2.b(subtitle, subtitleText);
            progress.setProgress(viewModelStateProgress);
            progress.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            actionList.setVisibility(actionListVisibility);
            G.e_2.b(mHeader, headerDimension);
        }
    }

}
