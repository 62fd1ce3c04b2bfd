/*
 * Data binding for a remote-control fragment layout that switches between an informational group
 * (title, icon, subtitle) and a control group (action button and list), depending on whether the
 * bound HarmonyAvViewModel reports isEnabled. Binding a model or invalidating sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits under the
 * object's lock and applies only the view updates the bits call for. A click on the action button
 * goes through a ClickListener back to onClick, which clears the model's value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.uikit.button.CustomButton;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvViewModel;


public class RemoteControlBinding2 extends RemoteControlFragmentBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Dirty bits: 0x1 means a new remoteControl was bound and 0x2 means a full invalidate. The
     * starting value -1 marks every bit pending until the constructor's invalidateAll replaces it
     * with 0x2.
     */
    private long mDirtyFlags = -1;

    public RemoteControlBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views of the layout into an array; as the private constructor
        // casts them, indices 0 to 5 are the root ConstraintLayout, icon, title, subtitle, action
        // button and list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RemoteControlBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 passed to the superclass is the count of observed local fields, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (CustomFontTextView) bindings[2]
            , (ImageView) bindings[1]
            , (CustomFontTextView) bindings[3]
            , (CustomButton) bindings[4]
            , (RecyclerView) bindings[5]
            );
        // Clearing the tags removes the markers that identified these views during mapBindings.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.actionButton.setTag(null);
        this.list.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The callback id 1 goes into ClickListener and comes back to onClick, which ignores it
        // because this binding has only one click handler.
        mCallback2 = new ClickListener(this, 1);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int callbackId, View callbackArg) {
        // With no model bound the click does nothing; otherwise it calls clearValue on the current
        // model.
        HarmonyAvViewModel remoteControl = this.remoteControl;
        if (remoteControl != null) {
            remoteControl.clearValue();
        }
    }

    @Override
    public void bindRemoteControl(@Nullable HarmonyAvViewModel remoteControl) {
        this.remoteControl = remoteControl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelInformationAndroidViewVisibilityViewGONE = 0;
        boolean viewModelCanSendAction = false;
        int remoteControlButtonAndroidViewVisibilityRemoteControlViewModelCanSendActionViewVISIBLEViewGONE = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HarmonyAvViewModel remoteControl = this.remoteControl;

        // Either bit leads here, so a new model or a full invalidate recomputes visibility. With
        // no model, viewModelCanSendAction stays false: title, icon and subtitle are VISIBLE and
        // the button and list are INVISIBLE. When isEnabled is true, the two groups swap.
        if ((dirtyFlags & 0x3L) != 0) {


                if (remoteControl != null) {
                    viewModelCanSendAction = remoteControl.isEnabled();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCanSendAction) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }

            // title views and the remote control views are shown alternately
            viewModelInformationAndroidViewVisibilityViewGONE = ((viewModelCanSendAction) ? (View.INVISIBLE) : (View.VISIBLE));
            remoteControlButtonAndroidViewVisibilityRemoteControlViewModelCanSendActionViewVISIBLEViewGONE = ((viewModelCanSendAction) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.title.setVisibility(viewModelInformationAndroidViewVisibilityViewGONE);
            this.icon.setVisibility(viewModelInformationAndroidViewVisibilityViewGONE);
            this.subtitle.setVisibility(viewModelInformationAndroidViewVisibilityViewGONE);
            this.actionButton.setVisibility(remoteControlButtonAndroidViewVisibilityRemoteControlViewModelCanSendActionViewVISIBLEViewGONE);
            this.list.setVisibility(remoteControlButtonAndroidViewVisibilityRemoteControlViewModelCanSendActionViewVISIBLEViewGONE);
        }
        // The click listener is attached only on a full invalidate (bit 0x2), since it does not
        // depend on the model; binding a new model alone leaves it in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (8 == variableId) {
            bindRemoteControl((HarmonyAvViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
