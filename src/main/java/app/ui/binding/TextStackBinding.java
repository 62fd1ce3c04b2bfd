/*
 * Binds three String LiveData values of a RoomDetailViewModel (name, current temperature and
 * target temperature) to three labels in a linear layout. Changes arrive through onFieldChange,
 * setItem and invalidateAll, each of which sets bits in dirtyFlags under the instance lock.
 * executeBindings takes and clears those bits and re-registers LiveData observers only for the
 * groups whose mask is hit. It then hands each LiveData to LiveDataTextBinding.bindText for its
 * label.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.core.LiveDataTextBinding;
import room.RoomDetailViewModel;

public class TextStackBinding extends BaseTextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViews = null;
    /**
     * Bit 0x1 marks the name LiveData (local id 0), 0x2 the current temperature (id 1), 0x4 the
     * target temperature (id 2), 0x8 a new item and 0x10 a full invalidate. Starting at -1 leaves
     * all bits set until the first pass.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout container;

    public TextStackBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the four tagged views, indexed 0 to 3, which the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, includedViews));
    }

    private TextStackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields. The labels are not in array order:
        // primaryLabel is bindings[1], secondaryLabel is bindings[3] and tertiaryLabel is
        // bindings[2].
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.tertiaryLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every group mask, so the next pass rebinds all three labels.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registrations in executeBindings: id 0 is the name, 1 the current
        // temperature and 2 the target temperature.
        switch (localFieldId) {
            case 0 :
                return onFirstTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onLabelChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> firstTextData, int fieldId) {
        // Only fieldId 0 sets the bit and returns true to request a rebind; the other two handlers
        // work the same way with 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> secondTextData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(androidx.lifecycle.MutableLiveData<java.lang.String> labelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(RoomDetailViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // 0x8 is in each group mask, so a new item re-reads all three LiveData fields. The
            // notified id 14 is the same one setVariable accepts.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together keeps a change made during binding for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RoomDetailViewModel item = this.item;
        java.lang.String itemSecondTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> itemSecondText = null;
        java.lang.String itemLabelGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> itemPrimaryText = null;
        java.lang.String itemPrimaryTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> itemLabel = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10|0x8|0x1, so the name is re-read after a full invalidate, a new item or a
            // name change, but not after a temperature change alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.secondText
                        itemSecondText = item.getName();
                    }
                    // Moves the observer for local id 0 to the current name LiveData, or drops it
                    // when item is null.
                    updateLiveDataRegistration(0, itemSecondText);


                if (itemSecondText != null) {
                    // read item.secondText.getValue()
                    itemSecondTextGet = itemSecondText.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (item != null) {
                        // read item.primaryText
                        itemPrimaryText = item.getCurrentTemperature();
                    }
                    updateLiveDataRegistration(1, itemPrimaryText);


                if (itemPrimaryText != null) {
                    // read item.primaryText.getValue()
                    itemPrimaryTextGet = itemPrimaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (item != null) {
                        // read item.label
                        itemLabel = item.getTargetTemperature();
                    }
                    updateLiveDataRegistration(2, itemLabel);


                if (itemLabel != null) {
                    // read item.label.getValue()
                    itemLabelGet = itemLabel.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // bindText receives the LiveData object itself rather than a value read from it; with
            // no item, a null LiveData is passed.
            LiveDataTextBinding.bindText(this.primaryLabel, itemPrimaryText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            LiveDataTextBinding.bindText(this.secondaryLabel, itemSecondText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            LiveDataTextBinding.bindText(this.tertiaryLabel, itemLabel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (14 == variableId) {
            // Casts to RoomDetailViewModel; any other type throws ClassCastException.
            setItem((RoomDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
