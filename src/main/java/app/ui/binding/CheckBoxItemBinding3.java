/*
 * Two-way binds a card row to a CheckableItemViewModel: the title text follows item.title, and the
 * CheckBox follows the ObservableBoolean item.checked, while user taps flow back into item.checked
 * through an inverse listener. Setters and field-change callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates just the views each bit covers. The constructor calls invalidateAll, so the first pass
 * also attaches the checked-change listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.alarm.header.CheckableItemViewModel;
import app.alarm.header.CheckableModel;
import app.resources.ResourceIds;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class CheckBoxItemBinding3 extends ProfileItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view resource ids to their slots in the array that mapBindings fills; slots 3 to 6
        // are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.divider, 3);
        sViewsWithIds.put(ResourceIds.infoButton, 4);
        sViewsWithIds.put(ResourceIds.titleView, 5);
        sViewsWithIds.put(ResourceIds.action_container, 6);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Copies the CheckBox's new checked state into item.checked, and does nothing when no item
        // or no checked field is set. Setting the ObservableBoolean notifies the registration made
        // in executeBindings, which marks bit 0x1 and rebinds the same value.
        @Override
        public void onChange() {
            // Inverse of item.checked
            boolean checkBoxBoolean = checkBox.isChecked();
            // item
            CheckableModel item = CheckBoxItemBinding3.this.item;
            if (item != null) {
                // item.checked
                ObservableBoolean itemChecked = item.checked;
                if (itemChecked != null) {
                    itemChecked.set(checkBoxBoolean);
                }
            }
        }
    };

    public CheckBoxItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CheckBoxItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds item.checked once executeBindings
        // registers it.
        super(bindingComponent, root, 1
            , (View) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (CheckBox) bindings[2]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[1]
            , (CardView) bindings[0]
            , (LinearLayout) bindings[6]
            );
        this.checkBox.setTag(null);
        this.titleView.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x4, the full-invalidation bit. 0x4 is
                // in both 0x7 and 0x6, so every view is refreshed and the listener is set again.
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemChecked(ObservableBoolean ItemChecked, int fieldId) {
        // Only field id 0, a change of the whole ObservableBoolean, marks the row dirty; other ids
        // return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable CheckableItemViewModel Item) {
        this.item = Item;
        synchronized(this) {
                this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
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
        // item
        CheckableItemViewModel item = this.item;
        // item.title
        java.lang.String itemTitle = null;
        // item.checked
        ObservableBoolean itemChecked = null;
        // item.checked.get()
        boolean itemCheckedGet = false;

        // Example: after setItem alone dirtyFlags is 0x2, which hits 0x7 and 0x6, so title and
        // checked state are both reread. After only item.checked fires it is 0x1, which hits 0x7
        // but not 0x6, so only the check state is updated.
        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x6L) != 0) {
                    if (item != null) {
                        // read item.title
                        itemTitle = item.title;
                    }
                }


                if (item != null) {
                    // read item.checked
                    itemChecked = item.checked;
                }
                // Registers even when itemChecked is null, so a previous item's ObservableBoolean
                // stops being observed.
                updateRegistration(0, itemChecked);


                if (itemChecked != null) {
                    // read item.checked.get()
                    itemCheckedGet = itemChecked.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemCheckedGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The inverse listener is set only on full invalidation (bit 0x4), so ordinary item
            // changes don't reattach it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleView.setText(itemTitle);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.checked
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (10 == variableId) {
            setItem((CheckableItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
