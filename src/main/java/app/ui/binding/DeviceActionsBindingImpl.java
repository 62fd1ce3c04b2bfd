/*
 * Data binding for a device actions card driven by a DeviceDetailsViewModel. It shows an icon
 * resource from one LiveData and takes its texts from an ActionItem LiveData, along with the
 * second button's label and enabled state. The first button is shown only when the model can be
 * removed. A click on that button calls unpair on the model with the root view's context. Changes
 * set bits in dirtyFlags, and executeBindings takes and clears those bits, recomputing only the
 * groups whose mask is hit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.automation10.MultiPlatformLink;
import app.devices.items.ActionItem;
import de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DeviceActionsBindingImpl extends ActionCardBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener clickListener;
    /**
     * The bits are 1 icon LiveData (local field 0), 2 ActionItem LiveData (local field 1), 4
     * device control model and 8 full refresh from invalidateAll.
     */
    private long dirtyFlags = -1L;

    public DeviceActionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven tagged views are mapped. Slot 0 is the root ConstraintLayout, and slots 1 to 6 go
        // to the parent constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private DeviceActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed fields: the icon and details LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 2, (Button) bindings[6], (Button) bindings[5],
                (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.extraView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // One listener with source id 1 is made for the binding's lifetime. It is attached to the
        // first button only on a full refresh pass.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only change type 0 marks the field dirty, and other types return false. onChangeState uses
     * the same rule with bit 2.
     */
    private boolean onChangeCount(MutableLiveData<Integer> count, int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeState(MutableLiveData<ActionItem> state, int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object component, int member) {
        switch (localFieldId) {
            case 0 /* count */:
                return onChangeCount((MutableLiveData<Integer>) component, member);
            case 1 /* state */:
                return onChangeState((MutableLiveData<ActionItem>) component, member);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        final DeviceDetailsViewModel deviceControl = this.deviceControl;
        if (deviceControl != null) {
            deviceControl.unpair(getRoot().getContext());
        }
    }

    @Override
    public void setDeviceControl(@Nullable DeviceDetailsViewModel deviceControl) {
        // Bit 4 is in the icon, details and removability masks, so a new model recomputes every
        // group except the click listener.
        this.deviceControl = deviceControl;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int countIcon = 0;
        DeviceDetailsViewModel deviceControl = this.deviceControl;
        LiveData<Integer> count = null;
        LiveData<ActionItem> state = null;
        ActionItem state1 = null;

        boolean stateActionEnabled = false;
        String multiPlatformLinkText = null;
        String stateText = null;
        String stateSubtext1 = null;
        String stateSubtext2 = null;
        String stateActionText = null;
        MultiPlatformLink stateAppLink = null;
        int stateSubtext2Visibility = 0;
        boolean unpairVisible = false;
        int firstButtonVisibility = 0;

        // 13 is bits 8, 4 and 1, and 14 is bits 8, 4 and 2. The icon group reruns on a refresh, a
        // new model or an icon change; the text group reruns on a refresh, a new model or a
        // details change.
        final long DYNAMIC_ICON = 13L;
        final long MULTI_PLATFORM_LINK_TEXT = 14L;
        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & DYNAMIC_ICON) != 0) {

                if (deviceControl != null) {
                    count = deviceControl.getIconLiveData();
                }
                updateLiveDataRegistration(0, count);

                // A null LiveData or a null value unboxes to 0, which is then passed to
                // setImageResource.
                countIcon = ViewDataBinding.safeUnbox(count != null ? count.getValue() : null);
            }

            if ((dirtyFlags & MULTI_PLATFORM_LINK_TEXT) != 0) {

                if (deviceControl != null) {
                    state = deviceControl.getDetailsLiveData();
                }
                updateLiveDataRegistration(1, state);

                if (state != null) {
                    state1 = state.getValue();
                }
                // With no ActionItem, every string stays null and the action stays disabled. The
                // texts below then become empty, and the second button is disabled.
                if (state1 != null) {
                    stateSubtext1 = state1.getSubtext1();
                    stateSubtext2 = state1.getSubtext2();
                    stateAppLink = state1.getAppLink();
                    stateActionText = state1.getActionText();
                    stateText = state1.getText();
                    stateActionEnabled = state1.getActionEnabled();
                }
                if ((dirtyFlags & MULTI_PLATFORM_LINK_TEXT) != 0) {
                    dirtyFlags |= stateSubtext1 == null ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & MULTI_PLATFORM_LINK_TEXT) != 0) {
                    dirtyFlags |= stateSubtext2 == null ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & MULTI_PLATFORM_LINK_TEXT) != 0) {
                    dirtyFlags |= stateSubtext2 != null ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & MULTI_PLATFORM_LINK_TEXT) != 0) {
                    dirtyFlags |= stateActionText == null ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & MULTI_PLATFORM_LINK_TEXT) != 0) {
                    dirtyFlags |= stateText == null ? 0x200L : 0x100L;
                }
                if (stateAppLink != null) {
                    multiPlatformLinkText = stateAppLink.getText();
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the extra line is hidden whenever the
                // second subtext is null.
                stateSubtext2Visibility = stateSubtext2 != null ? 0 : 8;
                if ((dirtyFlags & MULTI_PLATFORM_LINK_TEXT) != 0) {
                    dirtyFlags |= multiPlatformLinkText == null ? 0x80L : 0x40L;
                }
            }

            // Mask 12 (refresh or new model) covers removability, which is not observed. It
            // changes only when the model is set again or on a full refresh.
            if ((dirtyFlags & 12L) != 0) {

                if (deviceControl != null) {
                    unpairVisible = deviceControl.canRemove();
                }
                if ((dirtyFlags & 12L) != 0) {
                    dirtyFlags |= unpairVisible ? 0x20L : 0x10L;
                }
                // Without a model, canRemove is not called and the first button is hidden.
                firstButtonVisibility = unpairVisible ? 0 : 8;
            }
        }

        // Only invalidateAll sets bit 8, so the listener is attached on the first pass and after
        // later full refreshes.
        if ((dirtyFlags & 8L) != 0) {

            firstButton.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & MULTI_PLATFORM_LINK_TEXT) != 0) {

            // Each null string is written as an empty string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(firstButton, multiPlatformLinkText == null ? "" : multiPlatformLinkText);

            secondButton.setEnabled(stateActionEnabled);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondButton, stateActionText == null ? "" : stateActionText);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, stateText == null ? "" : stateText);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, stateSubtext1 == null ? "" : stateSubtext1);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(extraView, stateSubtext2 == null ? "" : stateSubtext2);
            extraView.setVisibility(stateSubtext2Visibility);

        }

        if ((dirtyFlags & 12L) != 0) {

            firstButton.setVisibility(firstButtonVisibility);
        }

        if ((dirtyFlags & DYNAMIC_ICON) != 0) {

            iconView.setImageResource(countIcon);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (8 == variableId) {
            // A variable of another type fails this cast with a ClassCastException.
            setDeviceControl((DeviceDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
