/*
 * Binds a SimpleItem to a card by mapping its views, observing the item and three observable
 * fields read from it, and pushing their values into the icon, title and subtitle views. Each
 * change source ORs its bit into mDirtyFlags under the object lock and a rebind is requested.
 * executeBindings then snapshots and clears the flags and redoes only the sections whose mask
 * overlaps them. A new view model sets 0x2, which every section mask contains, so all values are
 * re-read and each field listener moves to the new item's observables.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ColorIds;
import app.resources.ResourceIds;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Card binding with four observed fields: bit 0x1 icon, 0x2 viewModel, 0x4 subtitle, 0x8 enabled
 * flag; 0x10 is the full-invalidate bit. The generated implementation of {@link CardItemBinding3}.
 */
public class CardItemBinding3Impl extends CardItemBinding3 {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Puts the divider, root layout and content layout at slots 4, 5 and 6 of the array
     * mapBindings fills; slots 0 to 3 hold the card, icon, title and subtitle, as the casts in the
     * private constructor show.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.cardDivider, 4);
        sViewsWithIds.put(ResourceIds.cardRootLayout, 5);
        sViewsWithIds.put(ResourceIds.cardContentLayout, 6);
    }

    public CardItemBinding3Impl(DataBindingComponent bindingComponent, View root) {
        // Seven is the size of the bindings array, one slot for each view cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private CardItemBinding3Impl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 4 is the number of observed local fields, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 4
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
                , (CardView) bindings[0]
                , (LinearLayout) bindings[6]
        );
        // Clears the tags on the four views taken from slots 0 to 3; setRootTag then links the
        // root view to this binding, and invalidateAll schedules the first full bind.
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 instead of OR-ing it sets the full-invalidate bit, which every
            // section mask in executeBindings contains, so the next pass rebinds everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentId) {
        // The case is the slot given to updateRegistration: 0 icon, 1 view model, 2 subtitle
        // field, 3 enabled field. A true return makes the base class request a rebind, and any
        // other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeIcon((ObservableField<Drawable>) variable, bindingComponentId);
            }
            case 1: {
                return onChangeViewModel((SimpleItem) variable, bindingComponentId);
            }
            case 2: {
                return onChangeTitle((ObservableField<String>) variable, bindingComponentId);
            }
            case 3: {
                return onChangeDividerVisible((ObservableBoolean) variable, bindingComponentId);
            }
        }
        return false;
    }
    private boolean onChangeIcon(ObservableField<Drawable> Icon, int bindingComponentId) {
        // Only bindingComponentId 0, the whole-object notification an ObservableField sends from
        // set(), marks the icon dirty. The three handlers below follow the same rule with bits
        // 0x2, 0x4 and 0x8.
        switch (bindingComponentId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(SimpleItem ViewModel, int bindingComponentId) {
        switch (bindingComponentId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int bindingComponentId) {
        switch (bindingComponentId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDividerVisible(ObservableBoolean DividerVisible, int bindingComponentId) {
        switch (bindingComponentId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SimpleItem ViewModel) {
        // Moves slot 1's listener from the previous model to this one before storing it; passing
        // null just drops the listener.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for another pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Drawable> icon = null;
        ObservableField<String> subtitle = null;
        String title = null;
        String subtitleText = null;
        int viewModelSubtitleTextColor = 0;
        int viewModelTitleVisibility = 0;
        boolean titleVisible = false;
        SimpleItem viewModel = this.viewModel;
        Drawable iconDrawable = null;
        ObservableBoolean dividerVisible = null;
        boolean dividerVisibleIterDividerVisiblePojoGetM = false;
        float viewModelTitleVisibilityViewModelDivider = 0.0f;

        // Mask 0x13 means full invalidate, view model or icon field. For example, after the icon
        // field's set() the flags are 0x1, so only this section and the drawable update run, and
        // the title and subtitle stay untouched.
        if ((dirtyFlags & 0x13L) != 0) {



                if (viewModel != null) {
                    // read viewModel.icon
                    icon = viewModel.icon;
                }
            // Re-registers slot 0 on whatever icon field the current model holds. A null model or
            // field registers null, and the icon is then set to a null drawable.
            updateRegistration(0, icon);


            if (icon != null) {
                // read icon.get()
                iconDrawable = icon.get();
            }
        }
        // The name and titleVisible are plain reads, not observables, so only a model swap or
        // invalidateAll (mask 0x12) refreshes them.
        if ((dirtyFlags & 0x12L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getName()
                    title = viewModel.getName();
                    // read viewModel.titleVisible
                    titleVisible = viewModel.isTitleVisible();
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(titleVisible) {
                            dirtyFlags |= 0x440L;
                    }
                    else {
                            dirtyFlags |= 0x220L;
                    }
                }


                // For example, titleVisible true gives the activeText color on the subtitle and a
                // VISIBLE title; false, including a null model, gives inactiveText and GONE.
                viewModelSubtitleTextColor = getColorFromResource(subtitleView, titleVisible ? ColorIds.activeText : ColorIds.inactiveText);
                // read viewModel.titleVisible ? View.VISIBLE : View.GONE
                viewModelTitleVisibility = titleVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x16L) != 0) {

            if (viewModel != null) {
                // read viewModel.subtitle
                subtitle = viewModel.subtitle;
            }

            // Slot 2 now follows the model's subtitle field, so its set() reaches onChangeTitle
            // and marks 0x4, which mask 0x16 picks up.
            updateRegistration(2, subtitle);


            if (subtitle != null) {
                // read subtitle.get()
                subtitleText = subtitle.get();
            }
        }
        // Mask 0x1a covers full invalidate, view model and the enabled field in slot 3. The value
        // read here becomes the icon's alpha: true gives 1.0, and false or a null field gives 0.5.
        if ((dirtyFlags & 0x1aL) != 0) {

            if (viewModel != null) {
                // read viewModel.enabled
                dividerVisible = viewModel.enabled;
            }
            updateRegistration(3, dividerVisible);


            if (dividerVisible != null) {
                // read dividerVisible.get()
                dividerVisibleIterDividerVisiblePojoGetM = dividerVisible.get();
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(dividerVisibleIterDividerVisiblePojoGetM) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read dividerVisible.get() ? 1.0f : 0.5f
            viewModelTitleVisibilityViewModelDivider = dividerVisibleIterDividerVisiblePojoGetM ? 1.0f : 0.5f;
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // View.setAlpha exists only from API level 11, so the call is guarded at runtime.
            if (getBuildSdkInt() >= 11) {
                this.iconView.setAlpha(viewModelTitleVisibilityViewModelDivider);
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(viewModelTitleVisibility);
            this.subtitleView.setTextColor(viewModelSubtitleTextColor);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x10 before any bind
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (4 == variableId) {
            // A value that is neither null nor a SimpleItem fails this cast with
            // ClassCastException.
            setViewModel((SimpleItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
