/*
 * Binds a selectable device card to a DeviceViewModel and a BaseDeviceAdapter using data binding's
 * dirty-flag scheme. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, reads the item's name, subtitle,
 * connected flag and icon plus the view model's selected flag and content description, and writes
 * only the views whose bits were set. Taps flow the other way: the container toggles the view
 * model, the check box reports a click to the adapter, and an inverse listener copies the check
 * state into the view model's selected flag.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.alarm.header.BaseDeviceAdapter;
import app.alarm.header.CheckableModel;
import app.alarm.header.DeviceViewModel;
import app.dashboard.DeviceItem;
import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Works on views and variables declared in CheckableItemBinding. As ClickListener.ClickHandler it
 * receives both listeners' clicks in onClick, told apart by their ids.
 */
public class SelectableCardBindingImpl extends CheckableItemBinding implements ClickListener.ClickHandler {

    // Writes the check box state back into the view model's selected flag
    private InverseBindingListener checkBoxCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            boolean checkBoxState = checkBox.isChecked();

            // With no view model or no selected observable, the write is dropped and the check
            // state lives only in the view.
            CheckableModel pm = viewModelSingle;
            if (pm != null) {
                ObservableBoolean obs = pm.selected;
                if (obs != null) {
                    obs.set(checkBoxState);
                }
            }
        }
    };

    /**
     * No included layouts, so mapBindings fills slots only from tagged views and the ids mapped
     * below.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Maps the divider id to slot 6 of the bindings array, which the private constructor
        // passes to the superclass as its first view.
        viewsWithIds.put(ResourceIds.divider, 6);
    }

    // OnClickListener
    private final android.view.View.OnClickListener checkBoxClickListener;
    /**
     * The ids 1 and 2 given to these listeners at construction select the case of onClick each one
     * reaches.
     */
    private final android.view.View.OnClickListener containerClickListener;

    /**
     * Starts at -1, all bits set, so hasPendingBindings is true at once. Bits: 0x1 device item,
     * 0x2 selected, 0x4 local field 2 (item subtitle), 0x8 local field 3 (item connected), 0x10
     * icon, 0x20 viewModelSingle, 0x40 viewModelAlt, 0x80 full rebind.
     */
    private long mDirtyFlags = -1;

    public SelectableCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's views into an array of seven slots, which the private
        // constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private SelectableCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching local field ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
                , (android.view.View) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (CustomFontTextView) bindings[2]
                , (CustomFontTextView) bindings[3]
        );
        // Clears the tags these views carried into mapBindings, once the views have been found.
        this.card.setTag(null);
        this.checkBox.setTag(null);
        this.checkContainer.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding as the root's tag so it can be found from the view later.
        setRootTag(root);
        // listeners
        checkBoxClickListener = new ClickListener(this, 2);
        // The listeners are created here but attached in executeBindings only while bit 0x80 is
        // set.
        containerClickListener = new ClickListener(this, 1);
        // Makes the first executeBindings write every view and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so other pending bits are dropped. Nothing is lost, because
            // 0x80 is part of every mask tested in executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the initial -1 until the first executeBindings clears the flags, and again
            // after any setter or observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModelAlt(BaseDeviceAdapter presenter) {
        this.viewModelAlt = presenter;
        synchronized(this) {
            // Only onClick reads viewModelAlt, and 0x40 lies outside every mask in
            // executeBindings, so this setter adds no view updates of its own.
            mDirtyFlags |= 0x40L;
        }
        // 3 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModelSingle(DeviceViewModel viewModel) {
        this.viewModelSingle = viewModel;
        synchronized(this) {
            // 0x20 is in every mask of executeBindings, so a new view model rewrites all bound
            // views and re-registers their observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((DeviceItem) object, fieldId);
            case 1 :
                return onChangeItemSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeItemFavorite((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemIcon((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(DeviceItem item, int fieldId) {
        // Only field id 0, a change of the whole object, marks the bit. Any other property id
        // returns false and triggers no rebind; the four handlers below follow the same rule.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemSelected(ObservableBoolean item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemTitle(ObservableField<String> item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemFavorite(ObservableBoolean item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemIcon(ObservableField<Drawable> item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int iD, View view) {
        // localize variables for thread safety
        DeviceViewModel viewModel = viewModelSingle;
        BaseDeviceAdapter presenter = viewModelAlt;


        // Case 1 comes from the container listener and toggles selection. Case 2 comes from the
        // check box listener and reports to the adapter.
        switch(iD) {
            case 1: {
                if (viewModel != null) {
                    viewModel.toggle();
                }
                break;
            }
            case 2: {
                if (presenter != null) {
                    // Passes the view model even when it is null; only the adapter is
                    // null-checked.
                    presenter.onDeviceClick(viewModel);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a change arriving during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // local variables
        final float itemFavoriteCaseScale_int = 0.5f;
        final float caseScale = 1.0f;
        float item_connectedCaseScale = 0.0f;
        boolean viewModelItemSelected;
        String viewModelItemContentDescription;
        Drawable icon;

        DeviceViewModel device = viewModelSingle;

        String itemSubtitleFormatted;
        String itemName;

        // 0xbf is every bit up to 0x80 except 0x40, so a change of only viewModelAlt skips all
        // reads.
        if ((dirtyFlags & 0xbfl) != 0) {
            // 0xbd leaves out 0x2, so a change of only the selected flag skips the device item
            // reads.
            if ((dirtyFlags & 0xbdl) != 0) {
                // device != null
                DeviceItem item = device == null ? null : device.getDevice();
                // Registers the item in slot 0, or clears the slot when it is null, so a later
                // whole-item change reaches onChangeItemData.
                updateRegistration(0, item);
                // Example: a subtitle change sets 0x4, which passes 0xa5 but not 0xa1, 0xa9 or
                // 0xb1, so only the subtitle text is rewritten.
                if ((dirtyFlags & 0xa5l) != 0) {
                    ObservableField<String> item_subtitle = item == null ? null : item.subtitle;
                    updateRegistration(2, item_subtitle);
                    itemSubtitleFormatted = item_subtitle == null ? null : item_subtitle.get();
                } else {
                    itemSubtitleFormatted = null;
                }
                // The name is read with getName and is not observed. It is refreshed only on the
                // item, view model or full-rebind bits.
                if ((dirtyFlags & 0xa1l) != 0 && item != null) {
                    itemName = item.getName();
                } else {
                    itemName = null;
                }
                if ((dirtyFlags & 0xa9l) != 0) {
                    ObservableBoolean item_connected = item == null ? null : item.connected;
                    updateRegistration(3, item_connected);
                    // A missing item or connected field counts as not connected, which gives the
                    // icon alpha 0.5. Connected gives 1.0.
                    boolean checked =
                        item_connected != null ? item_connected.get() : false;
                    if((dirtyFlags & 0xa9l) != 0) {
                        dirtyFlags |= checked ? 0x200l : 0x100l;
                    }
                    // item.connected ? 1 : 0.5
                    item_connectedCaseScale = checked ? caseScale : itemFavoriteCaseScale_int;
                }
                if ((dirtyFlags & 0xb1l) != 0) {
                    ObservableField<Drawable> item_icon = item == null ? null : item.icon;
                    updateRegistration(4, item_icon);
                    icon = item_icon == null ? null : item_icon.get();
                } else {
                    icon = null;
                }
            } else {
                icon = null;
                itemSubtitleFormatted = null;
                itemName = null;
            }

            if ((dirtyFlags & 0xa2l) != 0) {
                // read viewModel.selected
                ObservableBoolean viewModelSelected = device == null ? null : device.selected;
                updateRegistration(1, viewModelSelected);
                // A null view model or null selected field leaves the box unchecked.
                viewModelItemSelected = viewModelSelected != null ? viewModelSelected.get() : false;
            } else {
                viewModelItemSelected = false;
            }
            // contentDescription is a plain field, not observed, so it changes on screen only with
            // a new view model or a full rebind.
            if ((dirtyFlags & 0xa0l) != 0 && device != null) {
                // read viewModel.contentDescription
                viewModelItemContentDescription = device.contentDescription;
            } else {
                viewModelItemContentDescription = null;
            }
        } else {
            viewModelItemContentDescription = null;
            icon = null;
            itemSubtitleFormatted = null;
            viewModelItemSelected = false;
            itemName = null;
            item_connectedCaseScale = 0.0f;
        }

        if ((dirtyFlags & 0xa2l) != 0) {
            // api target 1
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelItemSelected);
        }

        // event bindings
        if ((dirtyFlags & 0x80l) != 0) {
            // Runs only on full rebinds (0x80), so the listeners are attached after invalidateAll
            // and not on every data change.
            this.checkBox.setOnClickListener(checkBoxClickListener);
            // Inverse Binding Event Handlers
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxCallback);
            this.checkContainer.setOnClickListener(containerClickListener);
        }

        if ((dirtyFlags & 0xa9l) != 0) {
            // setAlpha needs API 11 and setContentDescription needs API 4. Below those levels the
            // icon keeps its previous value.
            if (getBuildSdkInt() >= 11) {
                this.iconImage.setAlpha(item_connectedCaseScale);
            }
        }
        if ((dirtyFlags & 0xa0l) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(viewModelItemContentDescription);
            }
        }

        if ((dirtyFlags & 0xb1l) != 0) {
            // api target 1
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, icon);
        }
        if ((dirtyFlags & 0xa1l) != 0) {
            {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemName);
            }
        }
        if ((dirtyFlags & 0xa5l) != 0) {
            {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitleFormatted);
            }
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (3 == variableId) {
            setViewModelAlt((BaseDeviceAdapter) variable);
        } else if (4 == variableId) {
            setViewModelSingle((DeviceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
