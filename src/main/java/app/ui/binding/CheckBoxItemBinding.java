/*
 * Binds a check-box row layout that has no variables and no observed fields, so its binding pass
 * does nothing but clear the pending flag. The public constructor maps the inflated tree into
 * three slots and hands the check box and the label to the parent binding class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class CheckBoxItemBinding extends CheckableLabelBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the label and check box ids to slots 1 and 2 of the array that mapBindings fills; slot
     * 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public CheckBoxItemBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 3, includes, viewsWithIds));
    }

    private CheckBoxItemBinding(DataBindingComponent bindingComponent, View rootView,
            Object[] bindings) {
        // Zero observed slots, so onFieldChange never has a field to report and always returns
        // false.
        super(bindingComponent, rootView, 0, (CheckBox) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        // Sets the single pending bit, so hasPendingBindings reports true until the first
        // executeBindings run clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewsWithIds.put(ResourceIds.itemLabel, 1);
        viewsWithIds.put(ResourceIds.itemCheckBox, 2);
    }
}
