/*
 * Shows the subtitle of a single item in one text view. setData stores the item and sets dirty bit
 * 0x1. executeBindings takes and clears the bits under the lock and, when bit 0x1 or the
 * invalidate-all bit 0x2 is set, reads data.subtitle and writes it. The subtitle is read as a
 * plain field and nothing is observed, so a later change to it shows only after another setData or
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.alarm.header.HeaderListItem;
import app.dashboard.DashboardItem;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextItemBinding2 extends TextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // One bit per variable; a set bit marks a pending rebind.
    private long dirtyFlags = 0xffffffffffffffffL;

    public TextItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved because no observable is registered, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (CustomFontTextView) bindings[0]
            );
        // Clears the tag that mapBindings used to find the text view.
        this.text.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {

                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces the all-ones starting value, and the 0x3 masks in executeBindings
            // include it, so the text is rebound.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public void setData(@Nullable HeaderListItem Data) {
        this.model = Data;
        synchronized (this) {
                dirtyFlags |= 0x1L;
        }
        // 5 matches the id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DashboardItem data = this.model;
        java.lang.String dataSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves dataSubtitle null, and that null is written to the view as
                // its text.
                if (data != null) {
                    // read data.subtitle
                    dataSubtitle = data.subtitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, dataSubtitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (5 == variableId) {
            // The cast throws ClassCastException if id 5 carries anything other than a
            // HeaderListItem or null.
            setData((HeaderListItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
