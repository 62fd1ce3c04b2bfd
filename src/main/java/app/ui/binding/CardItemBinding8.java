/*
 * Binds an ImageItem view model to a card: icon and title, badge drawable, subtitle text, progress
 * bar, action icon, arrow icon and the alpha of two images. Setters, observable callbacks and
 * invalidateAll only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates just the views whose mask overlaps them. Six observable slots,
 * numbered 0 to 5, tie each observable field of the item to one bit, so a change in one field
 * refreshes only the views that depend on it.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dashboard.ImageItem;
import app.resources.ResourceIds;

public class CardItemBinding8 extends CardDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIndexes;
    /**
     * Bits: 1 for slot 0 (item.icon), 2 for the view model itself, 4 for slot 2 (item.subtitle), 8
     * for slot 3, 16 for slot 4, 32 for slot 5, and 64 for a full rebind. Starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll sets it to 64.
     */
    private long dirtyFlags = -1L;

    static {
        // Views whose id is in this table are stored at the given index of the bindings array;
        // mapBindings fills the other indices from the layout itself.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ResourceIds.cardContentLayout, 8);
        viewIndexes.put(ResourceIds.cardInnerLayout, 9);
        viewIndexes.put(ResourceIds.cardDivider, 10);
    }

    public CardItemBinding8(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, indices 0 to 10, which matches the highest index read in the
        // constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIndexes));
    }

    private CardItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, 0 through 5, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 6
                , (View) bindings[10]
                , (ConstraintLayout) bindings[8]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[9]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (CustomFontTextView) bindings[3]
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[6]
                , (CustomFontTextView) bindings[4]
                , (CardView) bindings[0]
        );
        // Clears the tags these views carried for mapping, so later code sees null tags;
        // setRootTag then links the root view to this binding.
        icon.setTag(null);
        badge.setTag(null);
        arrowIcon.setTag(null);
        titleText.setTag(null);
        actionIcon.setTag(null);
        progressBar.setTag(null);
        subtitleText.setTag(null);
        cardView.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 64 and schedules the first executeBindings, which fills every view.
        invalidateAll();
    }

    /**
     * All six slot callbacks share one rule: only a change reported with field id 0, the
     * whole-object change, marks a bit; any other field id returns false and leaves dirtyFlags
     * untouched. Slot 1 maps to bit 2, the same bit setViewModel sets, so every block reruns.
     */
    private boolean onChangeItem(ImageItem item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 5 maps to bit 32, which only the 98 mask includes, so only the arrow visibility is
     * recomputed.
     */
    private boolean onChangeFlagFive(ObservableBoolean flagFive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Slot 0 maps to bit 1, which only the 67 mask includes, so only the badge drawable is reread.
     */
    private boolean onChangeIcon(ObservableField<Drawable> icon, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 3 maps to bit 8, present only in the 74 mask, so only the progress bar visibility
     * changes.
     */
    private boolean onChangeFlagThree(ObservableBoolean flagThree, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Slot 4 maps to bit 16, present only in the 82 mask, so only the image alpha and action icon
     * visibility change.
     */
    private boolean onChangeFlagFour(ObservableBoolean flagFour, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Slot 2 holds item.subtitle in executeBindings; bit 4 appears only in the 70 mask, so only
     * the subtitle text is refreshed.
     */
    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains set, including the -1 state before the constructor finishes.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing; since 64 is in every mask in executeBindings,
            // every block runs anyway.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot number passed to updateRegistration in executeBindings;
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeIcon((ObservableField<Drawable>) object
                        , fieldId);
            case 1:
                return onChangeItem((ImageItem) object
                        , fieldId);
            case 2:
                return onChangeName((ObservableField<String>) object
                        , fieldId);
            case 3:
                return onChangeFlagThree((ObservableBoolean) object
                        , fieldId);
            case 4:
                return onChangeFlagFour((ObservableBoolean) object
                        , fieldId);
            case 5:
                return onChangeFlagFive((ObservableBoolean) object
                        , fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ImageItem Model) {
        // Registers the item in slot 1 so its whole-object changes reach onChangeItem; passing
        // null removes the earlier registration.
        updateRegistration(1, Model);
        this.viewModel = Model;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // 4 is the variable id that setVariable accepts for this model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears it under the lock, so a change arriving while views update
        // sets fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<Drawable> badgeField = null;
        Drawable badgeDrawable = null;
        Drawable image = null;
        String name = null;
        ObservableField<String> subtitleField = null;
        String subtitle = null;
        int actionIconVisibility = 0;
        ImageItem item = this.viewModel;
        int progressBarVisibility = 0;
        boolean flagThreeMultiple = false;
        boolean flagFourMultiple = false;
        float alphaMultiple = 0;
        boolean flagFive = false;
        int arrowVisibility = 0;

        // 127 covers bits 1 to 64. Every mask below contains bits 2 and 64, so a new model or
        // invalidateAll rereads all values. Example: only slot 4 changing gives 16; 16 & 82 is
        // nonzero, but 16 & 67, 66, 70, 74 and 98 are zero, so only alpha and action icon are
        // touched.
        if ((dirtyFlags & 127L) != 0) {
            if ((dirtyFlags & 67L) != 0) {
                if (item != null) {
                    badgeField = item.icon;
                }
                // Registering on each read moves slot 0 to the new item's icon field when the item
                // changes. With a null item, badgeField is null, the slot is cleared and the badge
                // drawable becomes null.
                updateRegistration(0, badgeField);
                if (badgeField != null) {
                    badgeDrawable = badgeField.get();
                }
            }
            if ((dirtyFlags & 66L) != 0) {
                if (item != null) {
                    // read item.image
                    image = item.getImage();
                    // read item.name
                    name = item.getName();
                }
            }
            if ((dirtyFlags & 70L) != 0) {
                if (item != null) {
                    subtitleField = item.subtitle;
                }
                updateRegistration(2, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
            }
            if ((dirtyFlags & 74L) != 0) {
                // With a null item the flag stays false, so the progress bar gets 8 (View.GONE);
                // true gives 0 (View.VISIBLE).
                ObservableBoolean flag = null;

                if (item != null) {
                    // read item.loading
                    flag = item.checkedObservable;
                }
                updateRegistration(3, flag);
                if (flag != null) {
                    flagThreeMultiple = flag.get();
                }
                if ((dirtyFlags & 74L) != 0) {
                    if (flagThreeMultiple) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                if (flagThreeMultiple) {
                    progressBarVisibility = 0;
                } else {
                    progressBarVisibility = 8;
                }
            }
            if ((dirtyFlags & 82L) != 0) {
                {
                    ObservableBoolean flag = null;

                    if (item != null) {
                        // read item.enabled
                        flag = item.enabled;
                    }
                    updateRegistration(4, flag);
                    if (flag != null) {
                        flagFourMultiple = flag.get();
                    }
                    if ((dirtyFlags & 82L) != 0) {
                        if (flagFourMultiple) {
                            dirtyFlags |= 5120;
                        } else {
                            dirtyFlags |= 2560;
                        }
                    }
                    // A true flag hides the action icon (8) and draws both images fully opaque;
                    // false shows the icon (0) at half alpha. Example: a null item leaves the flag
                    // false, giving a visible action icon and 0.5 alpha.
                    if (flagFourMultiple) {
                        actionIconVisibility = 8;
                    } else {
                        actionIconVisibility = 0;
                    }
                    if (flagFourMultiple) {
                        alphaMultiple = 1.0F;
                    } else {
                        alphaMultiple = 0.5F;
                    }
                }
            }
            if ((dirtyFlags & 98L) != 0) {
                {
                    ObservableBoolean flag = null;
                    if (item != null) {
                        // read item.flagOne
                        flag = item.visible;
                    }
                    updateRegistration(5, flag);
                    if (flag != null) {
                        flagFive = flag.get();
                    }
                    if ((dirtyFlags & 98L) != 0) {
                        if (flagFive) {
                            dirtyFlags |= 256;
                        } else {
                            dirtyFlags |= 128;
                        }
                    }
                    // A null item leaves flagFive false, so the arrow is GONE.
                    if (flagFive) {
                        arrowVisibility = View.VISIBLE;
                    } else {
                        arrowVisibility = View.GONE;
                    }
                }
            }
        }
        if ((dirtyFlags & 82L) != 0) {
            // View.setAlpha exists only from API 11, so older builds leave the images' alpha
            // unchanged.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                icon.setAlpha(alphaMultiple);
                badge.setAlpha(alphaMultiple);

            }
            actionIcon.setVisibility(actionIconVisibility);
        }

        // Image and title are read through getters, not observed, so they change only with a new
        // model (bit 2) or a full rebind (64).
        if ((dirtyFlags & 66L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(icon, image);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, name);
        }
        if ((dirtyFlags & 67L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(badge, badgeDrawable);
        }
        if ((dirtyFlags & 98L) != 0) {
            arrowIcon.setVisibility(arrowVisibility);
        }
        if ((dirtyFlags & 74L) != 0) {
            progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (4 == variableId) {
            setViewModel((ImageItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
