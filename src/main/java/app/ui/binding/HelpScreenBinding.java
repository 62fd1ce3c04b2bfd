/*
 * Abstract data-binding holder for the help screen layout. It keeps final references to the close
 * and contact buttons, the content layout, nine help section views and the nested toolbar binding,
 * plus a protected view model for subclasses. The two bind methods differ only in where the
 * binding component comes from. Both look the view up against the same layout id and cast the
 * result, so a view inflated from another layout fails the cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.meldalio.smarthomeb2c.commons.help_section.HelpFragment;
import de.meldalio.smarthomeb2c.commons.help_section.HelpSectionView;
import app.resources.LayoutIds;

public abstract class HelpScreenBinding extends ViewDataBinding {

    public final Button closeButton;
    public final LinearLayout contentLayout;
    public final HelpSectionView helpSection1;
    public final HelpSectionView helpSection2;
    public final HelpSectionView helpSection3;
    public final HelpSectionView helpSection4;
    public final HelpSectionView helpSection5;
    public final HelpSectionView helpSection6;
    public final HelpSectionView helpSection7;
    public final HelpSectionView helpSection8;
    public final HelpSectionView helpSection9;
    public final ToolbarBinding header;
    public final Button contactButton;
    /**
     * Held for subclasses; no code in this class sets or reads it.
     */
    protected HelpFragment.HelpViewModel listener;

    /**
     * Argument order differs from field order: contactButton comes before header, so callers must
     * pass them in this order.
     */
    protected HelpScreenBinding(Object bindingComponent, View root, int localFieldCount, Button closeButton,
                                 LinearLayout contentLayout, HelpSectionView helpSection1,
                                 HelpSectionView helpSection2, HelpSectionView helpSection3,
                                 HelpSectionView helpSection4, HelpSectionView helpSection5,
                                 HelpSectionView helpSection6, HelpSectionView helpSection7,
                                 HelpSectionView helpSection8, HelpSectionView helpSection9,
                                 Button contactButton, ToolbarBinding header) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.helpSection1 = helpSection1;
        this.helpSection2 = helpSection2;
        this.helpSection3 = helpSection3;
        this.helpSection4 = helpSection4;
        this.helpSection5 = helpSection5;
        this.helpSection6 = helpSection6;
        this.helpSection7 = helpSection7;
        this.helpSection8 = helpSection8;
        this.helpSection9 = helpSection9;
        this.header = header;
        this.contactButton = contactButton;
    }

    public static HelpScreenBinding bind(View view) {
        // Delegates with DataBindingUtil's default component, so both overloads end in the same
        // lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HelpScreenBinding bind(View view, Object bindingComponent) {
        return (HelpScreenBinding)bind(bindingComponent, view, LayoutIds.help_fragment_info_menu);
    }
}
