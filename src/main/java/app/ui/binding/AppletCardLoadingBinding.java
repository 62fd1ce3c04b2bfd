/*
 * Data binding for an applet card that shows a title, subtitle and icon from a
 * BaseAppletViewModel. It dims these views when the model is not selected and swaps a loading view
 * with the right-hand container. Each observable of the model, and the model itself, owns one bit
 * of dirtyFlags. Change callbacks and setViewModel set bits and request a rebind; executeBindings
 * snapshots and clears the bits, re-reads and re-registers only the observables whose bit or the
 * model bit is set, and writes the matching views. invalidateAll sets a separate bit that every
 * mask includes, which forces a full pass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.dashboard.applet.BaseAppletViewModel;
import de.meldalio.smarthomeb2c.dashboard.LoadingView;
import de.meldalio.smarthomeb2c.databinding.AppletCardViewBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AppletCardLoadingBinding extends AppletCardViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final RelativeLayout leftContainer;
    @NonNull
    private final RelativeLayout rightContainer;
    /**
     * The bits are 1 title, 2 subtitle, 4 selected, 8 icon and 16 loading (local field ids 0 to 4
     * in that order), then 32 view model and 64 full refresh from invalidateAll. The field starts
     * at -1, with all bits set, until the constructor's invalidateAll replaces it with 64.
     */
    private long dirtyFlags = -1L;

    public AppletCardLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 6 tagged views of the layout into an array, and the private
        // constructor relies on its index order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private AppletCardLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observed fields, one per local field id used with updateRegistration.
        // The array slots are 0 left container, 1 right container, 2 title text, 3 subtitle text,
        // 4 icon and 5 loading view.
        super(bindingComponent, root, 5, (ImageView) bindings[4],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (LoadingView) bindings[5]
        );
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.loadingView.setTag(null);
        this.leftContainer = (RelativeLayout) bindings[0];
        this.leftContainer.setTag(null);
        this.rightContainer = (RelativeLayout) bindings[1];
        this.rightContainer.setTag(null);
        setRootTag(root);
        // This schedules the first full binding pass, because no view model has been set yet.
        invalidateAll();
    }

    /**
     * Only change type 0 marks the field dirty. Any other type returns false, so no rebind
     * follows. The other four handlers use the same rule with their own bit.
     */
    private boolean onChangeSelected(ObservableField<Boolean> selected, int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIcon(ObservableField<Drawable> icon, int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean loading, int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> subtitle, int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object component, int member) {
        switch (localFieldId) {
            case 0 /* title */:
                return onChangeTitle((ObservableField<String>) component, member);
            case 1 /* subtitle */:
                return onChangeSubtitle((ObservableField<String>) component, member);
            case 2 /* selected */:
                return onChangeSelected((ObservableField<Boolean>) component, member);
            case 3 /* icon */:
                return onChangeIcon((ObservableField<Drawable>) component, member);
            case 4 /* loading */:
                return onChangeLoading((ObservableBoolean) component, member);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is the generated property id for viewModel, the only variable of this layout.
        if (1 == variableId) {
            // A non-null variable that is not a BaseAppletViewModel fails this cast with a
            // ClassCastException.
            setViewModel((BaseAppletViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BaseAppletViewModel viewModel) {
        // Bit 32 is part of every field mask in executeBindings, so a new model makes all five
        // observables be read and re-registered on the next pass.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being written therefore sets fresh bits for the following pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableField<String> title = null;
        String titleI = null;
        BaseAppletViewModel viewModel = this.mViewModel;
        ObservableField<String> subtitle = null;
        String subtitleI = null;
        ObservableField<Boolean> selected = null;
        boolean selectedI = false;
        ObservableField<Drawable> icon = null;
        Drawable iconI = null;
        ObservableBoolean loading = null;
        boolean loadingI = false;
        float float2 = 0.0F;
        float float1 = 0.0F;
        int selectedI_1 = 0;
        int loadingI_1 = 0;

        // Example: if only the title observable fired, dirtyFlags is 1, so only the 0x61 block
        // runs and only titleText is written. After setViewModel the flags are 32, which hits all
        // five masks.
        if ((dirtyFlags & 0x7FL) != 0) {
            {

                if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModel != null) {
                        title = viewModel.getTitle();
                    }
                    // Registration 0 is pointed at the title observable of the current model, so
                    // its changes come back through onFieldChange with id 0. Ids 1 to 4 below do
                    // the same for the other fields.
                    updateRegistration(0, title);

                    if (title != null) {
                        titleI = title.get();
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        subtitle = viewModel.getSubtitle();
                    }
                    updateRegistration(1, subtitle);

                    if (subtitle != null) {
                        subtitleI = subtitle.get();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        selected = viewModel.getSelected();
                    }
                    updateRegistration(2, selected);

                    // A null field or a null value unboxes to false, so the card is drawn as not
                    // selected.
                    selectedI = ViewDataBinding.safeUnbox(selected != null ? selected.get() : null);

                    if ((dirtyFlags & 0x64L) != 0) {
                        dirtyFlags |= selectedI ? 0x4100L : 0x2080L;
                    }
                    // A selected card shows its text and icon at alpha 1.0. Otherwise the title
                    // and subtitle drop to 0.5 and the icon to 0.3.
                    float1 = selectedI ? 1.0F : 0.5F;
                    float2 = !selectedI ? 0.3F : 1.0F;
                }
                if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        icon = viewModel.getIcon();
                    }
                    updateRegistration(3, icon);

                    if (icon != null) {
                        iconI = icon.get();
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        loading = viewModel.getVisible();
                    }
                    updateRegistration(4, loading);

                    if (loading != null) {
                        loadingI = loading.get();
                    }
                    if ((dirtyFlags & 0x70L) != 0) {
                        dirtyFlags |= loadingI ? 0x1400L : 0xA00L;
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE. While loading, the loading view shows
                    // and the right container is hidden; when not loading, the reverse holds.
                    selectedI_1 = loadingI ? 8 : 0;
                    loadingI_1 = loadingI ? 0 : 8;
                }
            }
        }
        // Alpha is written only on SDK 11 or later.
        if (((dirtyFlags & 0x64L) != 0) && (ViewDataBinding.getBuildSdkInt() >= 11)) {

            this.icon.setAlpha(float2);
            this.titleText.setAlpha(float1);
            this.subtitleText.setAlpha(float1);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconI);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleI);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleI);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.loadingView.setVisibility(loadingI_1);
            this.rightContainer.setVisibility(selectedI_1);
        }
    }
}
