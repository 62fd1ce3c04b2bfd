/*
 * Drives a status row from a view model: the root layout's visibility follows the model's
 * content-visible flag and the status text follows its subtitle. Observable changes and
 * setViewModel only set bits in dirtyFlags and request a rebind; executeBindings later snapshots
 * and clears the bits under the lock, re-registers the observables it reads, and updates only the
 * views whose inputs changed. Bit 1 is the visible flag, bit 2 the subtitle, bit 4 the view model
 * and bit 8 a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesViewModel;
import de.meldalio.smarthomeb2c.databinding.ProblematicDevicesViewBinding;

public class OfflineDevicesBinding extends ProblematicDevicesViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;
    private final TextView statusText;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with the single
     * full-rebind bit.
     */
    private long dirtyFlags = -1;

    public OfflineDevicesBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 3, includes, viewsWithIds));
    }

    private OfflineDevicesBinding(DataBindingComponent bindingComponent, View rootView,
            Object[] bindings) {
        // Two observed slots: 0 for the visibility flag and 1 for the subtitle field, matching the
        // cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, rootView, 2, (ImageView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    private boolean onMessageChanged(ObservableField<String> messageChanged, int fieldId) {
        // Only a notification with field id 0 marks the subtitle dirty; any other id returns false
        // and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableBoolean visibleChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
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
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onMessageChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(ProblematicDevicesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        // 8 is the variable id this layout uses for the view model, the same id setVariable tests
        // for.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtySnapshot;
        ProblematicDevicesViewModel viewModel;
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0;
        }
        viewModel = this.viewModel;

        boolean visible = false;
        ObservableField<String> messageField = null;

        if ((dirtySnapshot & 0xfL) != 0) {
            // 0xd is bits 1, 4 and 8, so the visibility flag is reread when it changed, when the
            // view model was replaced or on a full rebind; 0xe does the same for the subtitle with
            // bit 2.
            if ((dirtySnapshot & 0xdL) != 0) {
                ObservableBoolean visibleField = viewModel != null ? viewModel.getContentVisible() : null;
                // Moves the listener in slot 0 to the current flag, or drops it when the model or
                // flag is null, so a replaced model stops driving this view.
                updateRegistration(0, visibleField);
                if (visibleField != null) {
                    visible = visibleField.get();
                }
                if ((dirtySnapshot & 0xdL) != 0) {
                    dirtySnapshot |= visible ? 32L : 16L;
                }
            }
            if ((dirtySnapshot & 0xeL) != 0) {
                messageField = viewModel != null ? viewModel.getSubtitle() : null;
                updateRegistration(1, messageField);
            }
        }

        String messageText = null;
        if ((dirtySnapshot & 0xeL) != 0 && messageField != null) {
            messageText = messageField.get();
        }

        // Visible maps to 0 (View.VISIBLE); not visible, including a null model, maps to 8
        // (View.GONE).
        int visibility = (dirtySnapshot & 0xdL) != 0 ? (visible ? 0 : 8) : 0;

        if ((dirtySnapshot & 0xdL) != 0) {
            rootLayout.setVisibility(visibility);
        }
        if ((dirtySnapshot & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusText, messageText);
        }
    }

    static {
        viewsWithIds.put(ResourceIds.problemIcon, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (8 == variableId) {
            setViewModel((ProblematicDevicesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
