/*
 * Binds the heating profile control screen's views without writing any data into them. The public
 * constructor maps ten slots from the layout, wraps the toolbar include in its own binding and
 * passes the views to the base class. The root linear layout is kept here. The variable setters
 * only store the fragment and view model, and executeBindings only clears the dirty flags. So no
 * expression ties the layout to either variable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class HeatingControlFragmentBinding extends HeatingProfileControlBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps nine view ids to slots 1 to 9. Slot 0 is the tagged root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.toolbar, 1);
        sViewsWithIds.put(ResourceIds.profileContainer, 2);
        sViewsWithIds.put(ResourceIds.profileNameInput, 3);
        sViewsWithIds.put(ResourceIds.profileNameDivider, 4);
        sViewsWithIds.put(ResourceIds.profileTabs, 5);
        sViewsWithIds.put(ResourceIds.profileTabsDivider, 6);
        sViewsWithIds.put(ResourceIds.profilePager, 7);
        sViewsWithIds.put(ResourceIds.progressLayout, 8);
        sViewsWithIds.put(ResourceIds.progressIndicator, 9);
    }
    private final android.widget.LinearLayout rootLayout;

    public HeatingControlFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 10 covers the root plus the nine views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HeatingControlFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar slot is wrapped with ToolbarBinding.bind only when that view was found;
        // otherwise the base class receives null. Each cast must match the type of view its slot
        // holds, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null
            , (android.widget.RelativeLayout) bindings[2]
            , (de.meldalio.smarthomeb2c.commons.view.EditTextWithCharLimit) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // The root is kept in this class, since it is not passed to the base constructor.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag bit. With no expressions, it just forces one pass, and that
                // pass clears it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment Fragment) {
        // Stores the field only. No dirty bit or rebind follows, which matches executeBindings
        // reading neither variable.
        this.fragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlViewModel ViewModel) {
        // Like setFragment, this only stores the reference.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No expression reads the layout variables, so none of them is taken by id.
        return false;
    }
}
