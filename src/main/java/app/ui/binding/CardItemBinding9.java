/*
 * Keeps a card's icon, title and two text lines in step with a MonitorItem and its observable
 * fields, and tints the card by the item's selection state. Setters and change callbacks only set
 * bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock, re-reads just the parts whose bits are set, re-registers observers on the field
 * objects it finds, and writes the views. onFieldChange maps the local ids 0 to 3 used by those
 * registrations back to the bits 0x1 to 0x8. A new model or invalidateAll sets a bit that every
 * read and write mask contains, so everything is rebound.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.core.LiveDataTextBinding;
import app.di.devices.MonitorItem;
import app.resources.ColorIds;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import kotlin.Pair;

public class CardItemBinding9 extends CardDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // One bit per observed field and variable; a set bit marks a pending rebind.
    private long dirtyFlags = 0xffffffffffffffffL;

    public CardItemBinding9(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings collects the five views of this layout into an array, and the private
        // constructor relies on its index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardItemBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observer slots are reserved: 0 title, 1 subtitle, 2 the selection flag, 3 the
        // dimensions LiveData. These are the ids passed to the registration calls and routed back
        // by onFieldChange. Index 4 goes to monitorSubtitle and index 3 to monitorText.
        super(bindingComponent, root, 4
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, so no binding marker stays on
        // them once bound.
        this.card.setTag(null);
        this.monitorIcon.setTag(null);
        this.monitorTitle.setTag(null);
        this.monitorSubtitle.setTag(null);
        this.monitorText.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that the setters and change callbacks write under; any set
            // bit means executeBindings still has work.
            if (dirtyFlags != 0) {

                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value with the single invalidate-all bit 0x20. Each
            // mask in executeBindings includes 0x20, so this one bit is enough to rebind every
            // view.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown local ids return false, which tells the framework no rebind was needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDataLiveData((LiveData<Pair<Integer, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Only fieldId 0, the whole-value change, counts; any other id returns false and leaves
        // the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataLiveData(LiveData<Pair<Integer, Integer>> DataLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable MonitorItem Model) {
        this.model = Model;
        synchronized (this) {
                // Bit 0x10 is part of every mask in executeBindings. A new model, even null,
                // therefore refreshes all five views and re-points all four observer
                // registrations.
                dirtyFlags |= 0x10L;
        }
        // 9 is the same id that setVariable accepts, so setting through either path notifies the
        // same property.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleModelTitleGet = null;
        int nullableModelVisibleGetColorStateListId = 0;
        int arrayColorStateListCard = 0;
        java.lang.String subtitleModelSubtitleGet = null;
        ObservableField<java.lang.String> modelTitle = null;
        boolean nullableModelVisibleGetBoolean = false;
        kotlin.Pair<java.lang.Integer,java.lang.Integer> modelDataValue = null;
        MonitorItem model = this.model;
        int modelIconRes = 0;
        Drawable modelIconDrawable = null;
        ObservableField<java.lang.String> modelSubtitle = null;
        MonitorItem nullableModel = null;
        ObservableBoolean modelVisible = null;
        LiveData<kotlin.Pair<java.lang.Integer,java.lang.Integer>> modelData = null;

        // 0x3f covers flags 0 to 5, the ones that can require reading the model; the derived bits
        // 0x40 and 0x80 are not part of it.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (model != null) {
                    nullableModel = model;
                }
            // 0x31 stands for a title change, a new model or invalidate-all. For example, a
            // title-only change sets 0x1, so only this block and the monitorTitle write run.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (nullableModel != null) {
                        // read model.title
                        modelTitle = nullableModel.getTitle();
                    }
                    // Re-registers slot 0 on whichever title field the current model holds, so
                    // later changes of that object come back as local id 0.
                    updateRegistration(0, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.get()
                        titleModelTitleGet = modelTitle.get();
                    }
            }

            if ((dirtyFlags & 0x32L) != 0) {


                    if (nullableModel != null) {
                        // read model.subtitle
                        modelSubtitle = nullableModel.getSubtitle();
                    }
                    updateRegistration(1, modelSubtitle);


                    if (modelSubtitle != null) {
                        // read model.subtitle.get()
                        subtitleModelSubtitleGet = modelSubtitle.get();
                    }
            }

            if ((dirtyFlags & 0x34L) != 0) {


                    // The selection state that drives the card colour is read through
                    // getSelected().
                    if (nullableModel != null) {
                        // read model.visible
                        modelVisible = nullableModel.getSelected();
                    }
                    updateRegistration(2, modelVisible);


                    if (modelVisible != null) {
                        // read model.visible.get()
                        nullableModelVisibleGetBoolean = modelVisible.get();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(nullableModelVisibleGetBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read model.visible.get() ? ColorIds.cardActiveBackground : ColorIds.cardInactiveBackground
                    nullableModelVisibleGetColorStateListId = nullableModelVisibleGetBoolean ? ColorIds.cardActiveBackground : ColorIds.cardInactiveBackground;


                    // Resolves the chosen colour resource against the card's context. A selected
                    // item gives cardActiveBackground. An unselected item or no model leaves the
                    // boolean false and gives cardInactiveBackground.
                    arrayColorStateListCard = getColorFromResource(card, nullableModelVisibleGetColorStateListId);
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    if (nullableModel != null) {
                        // read model.data
                        modelData = nullableModel.getDimensions();
                    }
                    // The dimensions LiveData takes slot 3 through the LiveData form of
                    // registration, so its changes arrive as local id 3 and set 0x8.
                    updateLiveDataRegistration(3, modelData);


                    if (modelData != null) {
                        // read model.data.getValue()
                        modelDataValue = modelData.getValue();
                    }
            }

            // The icon resource is not observable, so it is re-read only on a new model or
            // invalidate-all (0x30).
            if ((dirtyFlags & 0x30L) != 0) {



                    // An icon id of 0, including the no-model case, leaves the drawable null,
                    // which clears the icon.
                    if (model != null) {
                        // read model.iconRes
                        modelIconRes = model.getIconRes();
                    }


                    // the drawable is resolved against the root view's context
                    modelIconDrawable = modelIconRes != 0 ? ContextCompat.getDrawable(getRoot().getContext(), modelIconRes) : null;
            }
        }
        // Writes run after all reads, and each uses the same mask as its read block, so a view is
        // touched only when its inputs may have changed.
        if ((dirtyFlags & 0x34L) != 0) {

            this.card.setCardBackgroundColor(arrayColorStateListCard);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.monitorIcon, modelIconDrawable);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.monitorTitle.setText(titleModelTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // monitorSubtitle receives the LiveData object itself, not its current value;
            // LiveDataTextBinding decides how to show it.
            LiveDataTextBinding.setData(this.monitorSubtitle, modelData);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The model's subtitle string goes to monitorText, not to monitorSubtitle.
            this.monitorText.setText(subtitleModelSubtitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.title
        flag 1 (0x2L): model.subtitle
        flag 2 (0x4L): model.visible
        flag 3 (0x8L): model.data
        flag 4 (0x10L): model
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): model.visible.get() is false
        flag 7 (0x80L): model.visible.get() is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (9 == variableId) {
            // The cast throws ClassCastException if id 9 carries anything other than a MonitorItem
            // or null.
            setModel((MonitorItem) variable);
        } else {
            // Other ids return false so the caller can tell that the variable does not belong to
            // this layout.
            return false;
        }
        return true;
    }
}
