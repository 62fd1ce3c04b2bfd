package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.q_2;

import app.resources.ResourceIds;

/**
 * Binding with no observable fields, so a single dirty bit covers the whole layout.
 */
public class CheckBoxLabelBindingImpl extends CheckBoxLabelBinding {

    private static final i_2 sIncludes = null;

    /**
     * Maps child IDs to slots in the bindings array: slot 0 is the root, 1 the label, 2 the
     * checkbox, 3 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.checkLabel, 1);
        sViewsWithIds.put(ResourceIds.checkBox, 2);
    }

    private final ConstraintLayout rootLayout;

    public CheckBoxLabelBindingImpl(f_2 bindingComponent, View root) {
        this(bindingComponent, root, q_2.I(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private CheckBoxLabelBindingImpl(f_2 bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag stops the root from being treated as a pending binding marker.
        this.rootLayout.setTag(null);
        W(root);
        F();
    }

    @Override
    public void F() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        Q();
    }

    @Override
    public boolean D() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean J(int localFieldId, Object variable, int bindingComponentId) {
        return false;
    }

    @Override
    protected void r() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts all-set so the first pass treats every field as dirty until F narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
