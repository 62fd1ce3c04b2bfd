/*
 * Binds an AlarmAppletViewModel to a card made of a timer view, an image, two texts, a loading
 * view and two relative layouts, keeping one dirty bit per input. Changes arrive through
 * onFieldChange, setViewModel and invalidateAll. Each ORs or sets bits in dirtyFlags under the
 * instance lock, and the last two also request a rebind. executeBindings then takes and clears the
 * flags and re-reads only the view-model fields whose mask is hit. It moves its listener
 * registrations to the current observables and finally writes the derived text, alpha, drawable
 * and visibility values to the views.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.alarm.countdown.CountdownTimer;
import app.dashboard.alarm.AlarmAppletViewModel;
import de.meldalio.smarthomeb2c.databinding.AlarmAppletCardViewBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AlarmAppletCardBindingImpl extends AlarmAppletCardViewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViews = null;
    /**
     * Bits 0x1 to 0x20 mark the six observed fields (title, subtitle, selected, state, icon,
     * visible), 0x40 a new view model and 0x80 a full invalidate. Starting at -1 leaves every bit
     * set until the first pass clears them.
     */
    private long dirtyFlags = -1L;

    private final RelativeLayout topLayout;
    private final RelativeLayout bottomLayout;

    public AlarmAppletCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the seven tagged views of the layout into an array indexed 0 to 6,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, includedViews));
    }

    private AlarmAppletCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, matching the ids 0 to 5 used by
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 6
            , (de.meldalio.smarthomeb2c.dashboard.alarm.TimerView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (de.meldalio.smarthomeb2c.dashboard.LoadingView) bindings[5]
            );
        // Clears the tags that mapBindings read, now that each view's reference is held in a
        // field.
        this.timerView.setTag(null);
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.loadingView.setTag(null);
        this.topLayout =(RelativeLayout)bindings[0];
        this.topLayout.setTag(null);
        bottomLayout = (RelativeLayout) bindings[1];
        bottomLayout.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters write them with, so a bit set on another
        // thread is seen. Any set bit means a bind is still owed.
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
                // Replaces the flags with the full-invalidate bit rather than ORing it in. Because
                // 0x80 is part of every group mask below, the next pass re-reads and rewrites
                // everything.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Routes each registered observable's local id to its change handler. An unknown id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onStatusChanged((androidx.databinding.ObservableField<CountdownTimer>) object, fieldId);
            case 4 :
                return onIconChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> TitleObj, int fieldId) {
        // Only a notification with fieldId 0 sets the title bit and returns true, which lets the
        // base class schedule a rebind. Any other property id is ignored. The five handlers below
        // follow the same pattern with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> SubtitleObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> EnabledObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusChanged(androidx.databinding.ObservableField<CountdownTimer> StatusObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> IconObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(ObservableBoolean VisibleObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AlarmAppletViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step. A change that arrives while views are
        // being written then sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        float nameTextEnabledControllerShow050f10f = 0.0f;

        Drawable viewModelIconGet = null;
        AlarmAppletViewModel viewModel = this.mViewModel;

        boolean viewModelSelected = false;

        java.lang.String viewModelSubtitleGet = null;
        int viewModelVisibleVISIBLE8VISIBLE0 = 0;

        boolean statusIsActive = false;
        int androidVisibilityViewVISIBLETimerViewVISIBLE2048TimerViewVISIBLE1024TimerViewVISIBLEStatusIsActive = 0;
        int loadingViewVISIBLELoadingViewGONEViewModelVisibleAnd41245 = 0;
        float androidEnabledNameTextViewModelSelectedAnd10xc4010x000000640x77000000 = 0.0f;

        androidx.databinding.ObservableField<CountdownTimer> viewModelStateLiveData = null;
        boolean viewModelVisible = false;
        CountdownTimer statusIsActiveGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.Boolean viewModelSelectedAnd4 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected1 = null;
        ObservableBoolean viewModelVisible1 = null;
        androidx.databinding.ObservableField<Drawable> viewModelIcon = null;

        // 0xff covers all eight input bits; if none is set, no field is read and no view is
        // written.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is the field's bit plus 0x40 and 0x80. For example, 0xc1 = 0x80|0x40|0x1,
            // so the title is re-read after a full invalidate, a new view model or a title change,
            // but not after a subtitle change alone.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Registers a listener on the current title observable under local id 0,
                    // replacing the one from the last pass. With no view model, null is registered
                    // and the title stays null.
                    updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateRegistration(1, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected1 = viewModel.getSelected();
                    }
                    updateRegistration(2, viewModelSelected1);


                if (viewModelSelected1 != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedAnd4 = viewModelSelected1.get();
                }


                // read viewModel.selected.get()
                viewModelSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedAnd4);
                // viewModelSelected comes from safeUnbox, which yields false for a null Boolean,
                // so a missing view model or an empty field shows the dimmed state.
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelSelected) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // image is dimmed more strongly than the texts when not selected
                androidEnabledNameTextViewModelSelectedAnd10xc4010x000000640x77000000 = ((viewModelSelected) ? (1.0f) : (0.3f));
                // Example: selected=false gives the image alpha 0.3 and both texts 0.5, while
                // selected=true gives 1.0 to all three.
                nameTextEnabledControllerShow050f10f = ((viewModelSelected) ? (1.0f) : (0.5f));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stateLiveData
                        viewModelStateLiveData = viewModel.getStateLiveData();
                    }
                    updateRegistration(3, viewModelStateLiveData);


                if (viewModelStateLiveData != null) {
                    // read viewModel.stateLiveData.get()
                    statusIsActiveGet = viewModelStateLiveData.get();
                }


                // A null state value leaves statusIsActive false, so the timer view is then GONE
                // and neither clickable nor focusable.
                if (statusIsActiveGet != null) {
                    // read viewModel.stateLiveData.get().isActive()
                    statusIsActive = statusIsActiveGet.isActive();
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(statusIsActive) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.stateLiveData.get().isActive() ? View.VISIBLE : View.GONE
                androidVisibilityViewVISIBLETimerViewVISIBLE2048TimerViewVISIBLE1024TimerViewVISIBLEStatusIsActive = ((statusIsActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
                    updateRegistration(4, viewModelIcon);


                if (viewModelIcon != null) {
                    // read viewModel.icon.get()
                    viewModelIconGet = viewModelIcon.get();
                }
            }
            // The visible flag drives two views in opposite ways: true shows the loading view and
            // sets the bottom layout to GONE, and false does the reverse.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible1 = viewModel.getVisible();
                    }
                    updateRegistration(5, viewModelVisible1);


                if (viewModelVisible1 != null) {
                    // read viewModel.visible.get()
                    viewModelVisible = viewModelVisible1.get();
                }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelVisible) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.visible.get() ? View.GONE : View.VISIBLE
                viewModelVisibleVISIBLE8VISIBLE0 = ((viewModelVisible) ? (View.GONE) : (View.VISIBLE));
                // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                loadingViewVISIBLELoadingViewGONEViewModelVisibleAnd41245 = ((viewModelVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // View writes come after all reads and use the same masks as the read groups, so only
        // views whose inputs changed are touched.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.timerView.setClickable(statusIsActive);
            this.timerView.setFocusable(statusIsActive);
            this.timerView.setVisibility(androidVisibilityViewVISIBLETimerViewVISIBLE2048TimerViewVISIBLE1024TimerViewVISIBLEStatusIsActive);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // setAlpha is guarded by the build SDK level because View alpha needs API 11.
            if(getBuildSdkInt() >= 11) {

                this.imageView.setAlpha(androidEnabledNameTextViewModelSelectedAnd10xc4010x000000640x77000000);
                this.nameText.setAlpha(nameTextEnabledControllerShow050f10f);
                this.statusText.setAlpha(nameTextEnabledControllerShow050f10f);
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // A null icon, as when no view model is set, clears the image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, viewModelIconGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.loadingView.setVisibility(loadingViewVISIBLELoadingViewGONEViewModelVisibleAnd41245);
            this.bottomLayout.setVisibility(viewModelVisibleVISIBLE8VISIBLE0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (1 == variableId) {
            // The cast throws ClassCastException if variable id 1 is given anything but an
            // AlarmAppletViewModel. Null is accepted and binds the default values on the next
            // pass.
            setViewModel((AlarmAppletViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
