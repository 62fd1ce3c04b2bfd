/*
 * Shows the message list under a footer toolbar and passes item clicks, menu actions and
 * confirmations to a NotificationDetailPresenter, which drives the screen through
 * NotificationDetailView callbacks. onCreate injects dependencies and registers the presenter.
 * onViewCreated binds the views, restores presenter state from the arguments and, on phones only,
 * wires the menu. Details open through the navigator, which gets this fragment as
 * MessageDetailsListener so the detail pager can ask the list to refresh or redraw a row.
 */
package de.meldalio.smarthomeb2c.messages.fragment;

import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.ui.binding.ListScreenBinding3;
import app.ui.binding.SectionGuidelineBinding;
import app.ui.binding.ToolbarBinding2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import model.MessageItem;

import adapter.MessagesAdapter;

import listener.MessageDetailsListener;

import notifications.NotificationDetailPresenter;
import notifications.NotificationDetailView;

import java.util.List;

public class MessagesFragment extends BaseFragment implements NotificationDetailView, AdapterView.OnItemClickListener, MessageDetailsListener {

    Utils utils;

    NotificationDetailPresenter presenter;

    LayoutConfiguration layoutConfiguration;

    private Toolbar toolbar;
    private ListView messageList;
    private View loadingView;
    private MessagesAdapter adapter;

    /**
     * Ordinals serve both as dialog identifiers and as toolbar menu indexes for the set*Enabled
     * methods, so the constant order matters.
     */
    private enum ListMenuAction {
        DELETE_ALL,
        DELETE_ALL_READ,
        MARK_ALL_READ
    }

    /**
     * Sets the title, builds the adapter and wires the list. The menu is inflated only on phones,
     * just as onViewCreated attaches the menu click listener only there.
     */
    private void bindViews(SectionGuidelineBinding fragmentBinding) {

        ToolbarBinding2 footerBinding = fragmentBinding.footerSection;

        toolbar = footerBinding.toolbar;
        ListScreenBinding3 detailBinding = fragmentBinding.detailSection;

        loadingView = detailBinding.header.getRoot();

        messageList = detailBinding.listView;

        footerBinding.titleText.setText(ResourceIds2.state_title_messages);

        adapter = new MessagesAdapter(fragmentActivity, layoutConfiguration.isTabletLayout(), utils);

        // The layout container is shown in place of the list whenever the adapter has no items.
        messageList.setEmptyView(fragmentBinding.detailSection.layoutContainer);
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener(this);
        if (!layoutConfiguration.isTabletLayout()) {
            toolbar.inflateMenu(MenuResources.message_menu);
        }
    }

    /**
     * Both delete actions go through a confirmation dialog, and any other item id reloads.
     * Returning true marks every click as handled.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == ResourceIds.action_delete_all) {
            showMessageActionDialog(ListMenuAction.DELETE_ALL);
        } else if (itemId == ResourceIds.action_delete_read) {
            showMessageActionDialog(ListMenuAction.DELETE_ALL_READ);
        } else {
            presenter.reloadDetail();
        }
        return true;
    }

    /**
     * Cancel and any non-positive button do nothing. Identifier 0 (DELETE_ALL) calls
     * deleteDetailNotification, and every other identifier, in practice 1 (DELETE_ALL_READ), calls
     * markDetailAsRead.
     */
    private void onDeleteDialogButton(int positionIdentifier, GenericDialogListener.ButtonType buttonType) {
        if (buttonType != GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
            return;
        }

        if (positionIdentifier == ListMenuAction.DELETE_ALL.ordinal()) {
            presenter.deleteDetailNotification();
        } else {
            presenter.markDetailAsRead();
        }
    }

    /**
     * Any action other than DELETE_ALL gets the "all read" message and identifier 1. The delete
     * button text is passed before the abort text here, the reverse of the order used in the
     * detail pager.
     */
    private void showMessageActionDialog(ListMenuAction action) {
        int message;
        int identifier;
        if (action == ListMenuAction.DELETE_ALL) {
            message = ResourceIds2.alert_dialog_message_notification_detail_all;
            identifier = ListMenuAction.DELETE_ALL.ordinal();
        } else {
            message = ResourceIds2.alert_dialog_message_notification_detail_all_read;
            identifier = ListMenuAction.DELETE_ALL_READ.ordinal();
        }

        utils.getDialogHelper().showConfirmationDialog(fragmentActivity.getSupportFragmentManager(),
                getString(ResourceIds2.dialog_title_notification_detail),
                getString(message),
                this::onDeleteDialogButton,
                identifier,
                ResourceIds2.button_text_notification_fragment_detail_delete,
                ResourceIds2.button_abort);
    }

    @Override
    public void showDetailLoading() {
        // While loading, the loading header replaces the list view.
        loadingView.setVisibility(View.VISIBLE);
        messageList.setVisibility(View.GONE);
    }

    @Override
    public void setDetailNavigationEnabled(boolean isEnabled) {
        toolbar.getMenu().getItem(ListMenuAction.DELETE_ALL.ordinal()).setEnabled(isEnabled);
    }

    @Override
    public void showDetailIndex(int position) {
        // Guarded by isAdded so the details are not shown through a detached fragment.
        if (isAdded()) {
            utils.getNavigator().showMessageDetailsAt(fragmentActivity.getSupportFragmentManager(), position, this);
        }
    }

    @Override
    public void showDetailDeleted() {
        utils.getAppDialogController().showErrorDialog(fragmentActivity.getSupportFragmentManager(),
                getString(ResourceIds2.dialog_title_notification_detail_deleted),
                getString(ResourceIds2.dialog_content_notification_detail_deleted));
    }

    @Override
    public void onRefresh() {
        presenter.refreshDetail();
    }

    @Override
    public void showDetailClosed() {
        presenter.saveDetailState(getArguments());
    }

    @Override
    public void setDetailActionsEnabled(boolean isEnabled) {
        toolbar.getMenu().getItem(ListMenuAction.DELETE_ALL_READ.ordinal()).setEnabled(isEnabled);
    }

    @Override
    public void showDetailCount(int position) {
        if (isAdded()) {
            utils.getNavigator().showMessageDetailsInPlace(fragmentActivity.getSupportFragmentManager(), position, this);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setDetailFilterEnabled(boolean isEnabled) {
        toolbar.getMenu().getItem(ListMenuAction.MARK_ALL_READ.ordinal()).setEnabled(isEnabled);
    }

    @Override
    public void showDetailItems(List<MessageItem> items) {
        adapter.setItems(items);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before bindView, because presenter is null until the app component
        // sets it.
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getAppComponent().injectMessagesFragment(this);
        presenter.bindView(this);
        presenter.register();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.two_panel_detail_layout, container, false);
    }

    @Override
    public void onDestroy() {
        presenter.unregister();
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onFragmentVisible(String tag) {
        super.onFragmentVisible(tag);
        showDetailClosed();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        presenter.showDetailAt(position);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SectionGuidelineBinding fragmentBinding = SectionGuidelineBinding.bind(view);
        bindViews(fragmentBinding);
        // State is restored before the tablet early return, so both layouts restore; only phones
        // get the menu click listener.
        presenter.restoreDetailState(getArguments());
        if (layoutConfiguration.isTabletLayout()) {
            return;
        }

        toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
    }
}
