/*
 * Data binding for a row under a RelativeLayout root. The row holds a headline view, a
 * RecyclerView and an included layout bound through TitleStatusBinding. The views are mapped into
 * four slots and handed to RecyclerListBindingBase. Nothing is observed, so rebinding only resets
 * a single dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class RecyclerRowBinding extends RecyclerListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.rowLayout, 1);
        sViewsWithIds.put(ResourceIds.rowHeadline, 2);
        sViewsWithIds.put(ResourceIds.deviceRecyclerView, 3);
    }
    // views
    private final RelativeLayout rootLayout;
    // pending rebind flags
    private long pendingFlags = -1L;
    
    public RecyclerRowBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the tree once: slot 0 takes the root and slots 1 to 3 follow
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The include in slot 1 is wrapped by TitleStatusBinding.bind when present; an empty slot
        // passes null to the base class.
        super(bindingComponent, view, 0
            , (View) bindings[2], (RecyclerView) bindings[3], bindings[1] != null ? TitleStatusBinding.bind((View) bindings[1]) : null);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag, then setRootTag lets the root view find this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag 0x1 is enough to make hasPendingBindings true until the
                // next pass.
                pendingFlags = 0x1L;

        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object variable, int variableId) {
        return false 
;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing to push to the views. Resetting the flag ends the pass with no pending
                // bindings.
                pendingFlags = 0x0L;

        }

    }

}
