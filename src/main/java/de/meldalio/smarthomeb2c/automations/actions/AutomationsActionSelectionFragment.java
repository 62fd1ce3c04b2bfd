/*
 * Fragment that lists the actions of one automation and mediates between the list adapter,
 * dialogs, child fragments and the action presenter. onCreate injects dependencies and binds the
 * presenter; onViewCreated binds the views, reads the automation id and off state from the
 * arguments, builds the adapter and starts the presenter. The fragment is itself the adapter's
 * text and automation listener, so item taps come back here and are forwarded to presenter
 * methods, while the presenter drives the screen through the ActionView methods. A child fragment
 * can cover the list, keeping save disabled until hideProgress removes it, and a grouping alert
 * warns about grouped devices until the user hides it.
 */
package de.meldalio.smarthomeb2c.automations.actions;

import app.automation.ui.ActionPresenter;
import app.automation.ui.ActionView;

import app.automation2.AutomationListener;
import app.automation2.ItemUpdateListener;
import app.automation2.SelectionListener;

import app.items.ListItem;

import app.presenter.colorsettings.ColorSettingsListener;

import app.remote.scene.DeviceListItem;

import app.remotecontrol.adapters.ActionItemHook;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.ui.binding.DividedContentBinding;
import app.ui.binding.ListWithHeaderBinding;
import app.ui.binding.TitleStatusBinding;

