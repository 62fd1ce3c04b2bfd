/*
 * Binds the welcome-recommendations layout to a WelcomeRecommendationsViewModel. The constructor
 * maps the layout's views into slots, hands them to BaseDetailBinding and creates one click
 * callback. executeBindings attaches that callback to the banner button. State is a two-bit dirty
 * mask guarded by this object's lock: setViewModel and invalidateAll set bits and request a
 * rebind, and executeBindings takes the bits and clears them. A banner click reaches onClick,
 * which reads the current view model at that moment and calls its showError.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.welcome.WelcomeRecommendationsViewModel;

public class ActionDetailBinding extends BaseDetailBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to binding slots 2 to 6. Slots 0 and 1 (the container and the banner) are not
     * in this table, yet mapBindings is still asked for 7 slots in total.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.detailHeader, 2);
        sViewsWithIds.put(ResourceIds.detailProgress, 3);
        sViewsWithIds.put(ResourceIds.detailEmpty, 4);
        sViewsWithIds.put(ResourceIds.detailTitle, 5);
        sViewsWithIds.put(ResourceIds.detailList, 6);
    }

    /**
     * Bit 0 marks a new view model and bit 1 a full invalidation. Starting at -1 keeps every bit
     * set until the constructor's invalidateAll narrows the mask to bit 1.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout mContainer;

    private final View.OnClickListener mCallback;

    public ActionDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 7, sIncludes, sViewsWithIds
        ));
    }

    private ActionDetailBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The header slot can be null, so InfoTextBinding.bind is called only when its view
        // exists. Local field count 0 means no LiveData is observed.
        super(
                bindingComponent,
                root,
                0,
                bindings[2] != null ? InfoTextBinding.bind((View) bindings[2]) : null,
                (TextView) bindings[5],
                (Button) bindings[1],
                (RecyclerView) bindings[6],
                (ProgressBar) bindings[3],
                (TextView) bindings[4]
        );
        banner.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        mContainer.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onClick, which does not branch on it because this is the only
        // callback.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending view-model bit is replaced. Bit 1 alone is
            // enough for executeBindings to reattach the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The view model is read when the click happens, so a view model set later takes effect
        // without a rebind. With none set, the click does nothing.
        WelcomeRecommendationsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.showError();
        }
    }

    @Override
    public void setViewModel(WelcomeRecommendationsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener. A rebind from setViewModel (bit 0)
        // leaves the listener as it is, which works because onClick looks up the view model
        // itself.
        if ((dirtyFlags & 0x2L) != 0) {
            banner.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (14 == variableId) {
            setViewModel((WelcomeRecommendationsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
