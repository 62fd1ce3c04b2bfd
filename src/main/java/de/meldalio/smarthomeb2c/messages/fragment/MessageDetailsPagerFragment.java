/*
 * Shows notifications one per page in a pager and passes toolbar actions, confirmations and page
 * changes to a NotificationsPresenter, which drives the screen back through the NotificationsView
 * callbacks. onCreate injects dependencies, then binds and registers the presenter. onViewCreated
 * binds the phone or tablet layout, sets up the toolbar and hands the arguments to the presenter,
 * which fills the pager through showNotifications. The field position tracks the page shown and is
 * used for single-message actions and read marking. An optional MessageDetailsListener is asked to
 * refresh after deletions, after the loader hides and when the page changes.
 */
package de.meldalio.smarthomeb2c.messages.fragment;

import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.ui.binding.PagerFrameLayoutBinding;
import app.ui.binding.PagerLayoutBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.adapter.NonSwipeablePagerAdapter;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import adapter.MessageDetailsPagerAdapter;

import listener.MessageDetailsListener;

import notifications.NotificationsPresenter;
import notifications.NotificationsPresenterImpl;
import notifications.NotificationsView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Shows the notifications in a pager, one detail page per notification.
 *
 */

public class MessageDetailsPagerFragment extends BaseFragment implements GenericDialogListener, NotificationsView, ViewPager.OnPageChangeListener {

    private static final Logger logger = LoggerFactory.getLogger(NotificationsPresenterImpl.class.getSimpleName());

    /**
     * Set by MessageDetailsPagerFragmentInjector; stays null until the inject call in onCreate.
     */
    Utils utils;

    NotificationsPresenter presenter;

    LayoutConfiguration layoutConfiguration;

    Toolbar toolbar;
    TextView titleView;
    NonSwipeablePagerAdapter pager;

    private MessageDetailsPagerAdapter pagerAdapter;
    private MessageDetailsListener listener;
    /**
     * Index of the page shown, starting at 0. showNotifications and onPageSelected update it, and
     * it is the index used for marking read or unread, for single deletion and for
     * showNotificationAt.
     */
    private int position = 0;

    /**
     * Ordinals do double duty: they are the identifiers passed to the confirmation dialog and the
     * menu item indexes used by the set*Enabled methods. Reordering the constants changes both.
     */
    private enum DetailMenuAction {
        DELETE_SINGLE_MESSAGE,
        MARK_AS_UNREAD,
        DELETE_ALL_MESSAGES,
        DELETE_ALL_READ,
        MARK_ALL_READ,
    }

    /**
     * The tablet binding supplies only the pager, so toolbar and titleView stay null here and
     * setupToolbar fetches them from the activity. The cast must match the binding type chosen in
     * onViewCreated.
     */
    private void bindViews(ViewBinding fragmentBinding) {
        if (layoutConfiguration.isTabletLayout()) {
            pager = ((PagerFrameLayoutBinding) fragmentBinding).pager;
        } else {
            pager = ((PagerLayoutBinding) fragmentBinding).pager;
            toolbar = ((PagerLayoutBinding) fragmentBinding).toolbar.getRoot();
            titleView = ((PagerLayoutBinding) fragmentBinding).toolbar.titleText;
        }
    }

    /**
     * Mark-unread acts at once on the current page, the three delete actions first ask for
     * confirmation, and any other item id triggers a reload. Returning true marks every click as
     * handled.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == ResourceIds.action_mark_unread) {
            presenter.setNotificationRead(position, false);
        } else if (itemId == ResourceIds.action_delete) {
            showDeleteConfirmation(DetailMenuAction.DELETE_SINGLE_MESSAGE);
        } else if (itemId == ResourceIds.action_delete_all) {
            showDeleteConfirmation(DetailMenuAction.DELETE_ALL_MESSAGES);
        } else if (itemId == ResourceIds.action_delete_read) {
            showDeleteConfirmation(DetailMenuAction.DELETE_ALL_READ);
        } else {
            presenter.reloadNotifications();
        }
        return true;
    }

    /**
     * Back Navigation
     */
    private void onNavigationClick(View v) {
        requireActivity().onBackPressed();
    }

