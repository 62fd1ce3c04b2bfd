/*
 * Binds a WizardPresenter to a wizard screen with a pager, tabs and a next button. No presenter
 * value is shown in the views. The binding only wires a click listener on the next button, and
 * that listener calls the presenter's onNextClick when clicked.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardPresenter;
import app.resources.ResourceIds;

public class WizardBinding2 extends WizardBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIndexes;
    /**
     * Created once in the constructor with this binding as handler and id 1, and attached by the
     * first executeBindings.
     */
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a new presenter and bit 2 a full rebind; -1 keeps a rebind pending until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ResourceIds.wizardPager, 2);
        viewIndexes.put(ResourceIds.wizardTabs, 3);
        viewIndexes.put(ResourceIds.secondaryButton, 4);
    }

    public WizardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIndexes));
    }

    private WizardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TabLayout) bindings[3]
                , (Button) bindings[1]
                , (ViewPager) bindings[2]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        nextButton.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll schedules the pass that attaches it to the next button.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the presenter at click time, so a presenter set after the listener was attached is
     * still used; with none set the click does nothing. The flag and view are ignored.
     */
    @Override
    public final void onClick(int flag, android.view.View eView) {
        WizardPresenter wizardPresenter = this.viewModel;
        if (wizardPresenter != null) {
            wizardPresenter.onNextClick();
        }
    }

    @Override
    public void setViewModel(@Nullable WizardPresenter Model) {
        this.viewModel = Model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 14 is the variable id that setVariable accepts for the presenter.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2 attaches the listener, so setViewModel's bit 1 alone changes no view; the
        // listener never needs replacing because it reads the presenter itself.
        if ((dirtyFlags & 2L) != 0) {
            nextButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Data binding sets a layout variable by its id: the id that its setter notifies.
        if (14 == variableId) {
            setViewModel((WizardPresenter) variable);
        } else {
            return false;
        }
        return true;
    }
}
