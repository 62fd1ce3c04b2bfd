/*
 * Shows the user's scenes in a list (a two-column grid on tablets) and passes user actions to an
 * injected presenter, which answers by calling the show… methods back. onCreate injects the fields
 * and binds the presenter. onCreateView builds the list and only then asks the presenter to load
 * scenes, because the show… callbacks need the binding and adapter. Swiping a row opens a
 * confirmation dialog whose answer either deletes the scene or restores the row. Starting a
 * reorder drag detaches the swipe handler, and releasing it reattaches the handler and saves the
 * order.
 */
package de.meldalio.smarthomeb2c.scenes.overview;

import callbacks.SelectionListener;

import scenes.ScenesOverviewPresenter;
import scenes.ScenesOverviewView;

import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.ui.binding.ScenesLayoutBinding;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SwipeCallback;

import app.presence.state.PresenceState;

import app.remotecontrol.adapters.ReorderListAdapter;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.widget.ItemTouchHelperCallback;
import de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper;
import de.meldalio.uikit.SnackBarWrapper;

import java.util.ArrayList;
import java.util.List;

public class ScenesOverviewFragment extends BaseFragment implements ScenesOverviewView, SelectionListener, SwipeCallback.SwipeListener {

    /**
     * Created in setupRecyclerView with an empty list and filled by showScenes; its item list
     * gives the positions used by swipe and the order that is saved.
     */
    private ReorderListAdapter adapter;
    /**
     * Package-private, like the other injected fields, so the members injector in this package can
     * assign it; it stays null until onCreate runs injection.
     */
    ScenesOverviewPresenter presenter;

    private ScenesLayoutBinding binding;

    Utils utils;

    LayoutConfiguration layoutConfiguration;

    /**
     * Holds only the most recently shown snackbar, because each show replaces it; onDestroy
     * dismisses just that one.
     */
    private SnackBarWrapper snackBar;

    ReorderItemHelper reorderItemHelper;

    IconRepository iconRepository;
    /**
     * Handles swipe-to-delete; it is detached from the list while a reorder drag is active.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Consumes every click without checking which item it was, since only the scenes menu is
     * inflated.
     */
    private boolean onMenuItemClicked(MenuItem item) {
        presenter.onMenuItemClicked();
        return true;
    }

