/*
 * Binds a HeatingProfileViewModel to a profile item whose container reacts to a loading LiveData.
 * The view model itself is not observed; only the LiveData returned by getHeatingOffLiveData is
 * registered, at slot 0, and its changes set bit 0x1. setViewModel sets 0x2 and invalidateAll sets
 * 0x4. executeBindings clears all three under the lock, then passes the LiveData to
 * AnimationBindingAdapters.bindLoading.
 */
package app.ui.binding;

import android.view.View;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfileViewModel;

public class ProfileItemBindingImpl extends AbstractProfileBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * profile_name, profile_description and profile_details fill slots 1 to 3 of the four-slot
     * array; slot 0 holds the bound container.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.profile_name, 1);
        sViewsWithIds.put(ResourceIds.profile_description, 2);
        sViewsWithIds.put(ResourceIds.profile_details, 3);
    }

    public ProfileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 matches the single observed slot, the loading LiveData.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (de.meldalio.uikit.customfontviews.CustomFontTextView) bindings[2]
            , (de.meldalio.uikit.customfontviews.CustomFontTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * No registration happens here. A new model only sets 0x2 and requests a rebind, and
     * executeBindings then registers the model's LiveData.
     */
    @Override
    public void setViewModel(HeatingProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeatingProfileViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        // 0x7 covers any of the three bits, so every change re-reads the LiveData and re-binds. A
        // null model yields a null LiveData, which is both registered at slot 0 and handed to
        // bindLoading.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.loading
                    viewModelLoading = (viewModel != null) ? viewModel.getHeatingOffLiveData() : null;
                    updateLiveDataRegistration(0, viewModelLoading);
            if (viewModelLoading != null) {
                // read viewModel.loading.getValue()
                java.lang.Boolean viewModelLoadingGetValue = viewModelLoading.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // bindLoading receives the LiveData object rather than its value, so reading the
            // current value is left to that adapter.
            base.AnimationBindingAdapters.bindLoading(this.container, viewModelLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (14 == variableId) {
            setViewModel((HeatingProfileViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
