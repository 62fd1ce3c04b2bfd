/*
 * Shows a device from a DeviceViewModel on a clickable card and forwards clicks to a
 * BaseDeviceAdapter. The setters and the observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-reads the item values
 * they cover, re-registers listeners on the item's observables and writes only the affected views.
 * A click on the status view reaches onClick, which passes the current primary model to the
 * secondary model's handleClick.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.alarm.header.BaseDeviceAdapter;
import app.alarm.header.DeviceViewModel;
import app.dashboard.DeviceItem;
import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClickableCardBinding extends ActionCardBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings places views found by id at the index given here. Tagged views need no entry, so
     * only the LinearLayout is listed, in the static block.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    /**
     * The bits are: 0x1 item, 0x2 item.connected, 0x4 item.icon, 0x8 item.subtitle, 0x10 primary
     * model, 0x20 secondary model and 0x40 full refresh. Starting at all ones keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the value to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ClickableCardBinding(DataBindingComponent bindingComponent, View root) {
        // Six views are collected: bindings[0] to bindings[4] by their tags, and bindings[5], the
        // LinearLayout, by the id mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (CustomFontTextView) bindings[2]
            , (CustomFontTextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            );
        // These tags were needed only so mapBindings could place the views in the array. Clearing
        // them frees the tag slot once binding is set up.
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. 0x40 is part of every mask
                // in executeBindings, so the next pass rewrites every bound view and reattaches
                // the click listener.
                this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so slots 0 to 3 stand for item,
        // connected, icon and subtitle. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((DeviceItem) object, fieldId);
            case 1 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(DeviceItem item, int fieldId) {
        // fieldId 0 is the catch-all id sent when the whole observable changes, as
        // ObservableBoolean and ObservableField send on set. A notification for one named property
        // returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(ObservableField<Drawable> icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        // Slot 3 holds item.subtitle, so bit 0x8 drives only the subtitle view.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change arriving during this pass sets
        // fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        float playerConnectedAlphaandroidAlphaOpaqueandroidAlphaTransparent = 0;
        ObservableField<String> item0SubtitleGet = null;
        String item0SubtitleText = null;
        String playerName = null;
        boolean playerConnected = false;
        ObservableBoolean item0Connected = null;
        ObservableField<Drawable> item0IconGet = null;
        Drawable item0IconDrawable = null;
        // The model is read once, so every view in this pass uses the same one even if
        // setPrimaryModel runs meanwhile.
        DeviceViewModel playerDevice = primaryModel;
        String playerDeviceContentDescription = null;
        DeviceItem item0 = null;

        // 0x5f is every bit except 0x20. The secondary model is read only at click time, so
        // setting it alone writes no views.
        if ((dirtyFlags & 0x5fL) != 0) {

            if (playerDevice != null) {
                    // read playerDevice.getItem()
                    item0 = playerDevice.getItem();
            }
            // Re-registering on each pass moves the listener to the current item. With a null
            // item, the old listener is dropped.
            updateRegistration(0, item0);

            if ((dirtyFlags & 0x51L) != 0) {
                    if (item0 != null) {
                            // read item.getName()
                            playerName = item0.getName();
                    }
            }
            // Worked case: an update to item.connected sets only 0x2. That hits 0x5f and 0x53 but
            // not 0x51, 0x55, 0x59 or 0x50, so the pass only recomputes the icon alpha: 1.0 when
            // connected, 0.5 when not.
            if ((dirtyFlags & 0x53L) != 0) {

                    if (item0 != null) {
                            // read item.connected
                            item0Connected = item0.connected;
                    }
                    updateRegistration(1, item0Connected);

                    if (item0Connected != null) {
                            // read item.connected.get()
                            playerConnected = item0Connected.get();
                    }
                    if ((dirtyFlags & 0x53L) != 0) {
                        if(playerConnected) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // read item.connected.get() ? 1.0f : 0.5f
                    playerConnectedAlphaandroidAlphaOpaqueandroidAlphaTransparent = ((playerConnected) ? (1.0f) : (0.5f));
            }
            if ((dirtyFlags & 0x55L) != 0) {
                    if (item0 != null) {
                            // read item.icon
                            item0IconGet = item0.icon;
                    }
                    updateRegistration(2, item0IconGet);


                    if (item0IconGet != null) {
                            // read item.icon.get()
                            item0IconDrawable = item0IconGet.get();
                    }
            }
            if ((dirtyFlags & 0x59L) != 0) {
                    if (item0 != null) {
                            // read item.subtitle
                            item0SubtitleGet = item0.subtitle;
                    }
                    updateRegistration(3, item0SubtitleGet);


                    if (item0SubtitleGet != null) {
                            // read item.subtitle.get()
                            item0SubtitleText = item0SubtitleGet.get();
                    }
            }
            // The content description comes from the model itself, not the item, so only a new
            // model or a full refresh (0x50) updates it.
            if ((dirtyFlags & 0x50L) != 0) {


                if (playerDevice != null) {
                    // read playerDevice.contentDescription
                    playerDeviceContentDescription = playerDevice.contentDescription;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x53L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {
                this.iconView.setAlpha(playerConnectedAlphaandroidAlphaOpaqueandroidAlphaTransparent);
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(playerDeviceContentDescription);
            }
        }
        // A null item or null icon passes a null drawable, which clears the image.
        if ((dirtyFlags & 0x55L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, item0IconDrawable);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, playerName);
        }
        if ((dirtyFlags & 0x59L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, item0SubtitleText);
        }
        // Only a full refresh attaches the listener. The listener reads the models at click time,
        // so later model changes need no reattach.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.statusView.setOnClickListener(this.mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Both models are read when the click happens. With no secondary model the click is
        // ignored; a null primary model is still passed on.
        BaseDeviceAdapter playerSecondaryModel = secondaryModel;
        DeviceViewModel playerClick = primaryModel;
        // playerSecondaryModel != null
        boolean playerSecondaryModelJavaLangObjectNull = false;

        playerSecondaryModelJavaLangObjectNull = (playerSecondaryModel) != (null);
        if (playerSecondaryModelJavaLangObjectNull) {


            playerSecondaryModel.handleClick(playerClick);
        }
    }
    static {
        sViewsWithIds.put(ResourceIds.jl, 5);
    }
    @Override
    public void setSecondaryModel(BaseDeviceAdapter secondaryModel) {
        this.secondaryModel = secondaryModel;
        synchronized(this) {
            // 0x20 is in no mask of executeBindings, so this rebind writes no views. The new value
            // is read at the next click.
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPrimaryModel(DeviceViewModel primaryModel) {
        this.primaryModel = primaryModel;
        synchronized(this) {
            // 0x10 is in every mask except the 0x40-only one. A new model therefore refreshes the
            // name, alpha, icon, subtitle and content description, but not the click listener.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (3 == variableId) {
            setSecondaryModel((BaseDeviceAdapter) variable);
        } else if (4 == variableId) {
            setPrimaryModel((DeviceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
