/*
 * Colors a two-card toggle from the view model's atHome ObservableBoolean, highlighting one side
 * when at home and the other when away. Setting the view model marks bit 0x2, and a change of the
 * watched boolean marks 0x1. Either of these, or the full-refresh bit 0x4, makes executeBindings
 * reread the boolean and pick a color resource for each card tint, icon tint and label color. It
 * then applies those colors to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ColorIds;
import de.meldalio.smarthomeb2c.databinding.HomeStateToggleBinding;

public class HomeStateToggleBindingImpl extends HomeStateToggleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
  /**
   * No view is found by id alone; mapBindings locates all seven by their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.ImageView leftIcon;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView leftLabel;
  @NonNull
  private final android.widget.ImageView rightIcon;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView rightLabel;

  public HomeStateToggleBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
  }
  private HomeStateToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one observable local field, id 0, which is the atHome boolean. Slot 4 is firstCard
    // and slot 1 is secondCard, so the slot order and the field names do not line up.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[1]
        );
    this.firstCard.setTag(null);
    this.container.setTag(null);
    this.secondCard.setTag(null);
    // These four views are only colored, so they stay private to this class rather than being
    // fields of the base.
    this.leftIcon = (android.widget.ImageView) bindings[2];
    this.leftIcon.setTag(null);
    this.leftLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.leftLabel.setTag(null);
    this.rightIcon = (android.widget.ImageView) bindings[5];
    this.rightIcon.setTag(null);
    this.rightLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
    this.rightLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones start value so only the full-refresh bit remains, and that bit
        // still passes the 0x7 mask.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onStateChanged(androidx.databinding.ObservableBoolean state, int fieldId) {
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

  @Override
  public void setViewModel(@Nullable de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel ViewModel) {
    // Only stores the model and flags bit 0x2; the notified id 8 is the one setVariable accepts.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.databinding.ObservableBoolean state = null;
    boolean stateGetValue = false;
    int firstCardTint = 0;
    int secondCardTint = 0;
    int leftIconTint = 0;
    int leftLabelColor = 0;
    int rightIconTint = 0;
    int rightLabelColor = 0;
    de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.atHome
                    state = viewModel.getAtHome();
                }
        // Watches the current atHome field under id 0; a null model leaves the state false, so the
        // away colors apply.
        updateRegistration(0, state);


                if (state != null) {
                    // read viewModel.atHome.get()
                    stateGetValue = state.get();
                }
        if((dirtyFlags & 0x7L) != 0) {
            if(stateGetValue) {
                    dirtyFlags |= 0x4410L;
            }
            else {
                    dirtyFlags |= 0x2208L;
            }
        }
                // Each color resource is resolved through the given view's context. When at home,
                // the second card gets the at-home selected tint and the left icon and label get
                // the neutral color. When away, the second card is neutral and the left side gets
                // the unselected content color.
                secondCardTint = getColorFromResource(secondCard, stateGetValue ? ColorIds.homeStateAtHomeSelected : ColorIds.homeStateNeutral);
                leftLabelColor = getColorFromResource(leftLabel, stateGetValue ? ColorIds.homeStateNeutral : ColorIds.homeStateUnselectedContent);
                leftIconTint = getColorFromResource(leftIcon, stateGetValue ? ColorIds.homeStateNeutral : ColorIds.homeStateUnselectedContent);
        if((dirtyFlags & 0x7L) != 0) {
            if(!stateGetValue) {
                    dirtyFlags |= 0x1140L;
            }
            else {
                    dirtyFlags |= 0x8a0L;
            }
        }
                // Mirrors the lines above with the test negated. Example: state false gives
                // firstCard the away selected tint and the right icon and label the neutral color.
                // State true makes firstCard neutral and the right side unselected.
                firstCardTint = getColorFromResource(firstCard, !stateGetValue ? ColorIds.homeStateAwaySelected : ColorIds.homeStateNeutral);
                rightIconTint = getColorFromResource(rightIcon, !stateGetValue ? ColorIds.homeStateNeutral : ColorIds.homeStateUnselectedContent);
                rightLabelColor = getColorFromResource(rightLabel, !stateGetValue ? ColorIds.homeStateNeutral : ColorIds.homeStateUnselectedContent);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Card background tints and image tints are set only on SDK 21 and up; below that, only
        // the label text colors change. Each single color becomes a ColorStateList used for every
        // state.
        if (getBuildSdkInt() >= 21) {
            this.firstCard.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(firstCardTint));
            this.secondCard.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(secondCardTint));
            this.leftIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(leftIconTint));
            this.rightIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(rightIconTint));
        }
        this.leftLabel.setTextColor(leftLabelColor);
        this.rightLabel.setTextColor(rightLabelColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (8 == variableId) {
            setViewModel((de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel) variable);
        } else {
            // An id other than 8 is not a variable of this layout and is reported as not handled.
            return false;
        }
        return true;
    }
}
