/*
 * Data binding for a row under a RelativeLayout root. The row holds a headline view, a
 * RecyclerView and an included layout bound through TitleStatusBinding. It maps the views into a
 * four-slot array, hands them to RecyclerListBindingBase and observes nothing, so each rebind pass
 * only clears its dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class RecyclerRowAltBinding extends RecyclerListBindingBase  {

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
    
    public RecyclerRowAltBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills four slots: slot 0 is the root, and slots 1 to 3 come from
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerRowAltBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is an include. It is bound through TitleStatusBinding.bind only when present;
        // otherwise the base class gets null.
        super(bindingComponent, view, 0
                , (View) bindings[2], (RecyclerView) bindings[3], bindings[1] != null ? TitleStatusBinding.bind((View) bindings[1]) : null);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the root's binding tag and records this binding on the root view.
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
            // 0x1 is the only flag this binding uses, so setting it marks the binding dirty before
            // the pass is requested.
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
            // There are no expressions to evaluate. Clearing the flag is the whole pass and leaves
            // hasPendingBindings false.
            pendingFlags = 0x0L;

        }

    }

}
