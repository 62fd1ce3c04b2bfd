/*
 * Binds a help screen whose close and contact buttons are enabled or disabled by a LiveData of
 * Boolean, taken from the listener object the base class holds. The constructor maps fourteen
 * views, wraps the included toolbar in a ToolbarBinding and forces a full bind. When the LiveData
 * emits, onEnabledChanged marks bit 0x1 and the rebind reads the value again; invalidateAll uses
 * bit 0x4.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class HelpSectionsBinding extends HelpScreenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 3 to 13 are views found by id alone. Slot 0 is the root LinearLayout, and slots 1 and
    // 2 are the two buttons, which the layout tags for binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.helpToolbar, 3);
    sViewsWithIds.put(ResourceIds.helpSectionFirst, 4);
    sViewsWithIds.put(ResourceIds.helpSectionSecond, 5);
    sViewsWithIds.put(ResourceIds.helpSectionThird, 6);
    sViewsWithIds.put(ResourceIds.helpSectionFourth, 7);
    sViewsWithIds.put(ResourceIds.helpSectionFifth, 8);
    sViewsWithIds.put(ResourceIds.helpSectionSixth, 9);
    sViewsWithIds.put(ResourceIds.helpSectionSeventh, 10);
    sViewsWithIds.put(ResourceIds.helpSectionEighth, 11);
    sViewsWithIds.put(ResourceIds.helpSectionsContainer, 12);
    sViewsWithIds.put(ResourceIds.helpSectionNinth, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public HelpSectionsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludedLayouts, sViewsWithIds));
  }
  private HelpSectionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one observable local field, id 0, which is the LiveData. The nine help section
    // views are passed in the order the base constructor expects, which differs from their slot
    // order. When the layout has no toolbar in slot 3, null is passed instead of a ToolbarBinding.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[2]
        , (android.widget.LinearLayout) bindings[12]
        , (de.meldalio.smarthomeb2c.commons.help_section.HelpSectionView) bindings[13]
        , (de.meldalio.smarthomeb2c.commons.help_section.HelpSectionView) bindings[7]
        , (de.meldalio.smarthomeb2c.commons.help_section.HelpSectionView) bindings[4]
        , (de.meldalio.smarthomeb2c.commons.help_section.HelpSectionView) bindings[11]
        , (de.meldalio.smarthomeb2c.commons.help_section.HelpSectionView) bindings[5]
        , (de.meldalio.smarthomeb2c.commons.help_section.HelpSectionView) bindings[8]
        , (de.meldalio.smarthomeb2c.commons.help_section.HelpSectionView) bindings[6]
        , (de.meldalio.smarthomeb2c.commons.help_section.HelpSectionView) bindings[10]
        , (de.meldalio.smarthomeb2c.commons.help_section.HelpSectionView) bindings[9]
        , (android.widget.Button) bindings[1]
        , bindings[3] != null ? ToolbarBinding.bind((View) bindings[3]) : null
        );
    this.closeButton.setTag(null);
    // The root layout has no field in the base class, so it is kept here and untagged like the
    // buttons.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contactButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones start value; 0x4 lies inside the 0x7 mask, so the next pass
        // rebinds both buttons.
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
            return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Reached through local id 0 when the observed LiveData changes; it marks bit 0x1 and returns
   * true to ask for a rebind.
   */
  private boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> enabled, int fieldId) {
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean enabledGetValue = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> enabled = null;
    // Read from the base-class field; with no listener set, enabled stays null.
    de.meldalio.smarthomeb2c.commons.help_section.HelpFragment.HelpViewModel listener = this.listener;

    if ((dirtyFlags & 0x7L) != 0) {



                if (listener != null) {
                    // read listener.loggingEnabled
                    enabled = listener.getLoggingEnabled();
                }
        // Observes the listener's current LiveData under id 0, replacing any earlier one. LiveData
        // updates reach the binding only while it has a lifecycle owner.
        updateLiveDataRegistration(0, enabled);


                // a missing value counts as false
                enabledGetValue = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Both buttons take the same value, so a null listener, a null LiveData or a value not yet
        // set leaves both disabled.
        this.closeButton.setEnabled(enabledGetValue);
        this.contactButton.setEnabled(enabledGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout's listener has no setter here, so no variable id is taken.
    return false;
  }
}