    /**
     * Receives back the identifier given in showDeleteConfirmation; cancel and any non-positive
     * button do nothing. For example, DELETE_SINGLE_MESSAGE (ordinal 0) passes the current
     * position to the presenter, while DELETE_ALL_MESSAGES (ordinal 2) reaches the final branch.
     */
    private void onDeleteDialogButton(int positionIdentifier, GenericDialogListener.ButtonType buttonType) {
        if (buttonType != GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
            return;
        }

        if (positionIdentifier == DetailMenuAction.DELETE_SINGLE_MESSAGE.ordinal()) {
            presenter.onDialogButtonClicked(position, buttonType);
        } else if (positionIdentifier == DetailMenuAction.DELETE_ALL_READ.ordinal()) {
            presenter.markAllAsRead();
        } else {
            presenter.deleteLocalNotifications();
        }
    }

    private void setupToolbar() {
        // The tablet layout has no own toolbar; look it up in the activity
        if (toolbar == null) {
            toolbar = requireActivity().findViewById(ResourceIds.detail_toolbar);
            titleView = toolbar.findViewById(ResourceIds.title_text);
        }

        // Clearing before inflating leaves only this screen's menu, even when the toolbar belongs
        // to the activity and already carries items.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(MenuResources.message_notification_menu);

        toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * Does nothing while the fragment is not visible. Only the three delete actions produce a
     * dialog, because any other action returns through the default branch.
     */
    private void showDeleteConfirmation(DetailMenuAction action) {
        if (!isVisible()) {
            return;
        }

        int message;
        int identifier;

        switch (action) {
            case DELETE_SINGLE_MESSAGE:
                message = ResourceIds2.alert_dialog_message_notification_detail;
                identifier = DetailMenuAction.DELETE_SINGLE_MESSAGE.ordinal();
                break;
            case DELETE_ALL_MESSAGES:
                message = ResourceIds2.alert_dialog_message_notification_detail_all;
                identifier = DetailMenuAction.DELETE_ALL_MESSAGES.ordinal();
                break;
            case DELETE_ALL_READ:
                message = ResourceIds2.alert_dialog_message_notification_detail_all_read;
                identifier = DetailMenuAction.DELETE_ALL_READ.ordinal();
                break;
            default:
                return;
        }

        // The identifier travels with the dialog and comes back as positionIdentifier, which is
        // how onDeleteDialogButton tells the three actions apart.
        utils.getAppDialogController().showGenericDialogWithCancel(fragmentActivity.getSupportFragmentManager(),
                getString(ResourceIds2.dialog_title_notification_detail),
                getString(message),
                this::onDeleteDialogButton,
                identifier,
                ResourceIds2.button_abort,
                ResourceIds2.button_text_notification_fragment_detail_delete);
    }

    @Override
    public void showTitle(String title) {
        // On the tablet, titleView is null until setupToolbar has looked it up, so the title is
        // skipped until then.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Enables the menu item whose index equals an enum ordinal, here 4. Like the other set*Enabled
     * methods, it needs setupToolbar to have run, because toolbar is null before that.
     */
    @Override
    public void setFilterEnabled(boolean isEnabled) {
        toolbar.getMenu().getItem(DetailMenuAction.MARK_ALL_READ.ordinal()).setEnabled(isEnabled);
    }

    @Override
    public void showDeletionSuccess() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Toggles menu index 1, the ordinal of MARK_AS_UNREAD.
     */
    @Override
    public void setDeleteEnabled(boolean isEnabled) {
        toolbar.getMenu().getItem(DetailMenuAction.MARK_AS_UNREAD.ordinal()).setEnabled(isEnabled);
    }

    @Override
    public void setActionsEnabled(boolean isEnabled) {
        toolbar.getMenu().getItem(DetailMenuAction.DELETE_ALL_READ.ordinal()).setEnabled(isEnabled);
    }

    @Override
    public void setMarkAllEnabled(boolean isEnabled) {
        toolbar.getMenu().getItem(DetailMenuAction.DELETE_SINGLE_MESSAGE.ordinal()).setEnabled(isEnabled);
    }

    @Override
    public void refreshList() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Leaves the screen by popping the back stack. If the pop throws, the exception is logged at
     * debug level, reported through the Sentry helper, and the dialog helper is dismissed instead
     * of rethrowing.
     */
    @Override
    public void showEmptyMessage() {
        try {
            fragmentActivity.getSupportFragmentManager().popBackStack();
        } catch (IllegalStateException | NullPointerException exception) {
            logger.debug(exception.getMessage());
            utils.getSentryHelper().captureException(exception);
            utils.getDialogHelper().dismiss();
        }
    }

    /**
     * On phones the warning sends the user back; on tablets the detail panel stays where it is.
     */
    @Override
    public void showUnreadWarning() {
        if (layoutConfiguration.isTabletLayout()) {
            return;
        }

        requireActivity().onBackPressed();
    }

    public void setListener(MessageDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new adapter on every call, then selects the page. For example, selectedIndex 2 sets
     * position to 2, marks notification 2 as read and shows the third page.
     */
    @Override
    public void showNotifications(List<Notification> items, int selectedIndex) {
        this.position = selectedIndex;


        pagerAdapter = new MessageDetailsPagerAdapter(fragmentActivity, items);

        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);
        presenter.setNotificationRead(position, true);
        pager.setCurrentItem(position);
    }

    /**
     * Asks the presenter for the current page again, then lets the list refresh.
     */
    @Override
    public void hideLoader() {
        presenter.showNotificationAt(position);

        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void refreshAfterAlarmChange() {
        presenter.showNotificationAt(position);
    }

    @Override
    public void setNavigationEnabled(boolean isEnabled) {
        toolbar.getMenu().getItem(DetailMenuAction.DELETE_ALL_MESSAGES.ordinal()).setEnabled(isEnabled);
    }

    @Override
    public void showDetailPanel() {
        // Turns swiping back on for the non-swipeable pager.
        pager.setPagingEnabled(true);
    }

    /**
     * Unlike showNotifications, it rebuilds the adapter and jumps to the page without changing the
     * field position or marking anything read.
     */
    @Override
    public void showNotificationAt(List<Notification> items, int position, long notificationId) {
        pagerAdapter = new MessageDetailsPagerAdapter(fragmentActivity, items);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(position);
    }

    /**
     * Injection has to come first, because presenter is null until the app component sets it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getAppComponent().injectMessageDetailsPagerFragment(this);
        presenter.bindView(this);
        presenter.register();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout chosen here must match the binding class that onViewCreated binds to, or the
        // cast in bindViews fails.
        return inflater.inflate(layoutConfiguration.isTabletLayout() ? LayoutIds.pager_frame_layout : LayoutIds.pager_layout, container, false);
    }

    /**
     * Unregisters and unbinds in the reverse order of onCreate, before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        presenter.unregister();
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        /* Pager scroll state callback */
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        /* Pager scroll position callback */
    }

    /**
     * The parameter shadows the field. The new index is stored so that later menu actions target
     * this page, the notification is marked read, and the listener is told to redraw that row in
     * the list.
     */
    @Override
    public void onPageSelected(int position) {
        this.position = position;
        presenter.setNotificationRead(position, true);
        if (listener != null) {
            listener.refreshItem(position);
        }
    }

    /**
     * The presenter receives the arguments only after bindViews and setupToolbar, so the pager and
     * toolbar exist by then.
     */
    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewBinding fragmentBinding;
        if (layoutConfiguration.isTabletLayout()) {
            fragmentBinding = PagerFrameLayoutBinding.bind(view);
        } else {
            fragmentBinding = PagerLayoutBinding.bind(view);
        }

        bindViews(fragmentBinding);
        setupToolbar();

        presenter.restoreState(getArguments());
    }

    /**
     * GenericDialogListener entry point: a positive button deletes the current message or all
     * messages, depending on the identifier; every other identifier or button is ignored.
     */
    @Override
    public void onDialogButton(int positionIdentifier, GenericDialogListener.ButtonType buttonType) {
        if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
            if (positionIdentifier == DetailMenuAction.DELETE_SINGLE_MESSAGE.ordinal()) {
                presenter.onDialogButtonClicked(position, buttonType);
            }

            if (positionIdentifier == DetailMenuAction.DELETE_ALL_MESSAGES.ordinal()) {
                presenter.deleteAllNotifications();
            }
        }
    }
}
