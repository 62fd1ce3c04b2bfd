/*
 * Binds six views, mapped by index, to a MowerViewModel's state and stepCount LiveData. bindModel,
 * invalidateAll and the LiveData change callbacks each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the flags under the object lock and updates only
 * the views whose inputs changed. Bit 0x1 means the state changed, 0x2 the step count changed, 0x4
 * the model was replaced and 0x8 a full invalidation. Mask 0xD selects the texts and icon, 0xE the
 * progress bar, and 0xF the button's enabled state. A button click calls onConfirm on the current
 * model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import mower.MowerViewModel;

public class StatusButtonBinding extends ButtonsViewDataBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final android.view.View.OnClickListener clickListener;

    public StatusButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings collects the six views into an array by index: 0 container, 1 image, 2
        // title, 3 subtitle, 4 progress bar, 5 button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StatusButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched LiveData fields, matching local field ids 0 and 1 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (Button) bindings[5]
                , (ImageView) bindings[1]
                , (CustomFontTextView) bindings[2]
                , (CustomFontTextView) bindings[3]
        );
        // Tags are cleared after mapping, and setRootTag records this binding on the root view.
        this.button.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Created once with id 1. onClick ignores the id and only forwards to the model.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set here, and every mask in executeBindings includes that bit, so each
            // group of bindings re-runs.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the registration slots in executeBindings: 0 for state, 1 for stepCount.
        switch (localFieldId) {
            case 0:
                return onStatusChanged((MutableLiveData<MowerViewModel.ViewState>) object, fieldId);
            case 1:
                return onStepCountChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int localFieldId, View view) {
        MowerViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onConfirm();
        }
    }

    private boolean onStatusChanged(MutableLiveData<MowerViewModel.ViewState> state, int fieldId) {
        // Only fieldId 0 marks the state dirty. Other ids return false, so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onStepCountChanged(MutableLiveData<Integer> stepCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void bindModel(@Nullable MowerViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies id 8, the same id setVariable accepts for the model, then asks for a rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed together under the lock, so a change arriving mid-bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MowerViewModel model = this.viewModel;
        boolean descriptionEmpty = false;
        boolean enabled = false;
        String buttonText = null;
        LiveData<Integer> stepCount = null;
        boolean titleEmpty = false;
        LiveData<MowerViewModel.ViewState> state = null;
        Integer stepCountValue = null;
        int progressBarVisibility = 0;
        int iconRes = 0;
        boolean buttonTextEmpty = false;
        String description = null;
        String title = null;
        if ((dirtyFlags & 0xFL) != 0) {
            if (model != null) {
                state = model.getState();
            }
            // Re-registered on every pass that reads the state, so after bindModel the observer
            // follows the new model's LiveData.
            updateLiveDataRegistration(0, state);

            MowerViewModel.ViewState viewState = (state != null) ? state.getValue() : null;
            if ((dirtyFlags & 0xDL) != 0) {
                if (viewState != null) {
                    buttonText = viewState.getButtonText();
                    iconRes = viewState.getIconRes();
                    title = viewState.getTitle();
                    description = viewState.getSubtitle();
                }
                buttonTextEmpty = buttonText == null;
                titleEmpty = title == null;
                descriptionEmpty = description == null;
                if ((dirtyFlags & 0xDL) != 0) {
                    dirtyFlags |= buttonTextEmpty ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xDL) != 0) {
                    dirtyFlags |= titleEmpty ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xDL) != 0) {
                    dirtyFlags |= descriptionEmpty ? 0x80L : 0x40L;
                }
            }

            if (viewState != null) {
                enabled = viewState.isEnabled();
            }
            // 0x20 marks an enabled state, so the block below fetches the step count even when
            // only the state changed.
            if ((dirtyFlags & 0xFL) != 0) {
                if (enabled) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0xEL) != 0) {
            if (model != null) {
                stepCount = model.getStepCount();
            }
            updateLiveDataRegistration(1, stepCount);

            if (stepCount != null) {
                stepCountValue = stepCount.getValue();
            }
            // safeUnbox turns a null step count into 0. The value is used directly as the progress
            // bar's visibility, where 0 is View.VISIBLE.
            progressBarVisibility = ViewDataBinding.safeUnbox(stepCountValue);
        }

        if ((dirtyFlags & 0xDL) != 0) {
            // A state with null texts, or no state at all, blanks the button, title and subtitle.
            if (buttonTextEmpty) {
                buttonText = "";
            }
            if (titleEmpty) {
                title = "";
            }
            if (descriptionEmpty) {
                description = "";
            }
        }
        // Trace with only 0x1 dirty and an enabled state: the 0xE block is skipped, so this block
        // reads the step count. A value of 8 (View.GONE) then gives buttonEnabled true, while the
        // progress bar's visibility is left untouched.
        if ((dirtyFlags & 0x20L) != 0) {
            if (model != null) {
                stepCount = model.getStepCount();
            }
            updateLiveDataRegistration(1, stepCount);

            if (stepCount != null) {
                stepCountValue = stepCount.getValue();
            }

            progressBarVisibility = ViewDataBinding.safeUnbox(stepCountValue);
        }

        // the button is only enabled while the progress bar is not visible
        boolean buttonEnabled = false;
        // A disabled or missing state keeps buttonEnabled false whatever the step count.
        if ((dirtyFlags & 0xFL) != 0) {
            if (enabled) {
                buttonEnabled = progressBarVisibility != 0;
            }
        }

        if ((dirtyFlags & 0xFL) != 0) {
            this.button.setEnabled(buttonEnabled);
        }
        // The click listener is attached only on a full invalidation, which the constructor
        // triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xDL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, buttonText);
            this.image.setImageResource(iconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, description);
        }
        if ((dirtyFlags & 0xEL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (8 == variableId) {
            bindModel((MowerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
