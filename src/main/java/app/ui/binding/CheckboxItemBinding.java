/*
 * Binds a ProfileViewModel to a card row with a checkbox and a text view. The model's values are
 * read with plain getters and never registered as observables. Views therefore refresh only when
 * setViewModel or invalidateAll sets a bit and executeBindings runs, and onFieldChange has nothing
 * to handle.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.heating.profile.ProfileViewModel;
import app.resources.ResourceIds;

public class CheckboxItemBinding extends CheckBoxItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIndexes;
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind; -1 keeps a rebind pending until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final CardView cardView;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ResourceIds.checkboxItemLayout, 3);
        viewIndexes.put(ResourceIds.checkboxItemText, 4);
        viewIndexes.put(ResourceIds.checkboxItemDivider, 5);
    }

    public CheckboxItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIndexes));
    }

    private CheckboxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching the onFieldChange below that always returns false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (AppCompatCheckBox) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (View) bindings[5]
        );
        checkBox.setTag(null);
        // The root card at index 0 is held in this class because the base constructor takes no
        // argument for it.
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        subtitleText.setTag(null);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel profileViewModel) {
        this.viewModel = profileViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 12 is the variable id that setVariable accepts for this model.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean IsActivity = false;
        String name = null;
        boolean profile = false;

        ProfileViewModel profileViewModel = this.viewModel;

        // Either bit reads the model; with a null model the checkbox ends up unchecked and
        // enabled, and the text is set to null.
        if ((dirtyFlags & 3L) != 0) {
            if (profileViewModel != null) {
                IsActivity = profileViewModel.isActive();
                name = profileViewModel.getName();
            }
            // An active profile is shown checked and disabled, so it cannot be unchecked here; an
            // inactive one is unchecked and can be ticked. Example: isActive true gives checked
            // true, enabled false.
            profile = !IsActivity;
        }
        if ((dirtyFlags & 3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkBox, IsActivity);
            checkBox.setEnabled(profile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, name);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (12 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
