/*
 * Data binding for a toolbar with a title and two text buttons, driven by a SelectionViewModel.
 * Setting the view model, or a change in its title LiveData, sets bits in dirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits under the lock and copies the current
 * title into the text view. Source ids 1 and 2 route the two button clicks to cancel and
 * deleteSelected.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import selection.SelectionViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding class for the toolbar with actions.
 */
@SuppressWarnings("ALL")
public class ToolbarActionsBinding extends HeatingProfileBaseBinding implements ClickListener.ClickHandler {
    /**
     * Passed as null to mapBindings: no included layouts and no id-to-index table are used, here
     * or in viewsWithIds below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bit 1 marks a title value change, bit 2 a new view model and bit 4 a full invalidation; the
     * mask 7 tests all three. The initial -1 is replaced by 4 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final Toolbar toolbar;

    @NonNull
    private final TextView titleText;

    @NonNull
    private final CustomFontTextView primaryButton;

    @NonNull
    private final CustomFontTextView secondaryButton;

    @NonNull
    private final View.OnClickListener primaryClickListener;

    @NonNull
    private final View.OnClickListener secondaryClickListener;

    @SuppressLint("RestrictedApi")
    public ToolbarActionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The 4 is the number of views to map; the private constructor reads exactly indices 0 to
        // 3 from the result.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, includes,
                viewsWithIds));
    }

    private ToolbarActionsBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            Object[] bindings
    ) {
        super(bindingComponent, rootView, 1);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.primaryButton = (CustomFontTextView) bindings[2];
        this.primaryButton.setTag(null);
        this.secondaryButton = (CustomFontTextView) bindings[3];
        this.secondaryButton.setTag(null);
        setRootTag(rootView);
        // listeners
        this.primaryClickListener = new ClickListener(this, 1);
        this.secondaryClickListener = new ClickListener(this, 2);
        // Makes the first executeBindings attach the click listeners, which happens only when bit
        // 4 is set.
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the title LiveData registered in executeBindings with
                // updateLiveDataRegistration(0, ...). Other ids are ignored and report no change.
                return onTitleChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<String> title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                SelectionViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.cancel();
                }
                break;
            }
            case 2: {
                SelectionViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.deleteSelected();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable SelectionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a change arriving during this
        // method sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final SelectionViewModel viewModel = this.viewModel;
        String viewModelTitleGetValue = null;
        LiveData<String> viewModelTitle = null;

        if ((dirtyFlags & 7L) != 0) {

            // read viewModel.title
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }

            // Called even when the view model or its title is null, so a previous title LiveData
            // stops being observed when it is replaced or cleared.
            updateLiveDataRegistration(0, viewModelTitle);

            // read viewModel.title.getValue()
            if (viewModelTitle != null) {
                viewModelTitleGetValue = viewModelTitle.getValue();
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            // With no view model or no title value, null is passed on to the adapter.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
        // Listeners are set only on a full invalidation, not on every title or view model change.
        if ((dirtyFlags & 4L) != 0) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (8 == variableId) {
            setViewModel((SelectionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
