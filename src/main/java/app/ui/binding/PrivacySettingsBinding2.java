/*
 * Binds a privacy settings screen to its view model: the cancel button is shown only while the
 * voice-enabled LiveData holds true, the confirm button only while the logout-in-progress LiveData
 * holds true, and clicks on the two buttons are routed to the view model. LiveData changes and
 * setViewModel set bits in dirtyFlags and request a rebind; executeBindings snapshots and clears
 * them under the lock and updates only the affected views. Bit 1 is the voice-enabled data, bit 2
 * the logout-in-progress data, bit 4 the view model and bit 8 a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import voice.settings.PrivacySettingsViewModel;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.wizard.dataPrivacy.PrivacySettingView;

public class PrivacySettingsBinding2 extends PrivacySettingsBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the eight id-bearing views to slots 3 to 10 of the eleven-slot array; slots 1 and 2
     * hold the two buttons and slot 0 the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    public PrivacySettingsBinding2(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 11, includes, viewsWithIds));
    }

    private PrivacySettingsBinding2(DataBindingComponent bindingComponent, View rootView,
            Object[] bindings) {
        super(bindingComponent, rootView, 2, (Toolbar) bindings[3], (TextView) bindings[8],
                (LinearLayout) bindings[10], (Button) bindings[2], (PrivacySettingView) bindings[7],
                (RecyclerView) bindings[9], (Button) bindings[1], (TextView) bindings[6],
                (TextView) bindings[4], (ImageView) bindings[5]);
        cancelButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        confirmButton.setTag(null);
        setRootTag(rootView);
        // Each listener gets this binding as its handler and one of the two numbers that onClick
        // switches on.
        this.firstClickListener = new ClickListener(this, 2);
        this.secondClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    private boolean onStateChanged(LiveData<Boolean> stateLiveData, int fieldId) {
        // Only field id 0 marks the voice-enabled bit; any other id returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onToggleChanged(LiveData<Boolean> toggleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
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
                return onStateChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onToggleChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int viewId, View viewOnClick) {
        switch (viewId) {
            // The model is read at click time, so with no model set the click does nothing.
            case 1: {
                PrivacySettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onLogoutClicked();
                }
                break;
            }
            case 2: {
                PrivacySettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.launchLogout();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(PrivacySettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        // 8 is the view model's variable id, the one setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtySnapshot;
        PrivacySettingsViewModel viewModel;
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0;
        }
        viewModel = this.viewModel;

        Boolean stateValue = null;
        boolean cancelVisible = false;
        boolean confirmVisible = false;

        if ((dirtySnapshot & 0xfL) != 0) {
            if ((dirtySnapshot & 0xdL) != 0) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.getVoiceEnabledLive() : null;
                // Moves the observer in slot 0 to the current LiveData, or drops it when there is
                // none, so a replaced model stops driving the cancel button.
                updateLiveDataRegistration(0, liveData);
                stateValue = liveData != null ? liveData.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing model, a missing
                // LiveData or a LiveData with no value yet all hide the cancel button.
                cancelVisible = ViewDataBinding.safeUnbox(stateValue);
                if ((dirtySnapshot & 0xdL) != 0) {
                    dirtySnapshot |= cancelVisible ? 32L : 16L;
                }
            }
            if ((dirtySnapshot & 0xeL) != 0) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.getLogoutInProgressLive() : null;
                updateLiveDataRegistration(1, liveData);
                // stateValue is reused here; the cancel flag was already taken from it above, so
                // overwriting it does not affect the cancel button.
                stateValue = liveData != null ? liveData.getValue() : null;
                confirmVisible = ViewDataBinding.safeUnbox(stateValue);
                if ((dirtySnapshot & 0xeL) != 0) {
                    dirtySnapshot |= confirmVisible ? 128L : 64L;
                }
            }
        }

        // For example, a voice-enabled value of true gives 0 (View.VISIBLE), while false or null
        // gives 8 (View.GONE); the same rule holds for the confirm button.
        int cancelVisibility = (dirtySnapshot & 0xdL) != 0 ? (cancelVisible ? 0 : 8) : 0;
        int confirmVisibility = (dirtySnapshot & 0xeL) != 0 ? (confirmVisible ? 0 : 8) : 0;

        // Listeners are attached only on a full rebind because they never change after
        // construction; bit 8 comes only from invalidateAll and the initial all-ones value.
        if ((dirtySnapshot & 0x8L) != 0) {
            cancelButton.setOnClickListener(firstClickListener);
            confirmButton.setOnClickListener(secondClickListener);
        }
        if ((dirtySnapshot & 0xdL) != 0) {
            cancelButton.setVisibility(cancelVisibility);
        }
        if ((dirtySnapshot & 0xeL) != 0) {
            confirmButton.setVisibility(confirmVisibility);
        }
    }

    static {
        viewsWithIds.put(ResourceIds.privacyToolbar, 3);
        viewsWithIds.put(ResourceIds.privacyTitle, 4);
        viewsWithIds.put(ResourceIds.privacyImage, 5);
        viewsWithIds.put(ResourceIds.privacyDescription, 6);
        viewsWithIds.put(ResourceIds.privacySettingView, 7);
        viewsWithIds.put(ResourceIds.privacyHint, 8);
        viewsWithIds.put(ResourceIds.privacyList, 9);
        viewsWithIds.put(ResourceIds.privacyListContainer, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (8 == variableId) {
            setViewModel((PrivacySettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
