/*
 * Binds a switch card to a ToggleItem: the icon drawable and title come from the item's observable
 * fields, a progress bar shows while its checked observable is true, the icon dims to half opacity
 * while its connected flag is false, and the switch mirrors isChecked(). Field changes and
 * setViewModel set bits in dirtyFlags; executeBindings snapshots and clears them under the lock,
 * re-registers every observable it reads and updates only the views whose bits are set. The item
 * itself is registered in slot 1, and its bit is in every mask, so a whole-item notification
 * refreshes all views.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.dashboard.ToggleItem;
import app.resources.ResourceIds;

public class SwitchCardBinding2 extends SwitchCardBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // Bits 0-4 mark the observed fields, bit 5 requests a full rebind.
    private long dirtyFlags = -1;

    public SwitchCardBinding2(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 9, includes, viewsWithIds));
    }

    private SwitchCardBinding2(DataBindingComponent bindingComponent, View rootView,
            Object[] bindings) {
        // Five observed slots, one per case in onFieldChange. Bindings 0 to 4 are the card root,
        // icon, title, progress bar and switch; 5 to 8 come from the ids in viewsWithIds.
        super(bindingComponent, rootView, 5, (View) bindings[8],
                (ConstraintLayout) bindings[6], (RelativeLayout) bindings[7],
                (ImageView) bindings[1], (ProgressBar) bindings[3], (TextView) bindings[2],
                (View) bindings[5],
                (CardView) bindings[0], (SwitchCompat) bindings[4]);
        iconView.setTag(null);
        progressBar.setTag(null);
        titleView.setTag(null);
        card.setTag(null);
        toggleSwitch.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    private boolean onItemChanged(ToggleItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onIconChanged(ObservableField<Drawable> iconChanged, int fieldId) {
        // Only field id 0 marks the icon bit; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onStatusChanged(ObservableBoolean statusChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean enabledChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> titleChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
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
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIconChanged((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onItemChanged((ToggleItem) object, fieldId);
            case 2:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onStatusChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(ToggleItem item) {
        // The item is registered before it is stored, so its own notifications reach onItemChanged
        // and set bit 2.
        updateRegistration(1, item);
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // 4 is this layout's variable id for the item, matched by setVariable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtySnapshot;
        ToggleItem item;
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0;
        }
        item = viewModel;

        // Defaults used when the item or a field is null: no drawable, no title, unchecked and
        // disconnected.
        Drawable iconDrawable = null;
        String title = null;
        boolean statusValue = false;
        boolean enabledValue = false;
        float alphaValue = 0f;
        int visibility = 0;

        if ((dirtySnapshot & 0x3fL) != 0) {
            // Each mask is bit 32 plus bit 2 plus the field's own bit: 0x23 for the icon, 0x26 for
            // the title, 0x2a for the checked observable and 0x32 for the connected flag.
            if ((dirtySnapshot & 0x23L) != 0) {
                ObservableField<Drawable> field = item != null ? item.icon : null;
                updateRegistration(0, field);
                if (field != null) {
                    iconDrawable = field.get();
                }
            }
            if ((dirtySnapshot & 0x26L) != 0) {
                ObservableField<String> titleField = item != null ? item.name : null;
                updateRegistration(2, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
            }
            long statusMask = 0x2aL;
            if ((dirtySnapshot & statusMask) != 0) {
                ObservableBoolean statusField = item != null ? item.checkedObservable : null;
                updateRegistration(3, statusField);
                if (statusField != null) {
                    statusValue = statusField.get();
                }
                if ((dirtySnapshot & statusMask) != 0) {
                    dirtySnapshot |= statusValue ? 512L : 256L;
                }
                // Computed before statusValue is overwritten below, so the progress bar follows
                // the checked observable, not isChecked().
                visibility = statusValue ? 0 : 8;
            }
            long enabledMask = 0x32L;
            if ((dirtySnapshot & enabledMask) != 0) {
                ObservableBoolean enabledField = item != null ? item.connected : null;
                updateRegistration(4, enabledField);
                if (enabledField != null) {
                    enabledValue = enabledField.get();
                }
                if ((dirtySnapshot & enabledMask) != 0) {
                    dirtySnapshot |= enabledValue ? 128L : 64L;
                }
                // For example, a disconnected item, or no item at all, gives 0.5 and the icon is
                // drawn half transparent; a connected item gives 1.
                alphaValue = enabledValue ? 1f : 0.5f;
            }
            // Only a new item or a full rebind reloads the switch state; a change in the checked
            // observable alone (bit 8) updates the progress bar but leaves the switch as it is.
            if ((dirtySnapshot & 0x22L) != 0 && item != null) {
                statusValue = item.isChecked();
            }
        }

        if ((dirtySnapshot & 0x32L) != 0) {
            // View.setAlpha exists only from API level 11, so older platforms keep the icon fully
            // opaque.
            if (getBuildSdkInt() >= 11) {
                iconView.setAlpha(alphaValue);
            }
        }

        if ((dirtySnapshot & 0x23L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconView, iconDrawable);
        }
        if ((dirtySnapshot & 0x2aL) != 0) {
            // 0 is View.VISIBLE and 8 is View.GONE; with no item statusValue stays false and the
            // bar is gone.
            progressBar.setVisibility(visibility);
        }
        if ((dirtySnapshot & 0x26L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title);
        }
        if ((dirtySnapshot & 0x22L) != 0) {
            // With no item, statusValue is false here, so clearing the item unchecks the switch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(toggleSwitch, statusValue);
        }
    }

    static {
        // Slots 5 to 8 hold dividers and containers that executeBindings never touches, so only
        // their references are passed to the parent class.
        viewsWithIds.put(ResourceIds.cardBottomDivider, 5);
        viewsWithIds.put(ResourceIds.cardContent, 6);
        viewsWithIds.put(ResourceIds.cardIconContainer, 7);
        viewsWithIds.put(ResourceIds.cardTopDivider, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (4 == variableId) {
            setViewModel((ToggleItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
