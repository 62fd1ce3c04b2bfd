/*
 * Declares the abstract base binding for the heating profiles overview layout. It holds one final
 * reference per view plus two nested bindings, all supplied once through the constructor. Setting
 * the fragment and view model is left to a subclass. The two protected fields are the state those
 * subclass setters fill; nothing in this class reads them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.view.emptydataset.HeatingEmptyDataView;
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfileViewModel;
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment;

public abstract class HeatingProfilesOverviewBinding extends ViewDataBinding {
    /**
     * Filled by the subclass's setViewModel; null until that runs.
     */
    protected HeatingProfileViewModel viewModel;
    /**
     * Filled by the subclass's setFragment; may stay null.
     */
    protected HeatingProfilesOverviewFragment fragment;
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    public final TextView titleView;
    public final View dividerView;
    /**
     * Holds the ToolbarBinding that the constructor receives as its toolbar argument.
     */
    public final ToolbarBinding sectionHeader;
    public final View separatorView;
    public final ImageView indicatorIcon;
    public final RelativeLayout errorLayout;
    public final View selectedIndicator;
    public final LinearLayout container;
    public final HeatingEmptyDataView emptyView;
    public final ProgressBar progressBar;
    public final RelativeLayout contentLayout;
    public final RelativeLayout overlayLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView secondRecyclerView;
    public final ProgressBar secondProgressBar;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final View footerView;
    /**
     * Holds the AbstractProfileBinding that the constructor receives as its last parameter, the
     * one named sectionHeader.
     */
    public final AbstractProfileBinding footerBinding;
  protected HeatingProfilesOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout topLayout, RelativeLayout bottomLayout, TextView titleView, View dividerView, ToolbarBinding toolbar, View separatorView, ImageView indicatorIcon, RelativeLayout errorLayout, View selectedIndicator, LinearLayout container, HeatingEmptyDataView emptyView, ProgressBar progressBar, RelativeLayout contentLayout, RelativeLayout overlayLayout, RecyclerView recyclerView, RecyclerView secondRecyclerView, ProgressBar secondProgressBar, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, View footerView, AbstractProfileBinding sectionHeader) {
    // The local field count goes to ViewDataBinding, which sizes its table of observed fields by
    // it.
    super(_bindingComponent, _root, _localFieldCount);
      this.topLayout = topLayout;
      this.bottomLayout = bottomLayout;
      this.titleView = titleView;
      this.dividerView = dividerView;
      // Parameter and field names cross here. The toolbar argument lands in sectionHeader and the
      // sectionHeader argument lands in footerBinding, so subclasses must pass values by type and
      // position.
      this.sectionHeader = toolbar;
      this.separatorView = separatorView;
      this.indicatorIcon = indicatorIcon;
      this.errorLayout = errorLayout;
      this.selectedIndicator = selectedIndicator;
      this.container = container;
      this.emptyView = emptyView;
      this.progressBar = progressBar;
      this.contentLayout = contentLayout;
      this.overlayLayout = overlayLayout;
      this.recyclerView = recyclerView;
      this.secondRecyclerView = secondRecyclerView;
      this.secondProgressBar = secondProgressBar;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
      this.footerView = footerView;
      // Every field is final, so these view references cannot change after construction.
      this.footerBinding = sectionHeader;
  }
    /**
     * The subclass decides whether storing the fragment also triggers a rebind.
     */
    public abstract void setFragment(@Nullable HeatingProfilesOverviewFragment Fragment);
    public abstract void setViewModel(@Nullable HeatingProfileViewModel ViewModel);
}
