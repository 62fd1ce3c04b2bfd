/*
 * Feeds a HeatingCopyViewModel's day adapter into a RecyclerView shown below an included header
 * and a text view. setModel marks bit 0x1 and requests a rebind. executeBindings takes and clears
 * the flags. When the model changed or a full refresh (0x2) is pending, it hands the model's
 * adapter, or null when there is no model, to LiveDataTextBinding.bindAdapter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LiveDataTextBinding;
import app.heating.schedule.DayCheckAdapter;
import app.heating.schedule.HeatingCopyViewModel;
import app.resources.ResourceIds;

public class HeaderListBinding extends ListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public HeaderListBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are collected: the root at 0, the list at 1 by its tag, and the included
        // header and text view at 2 and 3 by the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observables are watched, so the local field count is 0 and onFieldChange never asks
        // for a rebind. The header binding is null when its view is absent from the layout.
        super(bindingComponent, root, 0
            , bindings[2] != null ? HeaderBinding.bind((View) bindings[2]) : null
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh and falls inside the 0x3 mask, so the first pass binds
                // the list even before any model is set.
                this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HeatingCopyViewModel playerModel = model;
        DayCheckAdapter playerModelDayAdapterListLisbindingCase1NullCase2NullListLisbindingListCase1notNullCase2nullongNull = null;

        // 0x3 covers a new model (0x1) and a full refresh (0x2). For example, setModel(null) still
        // passes this check and binds a null adapter to the list.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read model != null ? model.getDayAdapter() : null
                    playerModelDayAdapterListLisbindingCase1NullCase2NullListLisbindingListCase1notNullCase2nullongNull = ((playerModel) == (null)) ? (null) : playerModel.getDayAdapter();
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            LiveDataTextBinding.bindAdapter(this.list, playerModelDayAdapterListLisbindingCase1NullCase2NullListLisbindingListCase1notNullCase2nullongNull);
        }
    }
    static {
        sViewsWithIds.put(ResourceIds.w1, 2);
        sViewsWithIds.put(ResourceIds.Gn, 3);
    }
    @Override
    public void setModel(HeatingCopyViewModel model) {
        this.model = model;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (14 == variableId) {
            setModel((HeatingCopyViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
