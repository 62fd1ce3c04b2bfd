/*
 * Binds one card list item to a view model. The public constructor maps the layout's views into an
 * indexed array, hands them to the base class and queues a first rebind. Then setViewModel, or
 * setVariable with id 10, stores the model and sets a dirty bit. executeBindings later takes and
 * clears every dirty bit under the object lock and writes the model's subtitle into the title text
 * view. The setter and the binding pass may run on different threads, so each read or write of the
 * dirty bits is synchronized.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard.DashboardItem;
import app.alarm.header.CheckableItemViewModel;
import app.resources.ResourceIds;

public class CardTextItemBinding extends ListItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to array slots 2, 3 and 4. Slots 0 and 1 hold the root card and the
     * title text, which mapBindings finds by tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.itemContent, 2);
        sViewsWithIds.put(ResourceIds.itemDetail, 3);
        sViewsWithIds.put(ResourceIds.itemActions, 4);
    }

    public CardTextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array. The slot numbers in sViewsWithIds must match the slot
        // each cast in the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange never
        // has a case to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clearing the tags removes the binding markers once the views have been captured.
        this.titleText.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Together with the model bit 0x1 it makes up the
                // 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CheckableItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Worked example: after construction the flags are 0x2, and this call makes them 0x3.
            // The next pass sees 0x3 & 0x3 != 0 and sets the text.
            mDirtyFlags |= 0x1L;
        }
        // 10 is the same variable id that setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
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
            // The flags are copied and cleared under the lock. A setter that runs during the pass
            // then sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            DashboardItem viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
                // read viewModel.subtitle
                java.lang.String viewModelSubtitle = null;

                // With no model, the text is set to null, which clears the view.
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle;
                }
            this.titleText.setText(viewModelSubtitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (10 == variableId) {
            setViewModel((CheckableItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
