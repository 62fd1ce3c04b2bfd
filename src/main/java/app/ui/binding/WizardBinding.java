/*
 * Base data binding for a screen with a title, a tab strip, a next button and a ViewPager, holding
 * a WizardPresenter slot that a concrete subclass sets through setViewModel. The constructor
 * passes the root and local field count to ViewDataBinding and keeps each view in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardPresenter;

public abstract class WizardBinding extends androidx.databinding.ViewDataBinding {

  // variables
  protected WizardPresenter viewModel;

  // views
  public final TextView titleText;
  public final TabLayout tabLayout;
  public final Button nextButton;
  public final ViewPager pager;

  protected WizardBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      TextView titleText,
      TabLayout tabLayout,
      Button nextButton,
      ViewPager pager) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.nextButton = nextButton;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable WizardPresenter viewModel);
}