    /**
     * The dialog result decides the outcome. The positive button deletes the scene by name. Any
     * other button puts the swiped row back at the position taken when the swipe happened.
     */
    private void onDeleteConfirmed(PresenceState item, int position, int aInt,
                                   GenericDialogListener.ButtonType buttonType) {
        if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
            presenter.deleteScene(item.getName());
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Runs when a reorder drag ends: it puts swipe handling back on the list, then sends the
     * adapter's current item order to the presenter.
     */
    private void onReorderReleased(final RecyclerView list) {
        itemTouchHelper.attachToRecyclerView(list);
        presenter.saveOrder(adapter.getItems());
    }

    /**
     * Runs when a reorder drag starts; with the swipe helper detached, only the reorder callback
     * handles touches until release.
     */
    private void onReorderSelected() {
        itemTouchHelper.attachToRecyclerView(null);
    }

    /**
     * Needs the binding inflated and the fields injected first, since it reads binding views,
     * layoutConfiguration, reorderItemHelper and iconRepository.
     */
    private void setupRecyclerView() {
        final RecyclerView list = binding.sceneList;
        final Toolbar toolbar = binding.toolbarLayout.toolbar;
        binding.toolbarLayout.titleText.setText(ResourceIds2.scenes_title);
        toolbar.inflateMenu(MenuResources.scenes_menu);
        // The menu item starts enabled; showSceneListLoading disables it and showScenes enables it
        // again.
        toolbar.getMenu().findItem(ResourceIds.scenes_menu_item).setEnabled(true);
        adapter = new ReorderListAdapter(new ArrayList<>(), this, reorderItemHelper, iconRepository);
        RecyclerView.LayoutManager layoutManager = layoutConfiguration.isTabletLayout()
                ? new GridLayoutManager(fragmentActivity, 2)
                : new LinearLayoutManager(fragmentActivity);

        SwipeCallback swipeCallback = new SwipeCallback(4, 4, this);
        itemTouchHelper = new ItemTouchHelper(swipeCallback);

        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        setupToolbarListeners();

        // Two touch helpers work on this list: swipe handling is attached here, and the reorder
        // callback is attached through the adapter below.
        itemTouchHelper.attachToRecyclerView(binding.sceneList);

        // The list is captured so the release callback can reattach the swipe helper to the same
        // view.
        ItemTouchHelperCallback.OnReleaseListener onReorderReleased = () -> onReorderReleased(list);
        ItemTouchHelperCallback.OnSelectedListener onReorderSelected = () -> onReorderSelected();


        ItemTouchHelperCallback reorderCallback = new ItemTouchHelperCallback(adapter,
                layoutConfiguration.isTabletLayout(), onReorderReleased, onReorderSelected);
        adapter.attachTouchHelper(list, reorderCallback);
    }

    @Override
    public void showErrorSnackBar(boolean added) {
        // true selects the failed-add message, false the failed-removal message.
        int error = added ? ResourceIds2.scene_add_error : ResourceIds2.scene_remove_error;
        snackBar = SnackBarWrapper.make(getString(error), SnackBarWrapper.SnackBarDuration.SHORT, fragmentActivity,
                SnackBarWrapper.SnackBarType.ERROR, Gravity.START, getView(), layoutConfiguration.isTabletLayout()).build();
        snackBar.show();
    }

    protected void setupToolbarListeners() {
        final Toolbar toolbar = binding.toolbarLayout.toolbar;
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        toolbar.setOnMenuItemClickListener(this::onMenuItemClicked);
    }

    @Override
    public void showSceneNameDialog(final String currentScene) {
        // Passing the current scene opens its details; onCreateSceneClicked passes null for a new
        // one.
        utils.getAppDialogController().showSceneDetails(fragmentActivity.getSupportFragmentManager(),
                currentScene, layoutConfiguration.isTabletLayout());
    }

    @Override
    public void showToast() {
        Toast.makeText(fragmentActivity, ResourceIds2.scene_toast_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemAdded(final PresenceState item) {
        // Adding an item to the selection turns the scene on; onItemRemoved turns it off again.
        presenter.turnOnScene(item);
        utils.getTracker().trackEvent("scene:turn_on");
    }

    @Override
    public void showScenes(List<PresenceState> scenes) {
        // showScenes, showLoading and showEmptyState each set all four of list, progress bar,
        // empty view and loading view. showSceneListLoading changes only the progress bar and the
        // menu item's enabled state, on top of whatever state is shown.
        final Toolbar toolbar = binding.toolbarLayout.toolbar;
        final MenuItem menuItem = toolbar.getMenu().findItem(ResourceIds.scenes_menu_item);
        binding.sceneList.setVisibility(View.VISIBLE);
        binding.progressLayout.progressBar.setVisibility(View.GONE);
        menuItem.setEnabled(true);
        menuItem.setVisible(true);
        adapter.setItems(scenes);
        binding.emptyView.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        final Toolbar toolbar = binding.toolbarLayout.getRoot();
        final MenuItem menuItem = toolbar.getMenu().findItem(ResourceIds.scenes_menu_item);
        // The item is hidden, not just disabled, so onFragmentVisible keeps it hidden while the
        // loading view is up.
        menuItem.setVisible(false);
        binding.progressLayout.progressBar.setVisibility(View.GONE);
        binding.sceneList.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        final Toolbar toolbar = binding.toolbarLayout.getRoot();
        final MenuItem menuItem = toolbar.getMenu().findItem(ResourceIds.scenes_menu_item);
        menuItem.setVisible(false);
        binding.progressLayout.progressBar.setVisibility(View.GONE);
        binding.sceneList.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * The item is looked up by layout position, and the same position is later used to put it
     * back if deletion is declined.
     */
    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int adapterPosition, int layoutPosition) {
        final PresenceState item = (PresenceState) adapter.getItems().get(layoutPosition);
        utils.getTracker().trackEvent("scene:swipe_delete");
        // The dialog answer is handled in onDeleteConfirmed with the item and position captured
        // here.
        utils.getDialogHelper().showConfirmationDialog(fragmentActivity.getSupportFragmentManager(),
                null, String.format(getString(ResourceIds2.scene_delete_message), item.getId()), (requestCode, dialogType) -> onDeleteConfirmed(item, layoutPosition, requestCode, dialogType),
                55, ResourceIds2.scene_delete_positive_button, ResourceIds2.scene_delete_negative_button);
    }

    @Override
    public void showSceneListLoading() {
        final Toolbar toolbar = binding.toolbarLayout.getRoot();
        final MenuItem menuItem = toolbar.getMenu().findItem(ResourceIds.scenes_menu_item);
        menuItem.setEnabled(false);
        binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final BraderoApplication application = BraderoApplication.getInstance();
        // Injection must come before bindView, because presenter is null until the component sets
        // it.
        application.getVoiceComponent().injectScenesOverviewFragment(this);
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScenesLayoutBinding.inflate(inflater, container, false);
        // The list must be set up before loadScenes, because the presenter's show… callbacks use
        // the adapter and the toolbar menu.
        setupRecyclerView();

        presenter.loadScenes();
        View view = binding.getRoot();
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the last snackbar is tracked, so older ones are not dismissed here.
        if (snackBar != null)
            snackBar.dismiss();
        presenter.onDestroy();
    }

    @Override
    public void onFragmentVisible(final String source) {
        super.onFragmentVisible(source);
        final Toolbar toolbar = binding.toolbarLayout.getRoot();
        MenuItem menuItem = toolbar.getMenu().findItem(ResourceIds.scenes_menu_item);
        // Example: while the loading view is VISIBLE the item stays hidden; once showScenes has
        // set both loading and empty views to GONE, the item is shown.
        menuItem.setVisible(binding.loadingView.getVisibility() != View.VISIBLE && binding.emptyView.getVisibility() != View.VISIBLE);
    }

    @Override
    public void showSuccessSnackBar(boolean added) {
        // Any open quick menu on a row is closed before the success message appears.
        adapter.closeQuickMenu();
        int success = (added) ? ResourceIds2.scene_add_success : ResourceIds2.scene_remove_success;
        snackBar = SnackBarWrapper.make(getString(success), SnackBarWrapper.SnackBarDuration.SHORT, fragmentActivity,
                SnackBarWrapper.SnackBarType.SUCCESS, Gravity.START, getView(), layoutConfiguration.isTabletLayout()).build();
        snackBar.show();
    }

    @Override
    public void onTitleChanged(String sceneName) {
        presenter.onTitleChanged(sceneName);
    }

    @Override
    public void onItemRemoved(PresenceState item) {
        presenter.turnOffScene(item);
        utils.getTracker().trackEvent("scene:turn_off");
    }

    @Override
    public void showSceneDeletedMessage() {
        // Unlike the add and remove messages, this one uses LONG duration and is centred
        // horizontally.
        snackBar = SnackBarWrapper.make(getString(ResourceIds2.scene_deleted_message), SnackBarWrapper.SnackBarDuration.LONG, fragmentActivity,
                SnackBarWrapper.SnackBarType.SUCCESS, Gravity.CENTER_HORIZONTAL, getView(), layoutConfiguration.isTabletLayout()).build();
        snackBar.show();
    }

    @Override
    public void onCreateSceneClicked() {
        utils.getAppDialogController().showSceneDetails(fragmentActivity.getSupportFragmentManager(),
                null, layoutConfiguration.isTabletLayout());
        utils.getTracker().trackEvent("scene:create_scene");
    }
}
