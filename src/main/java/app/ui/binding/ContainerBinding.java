/*
 * Binds a CopyRoomViewModel's selected-rooms adapter to a RecyclerView in a layout that also holds
 * an included header and a title. The view model is the only input and nothing in it is observed.
 * The recycler is therefore updated only after setViewModel or invalidateAll sets a dirty bit and
 * executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LiveDataTextBinding;
import app.resources.ResourceIds;
import app.rooms.RoomListAdapter;
import app.heating.copy.CopyRoomViewModel;

public class ContainerBinding extends ListItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    static {
        // Views without binding expressions are found by id. The header lands at index 2 and the
        // title at index 3 of the bindings array, after the root at 0 and the recycler at 1.
        viewIdsMap =  new SparseIntArray();
        viewIdsMap.put(ResourceIds.roomListHeader, 2);
        viewIdsMap.put(ResourceIds.roomListTitle, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    // One bit per variable; a set bit marks a pending rebind.
    private long dirtyFlags = 0xffffffffffffffffL;

    public ContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // 4 is the size of the bindings array, one entry per view listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIdsMap));
    }
    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved because no observable is registered, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , bindings[2] != null ? HeaderBinding.bind((View) bindings[2]) : null
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);
        this.itemRecycler.setTag(null);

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
            // 0x2 is the invalidate-all bit. Both masks in executeBindings test 0x3, so this bit
            // and a new view model (0x1) each rebind the recycler.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public void setViewModel(@Nullable CopyRoomViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CopyRoomViewModel viewModel = this.viewModel;
        RoomListAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the adapter stays null, and null is passed to setAdapter.
                if (viewModel != null) {
                    // read viewModel.selectedRooms
                    viewModelAdapter = viewModel.getSelectedRooms();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            LiveDataTextBinding.setAdapter(this.itemRecycler, viewModelAdapter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (14 == variableId) {
            setViewModel((CopyRoomViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
