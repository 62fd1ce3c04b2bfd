/*
 * Binds the heating-profiles overview layout to a HeatingProfileViewModel and a
 * HeatingProfilesOverviewFragment. In executeBindings, applied via LiveDataTextBinding, the active
 * profile name LiveData sets labelOne's text, the needs-setup LiveData sets overlayLayout's
 * visibility and the no-thermostats LiveData sets emptyView's visibility. Setters and LiveData
 * callbacks mark bits in dirtyFlags under the object lock and request a rebind. executeBindings
 * consumes those bits, refreshes only the covered views and finishes by running the included
 * footer binding. A full invalidation also hooks separatorView to a click listener that opens the
 * fragment's active profile.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LiveDataTextBinding;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.HeatingEmptyDataView;
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfileViewModel;
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment;

public class HeatingProfilesOverviewBinding2 extends HeatingProfilesOverviewBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 16 slots; the view in slot 1 holds an include of heating_off_hint bound into
        // slot 7, which becomes the footer binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[] {"heating_off_hint"},
                new int[] {7},
                new int[] {LayoutIds.heating_off_hint});
        sViewsWithIds = new SparseIntArray();
        // The ids below map straight to slot numbers; the view at slot 6 is wrapped in a
        // ToolbarBinding by the constructor.
        sViewsWithIds.put(ResourceIds.toolbar, 6);
        sViewsWithIds.put(ResourceIds.info_button, 8);
        sViewsWithIds.put(ResourceIds.label_one, 9);
        sViewsWithIds.put(ResourceIds.label_overview_1, 10);
        sViewsWithIds.put(ResourceIds.label_two, 11);
        sViewsWithIds.put(ResourceIds.label_overview_2, 12);
        sViewsWithIds.put(ResourceIds.list_one, 13);
        sViewsWithIds.put(ResourceIds.list_two, 14);
        sViewsWithIds.put(ResourceIds.topSpacer, 15);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final RelativeLayout bodyLayout;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    public HeatingProfilesOverviewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HeatingProfilesOverviewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots back the four cases of onFieldChange. Each null argument leaves
        // the matching superclass view field null for this layout, so code here can't use those
        // fields.
        super(bindingComponent, root, 4
            , null
            , null
            , null
            , null
            , bindings[6] != null ? ToolbarBinding.bind((View) bindings[6]) : null
            , (View) bindings[2]
            , null
            , null
            , null
            , (LinearLayout) bindings[8]
            , (HeatingEmptyDataView) bindings[4]
            , (ProgressBar) bindings[15]
            , null
            , (RelativeLayout) bindings[5]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[14]
            , null
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (View) bindings[12]
            , (AbstractProfileBinding) bindings[7]
            );
        this.separatorView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.bodyLayout = (RelativeLayout) bindings[1];
        this.bodyLayout.setTag(null);
        this.emptyView.setTag(null);
        // These views were located by tag for binding; each tag is cleared once the view has been
        // captured.
        this.overlayLayout.setTag(null);
        this.labelOne.setTag(null);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty footer alone is enough to report pending work, since executeBindings always runs
        // it.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x40 discards any older bits. 0x40 falls in 0x6d and each sub-mask,
                // so the next pass refetches every LiveData and re-attaches the click listener.
                this.dirtyFlags = 0x40L;
        }
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the registration slots in executeBindings: 0 is the active profile name, 2
        // needs setup and 3 no thermostats, and each sets its slot's bit, for example slot 3 sets
        // 0x8. Slot 1 takes an AbstractProfileBinding and sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHintBinding((AbstractProfileBinding) object, fieldId);
            case 2 :
                return onChangeVisibleLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeEnabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHintBinding(AbstractProfileBinding FooterBinding, int fieldId) {
        // 0x2 is outside every mask of executeBindings, so after a footer change the next pass
        // only runs the footer's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> TitleLiveData, int fieldId) {
        // Only field id 0, a whole-object change, is handled; other ids return false and leave
        // dirtyFlags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VisibleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        HeatingProfilesOverviewFragment fragment = this.fragment;


        boolean fragmentJavaLangObjectNull = false;



        // The fragment is sampled when the click happens, so the listener needs no rebind after
        // setFragment; with no fragment the click is dropped.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.openActiveProfile();
        }
    }

    @Override
    public void setFragment(@Nullable HeatingProfilesOverviewFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
                // 0x10 is not tested in executeBindings.
                this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HeatingProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                // 0x20 belongs to 0x61, 0x64 and 0x68, so swapping the view model rereads and
                // re-registers all three LiveData.
                this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        HeatingProfileViewModel viewModel = this.viewModel;
        // viewModel.getNoThermostatsLiveData()
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNoThermostatsLiveData = null;
        // viewModel.getActiveProfileNameLiveData()
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelActiveProfileNameLiveData;
        // viewModel.getNeedsSetupLiveData()
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNeedsSetupLiveData;

        // Example: setViewModel followed by a change in the no-thermostats LiveData gives 0x20 |
        // 0x8 = 0x28. 0x28 & 0x6d is nonzero, and the 0x20 bit hits all three sub-masks, so every
        // LiveData is fetched.
        if ((dirtyFlags & 0x6dL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelActiveProfileNameLiveData = viewModel.getActiveProfileNameLiveData();
                } else {
                    viewModelActiveProfileNameLiveData = null;
                }
                // Swaps the LiveData observed in slot 0; passing null when there is no view model
                // stops watching the old one.
                updateLiveDataRegistration(0, viewModelActiveProfileNameLiveData);
                if (viewModelActiveProfileNameLiveData != null) {
                    java.lang.String viewModelActiveProfileNameLiveDataGet = viewModelActiveProfileNameLiveData.getValue();
                }
            } else {
                // A skipped branch nulls its local, which is never read because the matching
                // binding step below uses the same mask and is skipped too.
                viewModelActiveProfileNameLiveData = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelNeedsSetupLiveData = viewModel.getNeedsSetupLiveData();
                } else {
                    viewModelNeedsSetupLiveData = null;
                }
                updateLiveDataRegistration(2, viewModelNeedsSetupLiveData);
                if (viewModelNeedsSetupLiveData != null) {
                    java.lang.Boolean viewModelNeedsSetupLiveDataGet = viewModelNeedsSetupLiveData.getValue();
                }
            } else {
                viewModelNeedsSetupLiveData = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    viewModelNoThermostatsLiveData = viewModel.getNoThermostatsLiveData();
                }
                updateLiveDataRegistration(3, viewModelNoThermostatsLiveData);
                if (viewModelNoThermostatsLiveData != null) {
                    java.lang.Boolean viewModelNoThermostatsLiveDataGet = viewModelNoThermostatsLiveData.getValue();
                }
            }
        } else {
            viewModelActiveProfileNameLiveData = null;
            viewModelNeedsSetupLiveData = null;
        }
        // Only on full invalidation; separatorView must be an AppCompatImageView here or the cast
        // throws.
        if ((dirtyFlags & 0x40L) != 0) {
            ((AppCompatImageView) this.separatorView).setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            LiveDataTextBinding.bindVisibility(this.emptyView, viewModelNoThermostatsLiveData);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Steps run only for bits whose LiveData was reread; for example, a lone 0x4 touches
            // only overlayLayout.
            LiveDataTextBinding.bindVisibility(this.overlayLayout, viewModelNeedsSetupLiveData);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            LiveDataTextBinding.bindText(this.labelOne, viewModelActiveProfileNameLiveData);
        }
        // The footer's bindings run after this layout's on each pass.
        executeBindingsOn(footerBinding);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.activeProfileNameLiveData
        flag 1 (0x2L): footerBinding
        flag 2 (0x4L): viewModel.needsSetupLiveData
        flag 3 (0x8L): viewModel.noThermostatsLiveData
        flag 4 (0x10L): fragment
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (7 == variableId) {
            setFragment((HeatingProfilesOverviewFragment) variable);
        } else if (14 == variableId) {
            setViewModel((HeatingProfileViewModel) variable);
        } else {
            // Returns false for ids other than 7 (fragment) and 14 (view model).
            return false;
        }
        return true;
    }
}
