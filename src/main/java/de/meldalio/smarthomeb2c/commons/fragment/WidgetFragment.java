/*
 * Shows the user's widget list and the empty states around it, acting as the view of a presenter.
 * onCreate injects the fields through the notification component and binds to the presenter.
 * onCreateView binds views and listeners and then tells the presenter the views are ready, and
 * onActivityCreated observes devicesLiveData and reports loaded devices. The presenter then drives
 * the display, show and hide methods, and the item callbacks forward additions, removals and order
 * changes to it. onDestroy tells the presenter and unbinds it.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import resources.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.ui.listener.WidgetItemListener;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.WidgetNotConfiguredView;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.WidgetsNotAvailableView;
import de.meldalio.smarthomeb2c.commons.widget.WidgetItemType;
import de.meldalio.smarthomeb2c.commons.widget.WidgetListAdapter;
import de.meldalio.smarthomeb2c.commons.widget.WidgetViewModel;
import de.meldalio.smarthomeb2c.commons.widget.ui.WidgetMvpContract;

import java.util.List;

public class WidgetFragment extends BaseFragment implements WidgetMvpContract.View, WidgetItemListener {

    private Toolbar toolbar;
    private MenuItem settingsMenuItem;
    private View addWidgetButton, sceneContainer;
    private ListView sceneList;
    private WidgetNotConfiguredView notConfiguredView;
    private WidgetsNotAvailableView notAvailableView;
    private View noDevicesView;

    LayoutConfiguration layoutConfiguration;

    /**
     * Bound in onCreate before any view exists; the display methods dereference views from
     * bindViews, so calling them before onViewsInitialised throws.
     */
    WidgetMvpContract.Presenter presenter;

    Utils utils;

    LiveData<Boolean> devicesLiveData;

    IconRepository iconRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getNotificationComponent().injectWidgetFragment(this);
        presenter.bindView(this);
    }

    private void initListeners(View rootview) {
        toolbar.setNavigationOnClickListener(view -> requireActivity().onBackPressed());
        // This listener is replaced by the one set at the end of this method, so menu item clicks
        // reach onToolbarMenuClicked; both open the widget editor.
        toolbar.setOnMenuItemClickListener(this::onSettingsMenuClicked);
        addWidgetButton.setOnClickListener(view ->
                utils.getAppScreenNavigator().showAddFavourites(fragmentActivity.getSupportFragmentManager(), this));
        // The empty state button opens the same add screen as the add button.
        notConfiguredView.setButtonClickListener(view ->
                utils.getAppScreenNavigator().showAddFavourites(fragmentActivity.getSupportFragmentManager(), this));
        notAvailableView.setButtonClickListener(this::onAddWidgetClicked);
        toolbar.setOnMenuItemClickListener(this::onToolbarMenuClicked);

        View footer = rootview.findViewById(R.id.widget_footer_header);
        // Setting a null listener still marks the footer clickable, so taps on it are consumed and
        // do nothing.
        footer.setOnClickListener(null);
    }

    private void bindViews(View view) {
        toolbar = view.findViewById(R.id.widget_toolbar);
        // The menu must be inflated before findItem, or settingsMenuItem would be null for the
        // show and hide methods.
        toolbar.inflateMenu(R.menu.fav_list_menu);
        settingsMenuItem = toolbar.getMenu().findItem(R.id.action_fav_settings);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText(R.string.widgets);
        sceneList = view.findViewById(R.id.widget_scene_list);
        addWidgetButton = view.findViewById(R.id.add_widget_button);
        notConfiguredView = view.findViewById(R.id.widget_not_configured);
        notAvailableView = view.findViewById(R.id.widget_not_available);
        noDevicesView = view.findViewById(R.id.widget_no_devices);
        sceneContainer = view.findViewById(R.id.widget_scene_container);
    }

    private boolean onSettingsMenuClicked(MenuItem item) {
        utils.getAppScreenNavigator().showEditWidgets(fragmentActivity.getSupportFragmentManager(), this);
        return true;
    }

    private void onAddWidgetClicked(View v) {
        // Opens scene details with null as the second argument and the tablet flag from
        // layoutConfiguration, then records the create-scene event.
        utils.getAppDialogController().showSceneDetails(fragmentActivity.getSupportFragmentManager(), null, layoutConfiguration.isTabletLayout());
        utils.getTracker().trackEvent("scene:create_scene");
    }

    private boolean onToolbarMenuClicked(MenuItem menuItem) {
        utils.getAppScreenNavigator().showEditWidgets(fragmentActivity.getSupportFragmentManager(), this);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widget, container, false);
        bindViews(view);
        initListeners(view);
        // Called only after bindViews and initListeners, so from here on the presenter may update
        // any view.
        presenter.onViewsInitialised();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observing with the view's lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view does not gain duplicate observers.
        devicesLiveData.observe(getViewLifecycleOwner(), this::onDevicesLoaded);
    }

    private void onDevicesLoaded(Boolean isLoaded) {
        // Only true triggers devicesLoaded; false is ignored, and a null value would fail on
        // unboxing.
        if (isLoaded) {
            presenter.devicesLoaded();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter hears onDestroy while still bound, and only then loses its view reference.
        presenter.onDestroy();
        presenter.unbindView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void displaySceneList(List<WidgetViewModel> favoriteList) {
        sceneList.setVisibility(View.VISIBLE);
        sceneContainer.setVisibility(View.VISIBLE);
        // A new adapter replaces the old one on every call, rebuilding the whole list.
        WidgetListAdapter listAdapter = new WidgetListAdapter(fragmentActivity, favoriteList, iconRepository);
        sceneList.setAdapter(listAdapter);
    }

    @Override
    public void hideNoFavorites() {
        notConfiguredView.setVisibility(View.GONE);
        notAvailableView.setVisibility(View.GONE);
        // The settings menu item is made visible only here; each show method for an empty state
        // hides it.
        settingsMenuItem.setVisible(true);
    }

    @Override
    public void hideNotAvailableView() {
        notAvailableView.setVisibility(View.GONE);
    }

    @Override
    public void hideScenesList() {
        sceneList.setVisibility(View.GONE);
        sceneContainer.setVisibility(View.GONE);
    }

    @Override
    public void showNoWidgets() {
        notConfiguredView.setVisibility(View.VISIBLE);
        notAvailableView.setVisibility(View.GONE);
        settingsMenuItem.setVisible(false);
    }

    @Override
    public void showNoAvailableFavorites() {
        // Unlike showNoWidgets, this also hides the no-devices view.
        notAvailableView.setVisibility(View.VISIBLE);
        notConfiguredView.setVisibility(View.GONE);
        noDevicesView.setVisibility(View.GONE);
        settingsMenuItem.setVisible(false);
    }

    @Override
    public void showNoDevices() {
        notConfiguredView.setVisibility(View.GONE);
        notAvailableView.setVisibility(View.GONE);

        settingsMenuItem.setVisible(false);
        noDevicesView.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableAddWidgetsButton() {
        addWidgetButton.setEnabled(true);
        // Alpha 1 here against 0.4 in disableAddWidgetsButton is the only visual sign of the
        // enabled state.
        addWidgetButton.setAlpha(1F);
    }

    @Override
    public void disableAddWidgetsButton() {
        addWidgetButton.setEnabled(false);
        addWidgetButton.setAlpha(0.4F);
    }

    @Override
    public void onOrderChanged() {
        presenter.onOrderChanged();
    }

    @Override // WidgetItemListener
    public void onItemAdded(String favoriteId, WidgetItemType type) {
        presenter.onFavoriteAdded(favoriteId, type);
    }

    @Override // WidgetItemListener
    public void onItemRemoved(String favoriteId, WidgetItemType type) {
        presenter.onFavoriteRemoved(favoriteId, type);
    }
}
