/*
 * Abstract data binding base for a form of info rows. It holds final references to ten InfoView
 * rows, a headline, two LinearLayouts and a nested ToolbarBinding, all supplied once by a subclass
 * constructor. It declares no variables or binding logic itself; subclasses do the view mapping
 * and the rebind cycle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import de.meldalio.uikit.HeadlineView;
import de.meldalio.uikit.InfoView;

public abstract class InfoViewsDataBinding extends ViewDataBinding {

    public final InfoView thirdInfo;

    public final HeadlineView headline;

    public final InfoView ninthInfo;
    public final InfoView eighthInfo;

    public final InfoView firstInfo;

    public final InfoView fourthInfo;
    public final InfoView secondInfo;

    public final InfoView seventhInfo;
    public final InfoView sixthInfo;

    public final LinearLayout footerContainer;

    public final LinearLayout infoContainer;
    public final InfoView tenthInfo;

    /**
     * A nested binding for an included layout, not a view. A subclass may pass null when the
     * include is absent.
     */
    public final ToolbarBinding pickerView;

    public final InfoView fifthInfo;

    /**
     * Passes the component, root and local field count to ViewDataBinding and stores each
     * reference. The argument order differs from the field order, so a subclass must follow this
     * parameter list.
     */
    protected InfoViewsDataBinding(Object bindingComponent, View root, int localFieldCount, InfoView firstInfo, InfoView secondInfo, InfoView thirdInfo, InfoView fourthInfo, LinearLayout infoContainer, InfoView fifthInfo, InfoView sixthInfo, HeadlineView headline, ToolbarBinding pickerView, InfoView seventhInfo, InfoView eighthInfo, InfoView ninthInfo, InfoView tenthInfo, LinearLayout footerContainer) {
        super(bindingComponent, root, localFieldCount);
        this.firstInfo = firstInfo;
        this.secondInfo = secondInfo;
        this.thirdInfo = thirdInfo;
        this.fourthInfo = fourthInfo;
        this.infoContainer = infoContainer;
        this.fifthInfo = fifthInfo;
        this.sixthInfo = sixthInfo;
        this.headline = headline;
        this.pickerView = pickerView;
        this.seventhInfo = seventhInfo;
        this.eighthInfo = eighthInfo;
        this.ninthInfo = ninthInfo;
        this.tenthInfo = tenthInfo;
        this.footerContainer = footerContainer;
    }


}