import analytics.ResultListener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.automations.actions.message.AutomationMessageFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class AutomationsActionSelectionFragment extends BaseFragment implements ActionView, ColorSettingsListener, SelectionListener, ItemUpdateListener, BackKeyListener, AutomationListener {

    @Inject
    ActionPresenter presenter;
    @Inject
    Utils utils;
    @Inject
    public PreferencesProvider preferences;
    /**
     * Item hooks handed to the adapter, which chains them over its visible and filtered lists.
     */
    @Inject
    Set<ActionItemHook> selectedItems;
    /**
     * Created in setupList, so it stays null until the view has been created with arguments.
     */
    private AlertDialog groupingAlert;
    /**
     * Result callback supplied through newInstance; it is kept only as a field, so it can be null
     * and is checked before each use.
     */
    private ResultListener actionListener;
    /**
     * Copied from the arguments in onViewCreated and passed to the adapter and to several dialogs.
     */
    private boolean offState;
    private RecyclerView recyclerView;
    private TextView titleView;
    private View saveButton;
    /**
     * Null when the binding has no empty-state section; every use checks for that.
     */
    private View actionsContainer;
    private ActionListAdapter adapter;
    /**
     * Last child fragment shown, kept so hideProgress can remove it.
     */
    private Fragment currentFragment;

    private AlertDialog createGroupingAlert() {
        // Not cancelable, so the user has to pick a button. The positive button has no listener
        // and only closes the dialog, while the negative one also stores the hide preference.
        return new AlertDialog.Builder(fragmentActivity)
                .setMessage(ResourceIds.groupingAlertMessage)
                .setPositiveButton(ResourceIds.groupingAlertConfirm, null)
                .setNegativeButton(ResourceIds.groupingAlertHide, (dialog, which) -> {
                    onGroupingAlertDismissed(dialog, which);
                })
                .setCancelable(false)
                .create();
    }

    private void initListeners(ListWithHeaderBinding viewBinding) {
        saveButton.setOnClickListener(view -> presenter.finish());
        viewBinding.listHeader.cancelButton.setOnClickListener(view -> presenter.cancel());
    }

    private void bindViews(ListWithHeaderBinding viewDataBinding) {
        recyclerView = viewDataBinding.recyclerView;
        TitleStatusBinding listHeader = viewDataBinding.listHeader;
        titleView = listHeader.title;
        saveButton = listHeader.saveButton;
        DividedContentBinding emptyState = viewDataBinding.emptyState;
        if (emptyState != null) {
            actionsContainer = emptyState.content;
        }
    }

    /**
     * True as soon as one device item's detail reports being grouped; items of other types are
     * ignored.
     */
    private boolean containsGroupingItem(List<ListItem> listItems) {
        for (ListItem listItem : listItems) {
            if (listItem instanceof DeviceListItem && ((DeviceListItem) listItem).getDetail().isGrouped()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Remembers that the grouping alert should not be shown again.
     *
     * @param dialog created dialog
     * @param which  id of the dialog action clicked
     */
    private void onGroupingAlertDismissed(DialogInterface dialog, int which) {
        // showDeviceList reads this flag back, so once it is set the alert is not shown again.
        preferences.putBoolean("hide_grouping_alert", true);
    }

    private void onFirstActionDone() {
        presenter.save();
    }

    private void onSecondActionDone() {
        presenter.cancel();
    }

    private void onFirstActionCancelled() {
        presenter.save();
    }

    private void onThirdActionDone() {
        presenter.save();
    }

    private void onFourthActionDone() {
        presenter.cancel();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AutomationsActionSelectionFragment.
     */
    public static AutomationsActionSelectionFragment newInstance(String automationId, ResultListener actionListener, boolean offState) {
        // The id and off state travel in the arguments bundle, whereas the result listener is set
        // only on this instance.
        AutomationsActionSelectionFragment fragment = new AutomationsActionSelectionFragment();
        Bundle args = new Bundle();
        args.putString("automation_id_arg", automationId);
        args.putBoolean("off_state_arg", offState);
        fragment.setArguments(args);
        fragment.setActionListener(actionListener);
        return fragment;
    }

    private void setActionListener(ResultListener actionListener) {
        this.actionListener = actionListener;
    }

    private void setupList() {
        titleView.setText(ResourceIds.actionSelectionTitle);
        // The fragment is both the adapter's text listener and its automation listener, so adapter
        // events return to the overrides below.
        this.adapter = new ActionListAdapter(this, this, offState, selectedItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        groupingAlert = createGroupingAlert();
    }

    private void showChildFragment(Fragment fragment) {
        // Save stays disabled while a child fragment is shown; hideProgress enables it again.
        saveButton.setEnabled(false);
        currentFragment = fragment;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replaces whatever child already sits in the container, so at most one is shown at a
        // time.
        transaction.replace(ResourceIds.actionChildContainer, fragment);
        transaction.commit();
        if (actionsContainer != null) {
            actionsContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeviceNotice(String name, boolean offState) {
        // The presenter is told about the device settings before the dialog controller shows the
        // sheet; the other dialog and child-fragment methods below keep the same order.
        presenter.openDeviceSettings();
        utils.getAppDialogController().showAutomationMessage(fragmentActivity.getSupportFragmentManager(), this, name, offState);
    }

    @Override
    public void showMessage(String name) {
        adapter.selectDevice(name);
    }

    @Override
    public void showDeviceDialog(String name, String types) {
        presenter.openDeviceSettings();
        utils.getAppDialogController().showSimpleActorSheet(this.getChildFragmentManager(), types, name, this::onFirstActionCancelled, offState);
    }

    @Override
    public void showDeviceList(List<ListItem> listItems) {
        // Defaults to false, so the alert can appear until the user picks the hide button.
        boolean hideAlert = preferences.getBoolean("hide_grouping_alert", false);
        // The alert appears only for lists with a grouped device, only when not hidden by
        // preference, only after setupList has created it and never while already showing. This
        // method does not fill the adapter; showItems does that.
        if (containsGroupingItem(listItems) && !hideAlert && groupingAlert != null && !groupingAlert.isShowing()) {
            groupingAlert.show();
        }
    }

    @Override
    public void onDismiss2() {
        presenter.proceed();
    }

    @Override
    public void onSelectionChanged(boolean selected, String name) {
        presenter.confirmSelection(name, selected);
    }

    @Override
    public void setActive(String name, boolean offState) {
        presenter.selectWithFlag(name, offState);
    }

    @Override
    public void setRunning(String name, boolean offState) {
        presenter.selectDevice(name);
    }

    @Override
    public void showConfirm(String name, boolean offState) {
        presenter.openDeviceSettings();
        Fragment fragment = AutomationMessageFragment.newInstance(this, name, offState);
        showChildFragment(fragment);
    }

    @Override
    public void showProgress() {
        if (actionListener != null) {
            // Reports success to the caller's result listener, if any, before closing the dialog.
            actionListener.onSuccess();
        }
        utils.getDialogHelper().dismiss();
    }

    @Override
    public void setRepeating(String name, boolean offState) {
        presenter.setDeviceState(name, offState);
    }

    @Override
    public void showFragment(Fragment fragment) {
        showChildFragment(fragment);
    }

    @Override
    public void setLocked(String name, boolean offState) {
        presenter.confirmMessage(name);
    }

    @Override
    public void setMuted(String name, boolean offState) {
        presenter.showNotice(name);
    }

    @Override
    public void setTarget(boolean visible, String name) {
        presenter.showDevice(visible, name);
    }

    @Override
    public void hideProgress() {
        saveButton.setEnabled(true);
        // The transaction is committed only when a child fragment was shown; otherwise it is
        // discarded.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.remove(currentFragment);
            transaction.commit();
        }

        if (actionsContainer != null) {
            actionsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStatus(String name) {
        utils.getAppDialogController().showAutomationSceneSheet(fragmentActivity.getSupportFragmentManager(), this, name, offState);
    }

    @Override
    public void onBackKeyPressed() {
        presenter.back();
    }

    @Override
    public void setVisible(boolean visible) {
        presenter.loadSummary(visible);
    }

    @Override
    public void onItemUpdated(String type, String name, boolean offState) {
        presenter.selectWithValue(name, type);
    }

    @Override
    public void showDeviceError(String name, String errorMessage) {
        presenter.openDeviceSettings();
        utils.getAppDialogController().showSceneDeviceDetails(fragmentActivity.getSupportFragmentManager(), errorMessage, name, this::onFirstActionDone, this::onSecondActionDone, offState);
    }

    @Override
    public void showSuccess() {
        adapter.clearMessageDeviceSelection();
    }

    @Override
    public void openFragment(Fragment fragment) {
        utils.getDialogHelper().addFragment(getParentFragmentManager(), fragment, "automationSelectHeatingProfileFragment", false);
    }

    @Override
    public void showResult(ListItem listItem) {
        adapter.applyItemUpdate(listItem);
    }

    @Override
    public void dismiss() {
        utils.getDialogHelper().dismiss();
    }

    @Override
    public void showDeviceSelection(String name, boolean state, String title) {
        presenter.openDeviceSettings();
        utils.getAppDialogController().showDurationSheet(fragmentActivity.getSupportFragmentManager(), this, state, title);
    }

    @Override
    public void showDone() {
        if (actionListener != null) {
            // Same as showProgress except that it reports failure.
            actionListener.onFailure();
        }
        utils.getDialogHelper().dismiss();
    }

    @Override
    public void setFavorite(String name, boolean offState) {
        presenter.showError(name);
    }

    @Override
    public void setEnabled(String name, boolean offState) {
        presenter.openProfileSelection(name, offState);
    }

    @Override
    public void showItems(List<ListItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void showPrompt(String name, String mode) {
        presenter.openDeviceSettings();
        // The child is built from the mode and name, with the third and fourth done callbacks
        // mapped to save and cancel.
        Fragment fragment = utils.getAppDialogController().createSceneDeviceDetailsFragment(mode, null, null, null, name, this::onThirdActionDone, this::onFourthActionDone, offState);
        showChildFragment(fragment);
    }

    @Override
    public void showRetry() {
        utils.getDialogHelper().dismiss();
    }

    @Override
    public void setSelected(boolean visible, String name) {
        presenter.showSelectedDevice(visible, name);
    }

    @Override
    public void onTextChanged(String text) {
        presenter.showWarning(text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before bindView because the presenter is an injected field.
        BraderoApplication.getInstance().getHomeComponent().injectActionSelection(this);
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the binding is created in onViewCreated.
        return inflater.inflate(LayoutIds.action_selection_fragment, container, false);

    }

    @Override
    public void onDestroyView() {
        // Closes the alert together with the view so it does not outlive it.
        if (groupingAlert != null && groupingAlert.isShowing()) {
            groupingAlert.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        presenter.unbindView();
        super.onDetach();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run before initListeners and setupList, which both use the bound views.
        final ListWithHeaderBinding viewDataBinding = ListWithHeaderBinding.bind(view);
        bindViews(viewDataBinding);
        initListeners(viewDataBinding);
        if (getArguments() != null) {
            // offState is read before setupList because the adapter captures it at construction.
            // Without arguments, no adapter or alert is created and the presenter is not started.
            offState = getArguments().getBoolean("off_state_arg");
            setupList();
            presenter.init(getArguments().getString("automation_id_arg"), offState);
        }
    }

    @Override
    public void onSelected(String name, boolean state) {
        presenter.selectMessageDevice(name);
    }
}
