/*
 * Concrete binding for the info form layout. It maps the inflated views into a fifteen-slot array
 * and passes them to the base class, wrapping the included toolbar in its own ToolbarBinding. The
 * layout has no variables or observables, so the rebind cycle only sets and clears a single dirty
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.meldalio.uikit.HeadlineView;
import de.meldalio.uikit.InfoView;

import app.resources.ResourceIds;

public class InfoViewsFormDataBinding extends InfoViewsDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ties view ids to slots 1 to 14 of the bindings array. Slot 0 is not listed here and holds
     * the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.formContainer, 1);
        sViewsWithIds.put(ResourceIds.addInfo, 2);
        sViewsWithIds.put(ResourceIds.pickerView, 3);
        sViewsWithIds.put(ResourceIds.headline, 4);
        sViewsWithIds.put(ResourceIds.headlineView, 5);
        sViewsWithIds.put(ResourceIds.topInfo, 6);
        sViewsWithIds.put(ResourceIds.bottomInfo, 7);
        sViewsWithIds.put(ResourceIds.thirdInfo, 8);
        sViewsWithIds.put(ResourceIds.footerContainer, 9);
        sViewsWithIds.put(ResourceIds.infoFooterTwo, 10);
        sViewsWithIds.put(ResourceIds.infoFooterOne, 11);
        sViewsWithIds.put(ResourceIds.fourthInfo, 12);
        sViewsWithIds.put(ResourceIds.fifthInfo, 13);
        sViewsWithIds.put(ResourceIds.secondInfo, 14);
    }
    // views
    private final LinearLayout rootLayout;
    // pending rebind flags
    private long pendingFlags = -1L;
    
    public InfoViewsFormDataBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and fills 15 slots, indexed by the values in
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }
    private InfoViewsFormDataBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0, because nothing is observed. Slot 1 is an include, so it is bound
        // through ToolbarBinding.bind, and an empty slot gives a null pickerView instead of a
        // crash.
        super(bindingComponent, view, 0
                , (InfoView) bindings[2], (InfoView) bindings[7], (InfoView) bindings[14], (InfoView) bindings[13], (LinearLayout) bindings[12], (InfoView) bindings[3], (InfoView) bindings[5], (HeadlineView) bindings[4], bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null, (InfoView) bindings[6], (InfoView) bindings[8], (InfoView) bindings[11], (InfoView) bindings[10], (LinearLayout) bindings[9]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag. setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none can be set.
        return false;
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
            // 0x1 is the only flag. There is nothing to push to the views, so this only marks the
            // binding dirty and requests a pass.
            pendingFlags = 0x1L;

        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange( int localFieldId, Object variable, int variableId) {
        return false 
;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind. Clearing the flag makes hasPendingBindings report false
            // after the pass.
            pendingFlags = 0x0L;

        }

    }

}
