/*
 * Concrete card item binding that shows a model's label, icon and checked state and writes user
 * changes back. dirtyFlags is a bit set shared by all methods under the instance lock: bit 1 means
 * the model's checked observable changed, bit 2 means a new model, and bit 4 means a full
 * invalidation. executeBindings takes and clears the set, then updates only the views whose bits
 * are set. User input flows back two ways: the check box's inverse listener copies its state into
 * the model's checked value, and a click on the frame calls the model's toggle.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.scenes.CardItemModel;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import app.alarm.header.CheckableModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.resources.ResourceIds;

public class CheckableCardBinding extends CardItemBinding implements ClickListener.ClickHandler {
    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the overlay's id to slot 5 of the bindings array. mapBindings finds the views without
     * an entry here through their binding tags, which the constructor clears afterwards.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Two-way listener for the check box. It is created in the constructor and installed on the
     * first full binding pass.
     */
    private InverseBindingListener checkedListener;
    private final View.OnClickListener clickListener;
    /**
     * Holds pending-change bits. The constructor sets -1, and invalidateAll then replaces it with
     * 4.
     */
    private long dirtyFlags;

    static {
        VIEW_IDS.put(ResourceIds.checkableCardOverlay, 5);
    }

    public CheckableCardBinding(DataBindingComponent bindingComponent, View view) {
        // 6 is the size of the bindings array, slots 0 to 5, matching the indices the private
        // constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }

    private CheckableCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order is 0 card, 1 icon, 2 label, 3 frame, 4 check box, 5 overlay. One local field
        // is tracked: the checked observable, registered in slot 0.
        super(bindingComponent, view, 1, (View) bindings[5], (CardView) bindings[0], (CheckBox) bindings[4], (FrameLayout) bindings[3], (ImageView) bindings[1], (CustomFontTextView) bindings[2]);
        // Runs when the check box changes state. With no model, or a model whose checked
        // observable is null, the new state is dropped.
        this.checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean checked = CheckableCardBinding.this.checkBox.isChecked();
                CheckableModel checkableModel = CheckableCardBinding.this.model;
                if (checkableModel != null) {
                    ObservableBoolean observableBoolean = checkableModel.checked;
                    if (observableBoolean != null) {
                        observableBoolean.set(checked);
                    }
                }
            }
        };
        this.dirtyFlags = -1;
        // The tags were needed only to locate the views, so they are cleared and the views carry
        // no leftover tag.
        this.card.setTag(null);
        this.checkBox.setTag(null);
        this.frame.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        // The id 1 comes back as the first argument of onClick, which ignores it because there is
        // a single click target.
        this.clickListener = new ClickListener(this, 1);
        // Schedules the first executeBindings with bit 4, which installs the listeners and sets
        // every view.
        invalidateAll();
    }

    /**
     * Called for changes in the registered checked observable. It marks bit 1 so the next pass
     * reloads only the checked state, and returns true so the change counts as handled.
     */
    private boolean onCheckedChanged(ObservableBoolean observableBoolean, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 4 alone is enough, because every mask tested in
            // executeBindings (7, 6 and 4) includes it.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        switch (localFieldId) {
            case 0:
                return onCheckedChanged((ObservableBoolean) object, i);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int i, View view) {
        // The view and id are not used: any frame click toggles the current model, and nothing
        // happens while no model is set.
        CheckableModel checkableModel = this.model;
        if (checkableModel != null) {
            checkableModel.toggle();
        }
    }

    @Override
    public void setModel(CardItemModel cardItemModel) {
        this.model = cardItemModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ObservableBoolean observableBoolean;
        long j;
        synchronized (this) {
            // Reads and clears the flags under the lock, so changes that arrive while views are
            // updating are kept for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardItemModel cardItemModel = this.model;
        String str = null;
        boolean z = false;
        Drawable drawable = null;
        // Mask 7 matches any bit. Mask 6 matches only a new model or a full invalidation, the only
        // cases that reload label and icon. Example: with only bit 1 set (j = 1), the checked
        // value is read and applied while icon and label stay as they are.
        if ((j & 7) != 0) {
            int i = 0;
            if ((j & 6) != 0) {
                if (cardItemModel != null) {
                    str = cardItemModel.label;
                    i = cardItemModel.iconId;
                }
                // a summary row (AutomationsSummaryAdapter2) has no model and so no icon: 0 is no drawable
                drawable = i == 0 ? null : ContextCompat.getDrawable(getRoot().getContext(), i);
            }
            if (cardItemModel != null) {
                observableBoolean = cardItemModel.checked;
            } else {
                observableBoolean = null;
            }
            // Registers the current checked observable in slot 0, replacing the one from any
            // earlier model, so its later changes arrive through onFieldChange. With a null model
            // z stays false and the box ends up unchecked.
            updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                z = observableBoolean.get();
            }
        }
        if ((j & 7) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, z);
        }
        if ((j & 4) != 0) {
            // Listeners and the frame click handler are set only on a full invalidation, that is,
            // the first pass after construction or after invalidateAll.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
            this.frame.setOnClickListener(this.clickListener);
        }
        if ((j & 6) != 0) {
            // A null drawable, as when the icon id is 0, clears the icon view.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, drawable);
            this.label.setText(str);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (13 == variableId) {
            setModel((CardItemModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
