/*
 * Binds one ToggleItem to a card row: an icon drawable, the name text, a switch, the subtitle
 * text, and the visibility or alpha of a badge, an action view and a progress bar. Observers on
 * the item and on its five observable fields call onFieldChange, and each sets one bit in
 * mDirtyFlags. setViewModel and invalidateAll also set bits and request a rebind. executeBindings
 * then takes and clears those bits under the lock, re-reads only the groups whose bits are set,
 * and pushes the results into the views. All reads and writes of mDirtyFlags are synchronized on
 * this binding.
 */
package app.ui.binding;

import android.view.View;

import app.resources.ResourceIds;

public class CardSwitchBindingImpl extends AbstractScheduleBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no bound expression to their slots in the array
     * built by mapBindings: 8, 9 and 10, after the eight bound views in slots 0 to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.content_layout, 8);
        sViewsWithIds.put(ResourceIds.row_layout, 9);
        sViewsWithIds.put(ResourceIds.divider, 10);
    }

    public CardSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array from the root, one slot per bound or id-mapped view,
        // and the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching the slots 0 to 5 handled in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (de.meldalio.uikit.customfontviews.CustomFontTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (de.meldalio.uikit.customfontviews.CustomFontTextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            );
        // The bound views' tags are cleared once mapBindings has used them to fill the array. The
        // root is then tagged so the binding can be found from its root view.
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.title.setTag(null);
        this.action.setTag(null);
        this.progress.setTag(null);
        this.subtitle.setTag(null);
        this.card.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before a view
        // model is set.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them. 0x40 alone is the full-refresh bit, and
     * every group mask in executeBindings includes it, so every group is recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning a rebind is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot ids match the updateRegistration calls: 0 is the icon field, 1 the item itself, 2 the
     * subtitle field, 3 checkedObservable, 4 connected and 5 batteryLow. An unknown slot returns
     * false, so nothing is marked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) variable, fieldId);
            case 1 :
                return onChangeViewModel((app.dashboard.ToggleItem) variable, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) variable, fieldId);
            case 3 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) variable, fieldId);
            case 4 :
                return onChangeViewModelActive((androidx.databinding.ObservableBoolean) variable, fieldId);
            case 5 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) variable, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observable, is handled here and in the five handlers
     * below. It sets this slot's bit and returns true so a rebind follows. Other ids return false
     * and leave the flags alone.
     */
    private boolean onChangeViewModelIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is the same bit that setViewModel sets. Every group mask in executeBindings includes
     * 0x2, so any change reported by the item itself refreshes every view.
     */
    private boolean onChangeViewModel(app.dashboard.ToggleItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActive(androidx.databinding.ObservableBoolean ViewModelActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registers the item at slot 1 so its own change notices reach onChangeViewModel, stores it,
     * and sets 0x2. A null item is accepted and binds the default values.
     */
    @Override
    public void setViewModel(app.dashboard.ToggleItem ViewModel) {
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot-and-clear under the lock: a change that arrives while the views are being
        // updated sets fresh bits in mDirtyFlags and is picked up by the next pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dashboard.ToggleItem viewModel = this.viewModel;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIcon = null;
        android.graphics.drawable.Drawable viewModelIconGet = null;
        boolean viewModelChecked = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelName = null;
        float viewModelActiveFloat1Float05 = 0f;
        int viewModelActiveViewGONEViewVISIBLE = 0;
        int viewModelEnabledViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelVisible = null;
        boolean viewModelVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelActive = null;
        boolean viewModelActiveGet = false;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        boolean switchEnabled = false;

        // 0x7f covers bits 0x1 through 0x40, so nothing is read when no known bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x43 means full refresh, item replaced, or icon field changed. updateRegistration
            // re-points slot 0 at the current icon field, so a field swapped in by a new item is
            // the one watched.
            if ((dirtyFlags & 0x43L) != 0) {
                    // read viewModel.icon
                    viewModelIcon = (viewModel != null) ? viewModel.icon : null;
                    updateRegistration(0, viewModelIcon);
                if (viewModelIcon != null) {
                    // read viewModel.icon.get()
                    viewModelIconGet = viewModelIcon.get();
                }
            }
            // name and checked come from plain getters, not observables. They are re-read only
            // when the item is replaced or reports a change itself (0x2), or on a full refresh.
            if ((dirtyFlags & 0x42L) != 0) {


                    // read viewModel.name
                    viewModelName = (viewModel != null) ? viewModel.getName() : null;
                    // read viewModel.checked
                    viewModelChecked = (viewModel != null) ? viewModel.isChecked() : false;
            }
            // Slot 2 watches the item's subtitle field. Its value becomes the subtitle text, and
            // is null when the item or the field is null.
            if ((dirtyFlags & 0x46L) != 0) {

                    // read viewModel.title
                    viewModelTitle = (viewModel != null) ? viewModel.subtitle : null;
                    updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // checkedObservable drives the progress bar: true gives VISIBLE, and false or null
            // gives GONE.
            if ((dirtyFlags & 0x4aL) != 0) {

                    // read viewModel.visible
                    viewModelVisible = (viewModel != null) ? viewModel.checkedObservable : null;
                    updateRegistration(3, viewModelVisible);
                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }


                if((dirtyFlags & 0x4aL) != 0) {
                    if(viewModelVisibleGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // connected drives two outputs. Example: true gives icon alpha 1.0 and action GONE;
            // false or a null item gives alpha 0.5 and action VISIBLE.
            if ((dirtyFlags & 0x52L) != 0) {

                    // read viewModel.active
                    viewModelActive = (viewModel != null) ? viewModel.connected : null;
                    updateRegistration(4, viewModelActive);
                if (viewModelActive != null) {
                    // read viewModel.active.get()
                    viewModelActiveGet = viewModelActive.get();
                }


                if((dirtyFlags & 0x52L) != 0) {
                    if(viewModelActiveGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                // read viewModel.active.get() ? 1.0f : 0.5f
                viewModelActiveFloat1Float05 = ((viewModelActiveGet) ? (1.0f) : (0.5f));
                // read viewModel.active.get() ? View.GONE : View.VISIBLE
                viewModelActiveViewGONEViewVISIBLE = ((viewModelActiveGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // batteryLow set to true shows the badge; false or null hides it with GONE.
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.enabled
                    viewModelEnabled = (viewModel != null) ? viewModel.batteryLow : null;
                    updateRegistration(5, viewModelEnabled);
                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    switchEnabled = viewModelEnabled.get();
                }


                if((dirtyFlags & 0x62L) != 0) {
                    if(switchEnabled) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.enabled.get() ? View.VISIBLE : View.GONE
                viewModelEnabledViewVISIBLEViewGONE = ((switchEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Views are written in a separate pass from the reads. Each block is guarded by the same
        // mask that computed its value, so a view is touched only when its inputs changed.
        // Example: if only connected changed, the flags held 0x10, which matches 0x52 but not
        // 0x43, so the icon drawable is left as is and only its alpha is set.
        if ((dirtyFlags & 0x52L) != 0) {

                // setAlpha is applied only when the build SDK is 11 or higher.
                if (getBuildSdkInt() >= 11) {
                    this.icon.setAlpha(viewModelActiveFloat1Float05);
                }
            this.action.setVisibility(viewModelActiveViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelIconGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.badge.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
        }
        // The title text and the switch state share mask 0x42 because both come from plain getters
        // on the item.
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelChecked);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            this.progress.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (4 == variableId) {
            setViewModel((app.dashboard.ToggleItem) variable);
        } else {
            // Any other id returns false, so the caller knows this layout has no such variable.
            return false;
        }
        return true;
    }
}
