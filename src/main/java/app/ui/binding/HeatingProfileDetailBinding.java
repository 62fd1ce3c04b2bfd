/*
 * Binds a heating-profile detail screen to a HeatingProfileViewModel and a
 * HeatingProfilesOverviewFragment. executeBindings pulls three MutableLiveData from the view
 * model, each applied through LiveDataTextBinding: the active profile name drives titleView's
 * text, the needs-setup flag drives errorLayout's visibility, and the no-thermostats flag drives
 * emptyView's visibility. Every setter and LiveData callback only ORs a bit into dirtyFlags and
 * requests a rebind. A full invalidation also attaches a click listener to separatorView that
 * calls the fragment's openActiveProfile. An included footer binding is invalidated, checked for
 * pending work and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LiveDataTextBinding;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.AnimatedFrameLayout;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.HeatingEmptyDataView;
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfileViewModel;
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment;

public class HeatingProfileDetailBinding extends HeatingProfilesOverviewBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 1 of the 17 holds an include of heating_off_hint; that layout's binding
        // lands in slot 7 and is passed to the superclass as the footer binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[] {"heating_off_hint"},
                new int[] {7},
                new int[] {LayoutIds.heating_off_hint});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.toolbar, 6);
        sViewsWithIds.put(ResourceIds.info_icon, 8);
        sViewsWithIds.put(ResourceIds.list_two, 9);
        sViewsWithIds.put(ResourceIds.info_button_1_na, 10);
        sViewsWithIds.put(ResourceIds.bodyLayout, 11);
        sViewsWithIds.put(ResourceIds.info_button_2_na, 12);
        sViewsWithIds.put(ResourceIds.list_one_container, 13);
        sViewsWithIds.put(ResourceIds.list_one, 14);
        sViewsWithIds.put(ResourceIds.header_divider, 15);
        sViewsWithIds.put(ResourceIds.weekendLayout, 16);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final AnimatedFrameLayout scrollLayout;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    public HeatingProfileDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HeatingProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching the four cases of onFieldChange. Null
        // arguments leave superclass view fields empty for this layout, and the toolbar is wrapped
        // in a ToolbarBinding only when slot 6 was found.
        super(bindingComponent, root, 4
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[2]
            , (View) bindings[11]
            , bindings[6] != null ? ToolbarBinding.bind((View) bindings[6]) : null
            , (View) bindings[15]
            , (ImageView) bindings[8]
            , (RelativeLayout) bindings[5]
            , (View) bindings[3]
            , null
            , (HeatingEmptyDataView) bindings[4]
            , null
            , (RelativeLayout) bindings[13]
            , null
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[9]
            , (ProgressBar) bindings[16]
            , null
            , null
            , null
            , null
            , null
            , (AbstractProfileBinding) bindings[7]
            );
        this.titleView.setTag(null);
        this.separatorView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.scrollLayout = (AnimatedFrameLayout) bindings[1];
        this.scrollLayout.setTag(null);
        this.emptyView.setTag(null);
        this.errorLayout.setTag(null);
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
        // Also reports pending work when only the included footer is dirty, because this binding
        // runs the footer's bindings itself.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x40, which lies in every mask of executeBindings (0x6d, 0x61,
                // 0x64, 0x68). All three LiveData are therefore refetched and the click listener
                // is attached again; the footer is invalidated too.
                this.dirtyFlags = 0x40L;
        }
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration: 0 is the
        // active-profile-name LiveData, 2 the needs-setup LiveData and 3 the no-thermostats
        // LiveData, while slot 1 carries an AbstractProfileBinding. Each handler sets that slot's
        // bit from the flag table.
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
        // Bit 0x2 is in none of executeBindings' masks, so a footer change makes
        // hasPendingBindings true but the next pass only runs the footer's own bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> TitleLiveData, int fieldId) {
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



        // The fragment is read at click time, so setFragment takes effect without a rebind, and a
        // click before any fragment is set does nothing. callbackId and the clicked view are not
        // consulted.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.openActiveProfile();
        }
    }

    @Override
    public void setFragment(@Nullable HeatingProfilesOverviewFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
                // Bit 0x10 appears in no mask of executeBindings; the fragment is only used inside
                // onClick.
                this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HeatingProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                // Bit 0x20 hits all three sub-masks, so a new view model causes each LiveData to
                // be fetched and registered afresh.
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
        // viewModel.getNeedsSetupLiveData()
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNeedsSetupLiveData;
        // viewModel.getActiveProfileNameLiveData()
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelActiveProfileNameLiveData;

        // 0x6d combines bits 0x1, 0x4, 0x8, 0x20 and 0x40, and LiveData are looked up only when
        // one of them is set. Example: if only the needs-setup LiveData emits, dirtyFlags is 0x4,
        // so just the 0x64 branch runs and only errorLayout's visibility is rebound.
        if ((dirtyFlags & 0x6dL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelActiveProfileNameLiveData = viewModel.getActiveProfileNameLiveData();
                } else {
                    viewModelActiveProfileNameLiveData = null;
                }
                // Registering even a null LiveData stops observation of whatever slot 0 held
                // before, so an old view model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelActiveProfileNameLiveData);
                if (viewModelActiveProfileNameLiveData != null) {
                    java.lang.String viewModelActiveProfileNameLiveDataGet = viewModelActiveProfileNameLiveData.getValue();
                }
            } else {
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
            // This branch has no else; viewModelNoThermostatsLiveData starts as null and stays
            // null when the branch is skipped.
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
        // Each binding step reuses the mask of its lookup branch, so a view is only touched when
        // its LiveData was just reread.
        if ((dirtyFlags & 0x61L) != 0) {
            LiveDataTextBinding.bindText(this.titleView, viewModelActiveProfileNameLiveData);
        }
        // Attached only on full invalidation; separatorView must be an ImageView here or the cast
        // throws.
        if ((dirtyFlags & 0x40L) != 0) {
            ((ImageView) this.separatorView).setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            LiveDataTextBinding.bindVisibility(this.emptyView, viewModelNoThermostatsLiveData);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            LiveDataTextBinding.bindVisibility(this.errorLayout, viewModelNeedsSetupLiveData);
        }
        // Runs the footer's bindings after this layout's, on every pass.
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
            // Ids other than 7 and 14 return false, so the caller knows this layout has no such
            // variable.
            return false;
        }
        return true;
    }
}
