/*
 * Drives the screen for creating or editing a single automation as the view side of an injected
 * presenter: onCreate injects and binds, each onResume hands the presenter the automation id, and
 * onDestroy unbinds. Clicks, name edits, list and picker callbacks and dialog results are
 * forwarded to presenter methods, while the presenter calls back into the show, hide and set
 * methods to fill three lists, toggle their empty sections, show snackbars and toasts and open
 * pickers. A picker opens either inline, as a child fragment in the footer pane, or as a dialog
 * through the dialog controller. The binding exists only from onViewCreated on, and the event bus
 * is registered only between onResume and onPause.
 */
package de.meldalio.smarthomeb2c.automations.summary;

import app.automation2.AutomationStateListener;
import app.automation2.ItemUpdateListener;
import app.automation2.SelectionListener;

import app.remotecontrol.adapters.ActionItemHook;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.ui.binding.DeviceDetailBinding;

import automation.rules.DeviceItem;
import automation.rules.Operator;
import automation.rules.StateValue;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.automations.actions.message.AutomationMessageFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.geofence.GeofenceStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.range.LuxMeterStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.range.RangeSensorStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.time.TimeStateFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.event.device.RulesUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.tracking.Tracker;
import de.meldalio.uikit.SnackBarWrapper;

import app.devices.callbacks.DeviceCallback;
import app.devices.reorder.FragmentHolder;
import app.presenter.colorsettings.ColorSettingsListener;
import app.remote.scene.DeviceListItem;
import app.items.ListItem;
import app.ui.adapter.DeviceActionListener;
import app.ui.adapter.SummarySpacingDecoration;
import app.ui.listeners.Dismissable;
import app.listeners2.SimpleTextWatcher;
import com.squareup.otto.Subscribe;
import app.remote2.PageResolver;
import app.triggers.ResultCallback;
import values.StateSelectionListener;
import app.devices.values.Refreshable;
import app.automation.picker.DayPickerListener;
import app.schedule2.Schedule;
import app.devicemodel.action.ActionOption;
import remotecontrol.settings.TimedAction.TimerMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import app.automation.edit.ScreenView;
import app.automation.edit.ProfileScreenView;
import analytics.ResultListener;

public class AutomationsSummaryFragment extends BaseFragment
        implements ProfileScreenView, ColorSettingsListener, SelectionListener, ItemUpdateListener, BackKeyListener, Dismissable, AutomationStateListener, StateSelectionListener, Refreshable, DayPickerListener, ResultListener {
    /**
     * The injected fields are filled in onCreate through the application's home component and are
     * null before that, so anything touching them must run after onCreate.
     */
    @Inject
    Bus bus;
    @Inject
    ScreenView presenter;
    @Inject
    Utils utils;
    @Inject
    LayoutConfiguration layoutConfiguration;
    /**
     * showMultipleSelection asks each resolver in turn and opens the fragment of every one that
     * returns a holder, not just the first.
     */
    @Inject
    Set<PageResolver> factories;
    /**
     * Handed unchanged to both summary adapters built in setupAdapters.
     */
    @Inject
    Set<ActionItemHook> listeners;
    @Inject
    Tracker tracker;

    /**
     * Rule list bound to extraList; filled by showFilters, emptied by showEmptyView, and updated
     * through showTriggerSaved and highlightItem.
     */
    private DraggableRuleAdapter automationsAdapter;
    /**
     * Bound to deviceList; filled by showItems, emptied by refreshScreen, and updated through
     * showDetail, showContact, showOptionDetail and showHeader.
     */
    private AutomationsSummaryAdapter2 summaryAdapter;
    /**
     * Same class as summaryAdapter but built with the third argument true and bound to
     * recyclerView; filled by showHistory, emptied by showRetry, and updated through
     * showSelectedContact, showContactDetail, showOption and showHint.
     */
    private AutomationsSummaryAdapter2 detailAdapter;

    /**
     * Last fragment placed in the footer by showChildFragment; hideChildFragment removes only this
     * one and does nothing while it is null.
     */
    private Fragment currentFragment;

    /**
     * Null until onViewCreated; every method that touches a view goes through it.
     */
    private DeviceDetailBinding binding;

    /**
     * Only the snackbars from showOnline, showProgress and showNoResults are kept here, each
     * replacing the previous one, so onDestroy can dismiss the latest; the other snackbars are
     * shown without being stored.
     */
    private SnackBarWrapper snackBar;

    /**
     * Read from the arguments in onCreate. Null means a new automation; the value picks the title
     * in setupAdapters and is what the presenter receives on each resume.
     */
    private String automationId;

    /**
     * Needs the binding from onViewCreated. Several views share a handler: extraCard and thumbnail
     * go to handleBackPress, infoCard and iconFirst to handleNavigateBack, and card and iconSecond
     * to presenter.showMessageText.
     */
    private void initListener(DeviceDetailBinding binding) {
        binding.extraCard.setOnClickListener(view -> this.handleBackPress());
        binding.infoCard.setOnClickListener(view -> this.handleNavigateBack());
        binding.thumbnail.setOnClickListener(view -> this.handleBackPress());
        binding.iconFirst.setOnClickListener(view -> this.handleNavigateBack());
        binding.card.setOnClickListener(view -> this.presenter.showMessageText());
        binding.iconSecond.setOnClickListener(view -> this.presenter.showMessageText());
        binding.saveButton.setOnClickListener((v) -> this.onTopButtonClicked(v));
        binding.header.bottomButton.setOnClickListener((v) -> this.onBottomButtonClicked(v));
        binding.header.doneButton.setOnClickListener((v) -> this.onDoneButtonClicked(v));
        binding.firstButton.setOnClickListener(view -> this.onSideButtonClicked(view));
        // After each edit the whole current text of the name field is sent, not just the change.
        binding.nameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AutomationsSummaryFragment.this.presenter.showTitle(binding.nameInput.getText().toString());
            }
        });
    }

    private void onTopButtonClicked(View view) {
        this.presenter.hideLoading();
    }

    private void onBottomButtonClicked(View view) {
        this.presenter.showSnackbar();
    }

    /**
     * Routed through showOffline, so a done click and a presenter call of showOffline both end in
     * presenter.onDoneClicked.
     */
    private void onDoneButtonClicked(View view) {
        this.showOffline();
    }

    private void onSideButtonClicked(View view) {
        this.presenter.showSpinner();
    }

    /**
     * Given to the rule adapter as its search callback; the string goes to the presenter as the
     * trigger to select.
     */
    private void applySearch(String search) {
        this.presenter.selectTrigger(search);
    }

    /**
     * The dialog id is ignored in all result handlers here; only the pressed button type reaches
     * the presenter.
     */
    private void onFirstDialogResult(int id, GenericDialogListener.ButtonType type) {
        this.presenter.onButtonClicked(type);
    }

    /**
     * Answer to the dialog from showDatePicker. It shares the presenter call with
     * onDurationDialogResult, which passes TimerMode.DURATION instead.
     */
    private void onDelayDialogResult(int id, GenericDialogListener.ButtonType type) {
        this.presenter.onDialogButton(type, TimerMode.DELAY);
    }

    private void onDeleteDialogResult(int id, GenericDialogListener.ButtonType type) {
        // Only the positive button deletes: the tracking event is sent first, then the presenter
        // removes the rule. Any other button does nothing here.
        if (GenericDialogListener.ButtonType.POSITIVE_BUTTON == type) {
            this.tracker.getGlobalFlow().startEvent("rule:delete").send();
            this.presenter.deleteRule();
        }
    }

    /**
     * onLoadRetry, onSaveRetry and onSendRetry all reload the screen; they are the retry actions
     * of showNotification, showDialogMessage and showPairDialog respectively.
     */
    private void onLoadRetry() {
        this.presenter.reloadScreen();
    }

    private void onSaveRetry() {
        this.presenter.reloadScreen();
    }

    private void onSendRetry() {
        this.presenter.reloadScreen();
    }

    private void onDurationDialogResult(int id, GenericDialogListener.ButtonType type) {
        this.presenter.onDialogButton(type, TimerMode.DURATION);
    }

    /**
     * onRetryFromDialog, onRetryFromSnack and onRetryFromError reload everything instead; they
     * serve showAlertDialog, showPrompt and showConfirmDialog.
     */
    private void onRetryFromDialog() {
        this.presenter.reloadAll();
    }

    private void onRetryFromSnack() {
        this.presenter.reloadAll();
    }

    private void onRetryFromError() {
        this.presenter.reloadAll();
    }

    /**
     * The id may be null: the key is still stored, so onCreate finds it, reads null, and the
     * screen shows the new-automation title.
     */
    public static AutomationsSummaryFragment newInstance(String automationId) {
        Bundle args = new Bundle();
        args.putString("automation_id", automationId);
        AutomationsSummaryFragment fragment = new AutomationsSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupAdapters() {
        if (automationId == null) {
            // A null id means no saved automation is being edited, so the new title is shown.
            binding.header.titleText.setText(ResourceIds2.newAutomationTitle);
        } else {
            binding.header.titleText.setText(ResourceIds2.editAutomationTitle);
        }
        // Clearing focus matters because handleBackPress and handleNavigateBack spend a click only
        // on clearing focus while the name field has it.
        binding.nameInput.clearFocus();
        binding.header.doneButton.setVisibility(View.VISIBLE);

        // Every callback in these two listeners adds isAdded() && isVisible(), telling the
        // presenter whether the fragment is attached and on screen at the moment of the call.
        DeviceActionListener deviceListener = new DeviceActionListener() {
            @Override
            public void onToggled(String deviceId, String title, String subtitle, boolean checked) {
                presenter.groupOperand(deviceId, title, subtitle, checked, isAdded() && isVisible());
            }

            @Override
            public void onActionSelected(String groupId, String title, String subtitle, String icon) {
                presenter.moveOperandBetweenGroups(groupId, title, subtitle, icon, isAdded() && isVisible());
            }
        };

        DeviceCallback deviceCallback = new DeviceCallback() {
            @Override
            public void onSelected(String deviceId, Operator operator) {
                presenter.showChoice(deviceId, operator, isAdded() && isVisible());
            }

            @Override
            public void onRemoved(Operator operator) {
                // Focus is dropped before showing options so a later back click is not spent on
                // clearing it.
                getBinding(AutomationsSummaryFragment.this).nameInput.clearFocus();
                presenter.showOptions(operator, isAdded() && isVisible());
            }
        };
        this.automationsAdapter = new DraggableRuleAdapter(this.layoutConfiguration.isTabletLayout(),
                search -> applySearch(search),
                deviceListener,
                deviceCallback,
                utils.getSceneUtils(),
                fragmentActivity
        );
        this.automationsAdapter.attachDragHelper(binding.extraList);
        binding.extraList.setAdapter(this.automationsAdapter);
        binding.extraList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        binding.extraList.addItemDecoration(new SummarySpacingDecoration());
        // Both summary adapters get a null first argument, this fragment as their listener and the
        // injected hooks. They differ only in the boolean: false here and true for detailAdapter.
        this.summaryAdapter = new AutomationsSummaryAdapter2(null, this, false, listeners);
        binding.deviceList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        binding.deviceList.setAdapter(this.summaryAdapter);
        this.detailAdapter = new AutomationsSummaryAdapter2(null, this, true, listeners);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        binding.recyclerView.setAdapter(this.detailAdapter);

    }

    /**
     * After an error the field holds focus, so the first back or navigate click only clears it.
     */
    private void showFieldError(String error) {
        binding.nameInput.setError(error);
        binding.nameInput.requestFocus();
    }

    /**
     * This does nothing while the footer is absent. The done button stays disabled and the
     * footer pane stays visible until hideChildFragment undoes both.
     */
    private void showChildFragment(Fragment fragment) {
        if (binding.footer != null) {
            binding.header.doneButton.setEnabled(false);
            binding.header.doneButton.setTextColor(getResources().getColor(ColorIds.doneButtonText));
            currentFragment = fragment;
            binding.footer.content.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace drops whatever child already sits in the container, so the footer shows one
            // picker at a time and currentFragment names it. The commit is asynchronous, so the
            // child appears after this method returns.
            transaction.replace(ResourceIds.childFragmentContainer, fragment);
            transaction.commit();
        }
    }

    @Override
    public void showPageCount(int length) {
        // The presenter's number becomes the maximum length of the name field, with the given
        // message attached to the limit.
        binding.nameInput.setLimit(length, this.getString(ResourceIds2.nameLimitMessage));
    }

    @Override
    public void showMultipleSelection(DeviceModel device, String title, State state, String index, boolean local) {
        // The loop does not stop at the first match. If two resolvers both return a holder and
        // local is true, the second replaces the first in the footer; with local false, both are
        // shown through the dialog helper.
        for (PageResolver factory : this.factories) {
            FragmentHolder holder = factory.resolve(device, state, false, index);
            if (holder != null) {
                Fragment fragment = holder.getFragment();
                // Such fragments get this fragment as their result listener, so their result comes
                // back here.
                if (fragment instanceof ResultCallback) {
                    ((ResultCallback) fragment).onResult(this);
                }
                if (local) {
                    this.showChildFragment(fragment);
                } else {
                    this.utils.getDialogHelper().showFragment(this.fragmentActivity.getSupportFragmentManager(), fragment);
                }
            }
        }
    }

    @Override
    public void showSelectedPage(int title) {
        // title is a string resource id, resolved here; this snackbar is not stored, so onDestroy
        // does not dismiss it.
        SnackBarWrapper.make(this.getString(title),
                SnackBarWrapper.SnackBarDuration.SHORT,
                fragmentActivity,
                SnackBarWrapper.SnackBarType.ERROR,
                1,
                binding.scrollView,
                this.layoutConfiguration.isTabletLayout()
        ).build().show();
    }

    /**
     * The list is copied into a new ArrayList, so later changes to the caller's list do not reach
     * the one handed to the adapter. refreshScreen undoes these visibility changes.
     */
    @Override
    public void showItems(List<DeviceListItem> list) {
        binding.section2.setVisibility(View.GONE);
        binding.deviceList.setVisibility(View.VISIBLE);
        binding.iconFirst.setVisibility(View.VISIBLE);
        this.summaryAdapter.setItems(new ArrayList<>(list));
    }

    @Override
    public void showEmptyList() {
        // Shows the empty view and hides the done button; clearItems reverses both, and showError
        // calls clearItems first.
        binding.header.emptyView.setVisibility(View.VISIBLE);
        binding.header.doneButton.setVisibility(View.GONE);
    }

    @Override
    public void showDetail(ListItem item) {
        // showDetail, showContact and showOptionDetail all replace an entry in the summary list;
        // their counterparts for the detail list use detailAdapter.
        this.summaryAdapter.replaceItem(item);
    }

    @Override
    public void hideDetail() {
        // Shows the save button; showTimePicker is what hides it again.
        binding.saveButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubtitle(String subtitle) {
        binding.nameInput.setHint(subtitle);
    }

    @Override
    public void showLuxSensor(DeviceItem item, String subtitle) {
        // The dialog form of the lux picker; showLuxSensorTablet shows the same picker inline.
        // This fragment fills both listener roles.
        this.utils.getAppDialogController().showLuxMeterStateDialog(this.fragmentActivity.getSupportFragmentManager(), this, this, item, subtitle);
    }

    @Override
    public void showBanner(String text, boolean state, String title) {
        this.utils.getAppDialogController().showDurationSheet(this.fragmentActivity.getSupportFragmentManager(), this, state, title);
    }

    @Override
    public void showDialogMessage(String title, String body) {
        // Built on the child fragment manager, while most dialogs here use the activity's.
        // Retrying reloads the screen, whereas showPrompt's otherwise similar sheet reloads
        // everything and passes true as the last flag.
        this.utils.getAppDialogController().showSimpleActorSheet(
                getChildFragmentManager(),
                body,
                title,
                () -> onSaveRetry(),
                false
        );
    }

    @Override
    public void onDismiss2() {
        // Closing an inline picker from inside it removes it from the footer; showLoading does the
        // same.
        this.hideChildFragment();

    }

    @Override
    public void showHomeState(String message) {
        this.utils.getAppDialogController().showHomeStateDialog(this.fragmentActivity.getSupportFragmentManager(), this, message);
    }

    @Override
    public void showEmptyMessage() {
        // showEmptyMessage, openSettings and showSuccess all go through showFieldError, differing
        // only in the message resource.
        this.showFieldError(this.getString(ResourceIds2.nameEmptyError));
    }

    @Override
    public void clearItems() {
        binding.header.emptyView.setVisibility(View.GONE);
        binding.header.doneButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        // Distinct from onDismiss2: this one asks the presenter to close details and leaves the
        // footer untouched.
        this.presenter.closeDetails();
    }

    @Override
    public void onSelectionChanged(boolean selected, String id) {
        this.presenter.updateSwitch(selected, id);
    }

    @Override
    public void onSuccess() {
        // onSuccess refreshes the data, while onFailure reloads the whole screen.
        this.presenter.refreshData();
    }

    /**
     * The trigger selection reports its closing as a failure even when a trigger was added, so
     * the automation is read again here too.
     */
    @Override
    public void onFailure() {
        this.presenter.reloadScreen();
    }

    @Override
    public void showFilters(List<ListItem> list) {
        // Shows the rule list in place of section3 and reveals the thumbnail, which leads to
        // handleBackPress; showEmptyView reverses all of this and empties the list.
        binding.section3.setVisibility(View.GONE);
        binding.extraList.setVisibility(View.VISIBLE);
        this.automationsAdapter.setItems(list);
        binding.thumbnail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilters() {
        // Order: the toast first, then showSummary pops the top dialog, then the helper dismisses
        // every remaining dialog.
        Toast.makeText(this.fragmentActivity, this.getString(ResourceIds2.summaryClosedToast), Toast.LENGTH_SHORT).show();
        this.showSummary();
        this.utils.getDialogHelper().dismissAll();
    }

    @Override
    public void showConfirmDialog(String body, String title) {
        // Inline variant in the footer whose retry reloads everything. showPairDialog builds the
        // same kind of fragment but retries with reloadScreen and passes false as the last flag.
        this.showChildFragment(
                this.utils.getAppDialogController().createSceneDeviceDetailsFragment(
                        title,
                        null,
                        null,
                        null,
                        body,
                        () -> this.onRetryFromError(),
                        this,
                        true
                )
        );
    }

    @Override
    public void showDatePicker() {
        // The answer goes to onDelayDialogResult; showRationale builds the same dialog with
        // duration texts and routes it to onDurationDialogResult.
        this.utils.getAppDialogController().showGenericDialogWithCancel(this.fragmentActivity.getSupportFragmentManager(),
                null,
                this.getString(ResourceIds2.delayDialogMessage),
                this::onDelayDialogResult, 57,
                ResourceIds2.delayDialogCancel,
                ResourceIds2.timeDialogConfirm
        );
    }

    @Override
    public void showTimePicker() {
        binding.saveButton.setVisibility(View.GONE);
    }

    @Override
    public void showHint(String name) {
        // Selection by name in the detail list; showHeader does the same for the summary list, and
        // highlightItem does it for the rule list by id.
        this.detailAdapter.selectItem(name);
    }

    @Override
    public void showRefreshing() {
        // Confirmation whose answer goes to onFirstDialogResult and from there to
        // presenter.onButtonClicked.
        this.utils.getAppDialogController().showGenericDialogWithCancel(this.fragmentActivity.getSupportFragmentManager(),
                "",
                this.getString(ResourceIds2.confirmDialogMessage),
                this::onFirstDialogResult,
                57,
                ResourceIds2.confirmDialogNegative,
                ResourceIds2.confirmDialogPositive
        );
    }

    @Override
    public void showTriggerSaved(ListItem item) {
        this.automationsAdapter.replaceRule(item);
    }

    @Override
    public void showGeofenceDetailsTablet(DeviceItem deviceItem) {
        // Tablet variant: the fragment reports its choice and its closing back to this fragment
        // and opens inline. The phone path, showGeofenceSensor, uses a dialog instead; the lux,
        // range and time pickers follow the same split.
        GeofenceStateFragment fragment = GeofenceStateFragment.newInstance(deviceItem);
        fragment.setListener(this);
        fragment.setCloseCallback(this);
        this.showChildFragment(fragment);

    }

    @Override
    public void showLuxSensorTablet(DeviceItem deviceItem, String subTitle) {
        LuxMeterStateFragment fragment = LuxMeterStateFragment.newInstance(deviceItem, subTitle);
        fragment.setListener(this);
        fragment.setCallback(this);
        this.showChildFragment(fragment);
    }

    @Override
    public void setRunning(String id, boolean running) {
        // Listener callbacks such as setRunning, setLocked, setMuted, setFavorite and setEnabled
        // do no view work; each only forwards its arguments to a presenter method.
        this.presenter.showMessage(id, running);
    }

    @Override
    public void showHistory(List<DeviceListItem> list) {
        // Shows the detail list, hides actionsRow and shows iconSecond, which opens the message
        // selection; showRetry hides iconSecond again and empties this list.
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.actionsRow.setVisibility(View.GONE);
        binding.iconSecond.setVisibility(View.VISIBLE);
        this.detailAdapter.setItems(new ArrayList<>(list));
    }

    @Override
    public void showSimpleSensor(DeviceItem item) {
        this.utils.getAppDialogController().showOptionSensorState(this.fragmentActivity.getSupportFragmentManager(), this, item);
    }

    @Override
    public void showFragment(Fragment fragment) {
        this.showChildFragment(fragment);
    }

    @Override
    public void hideFragment() {
        // Shows the generic error snackbar only; removing an inline fragment is left to
        // hideChildFragment.
        SnackBarWrapper.make(getString(ResourceIds2.genericErrorMessage),
                SnackBarWrapper.SnackBarDuration.SHORT,
                fragmentActivity,
                SnackBarWrapper.SnackBarType.ERROR,
                1,
                binding.scrollView,
                this.layoutConfiguration.isTabletLayout()
        ).build().show();
    }

    @Override
    public void setLocked(String message, boolean locked) {
        this.presenter.showInfo(message, locked);
    }

    @Override
    public void showTimeStateTablet(String timeValue, String subtitle) {
        TimeStateFragment fragment = TimeStateFragment.newInstance(timeValue, subtitle);
        fragment.setTimePickerListener(this);
        fragment.setNavigationListener(this);
        this.showChildFragment(fragment);

    }


    @Override
    public void setMuted(String message, boolean muted) {
        this.presenter.showStatus(message, muted);
    }

    @Override
    public void showAlertDialog(String body, String title) {
        this.utils.getAppDialogController().showSceneDeviceDetails(this.fragmentActivity.getSupportFragmentManager(),
                title, body,
                () -> this.onRetryFromDialog(),
                this,
                true
        );
    }

    @Override
    public void showToast(String body) {
        // Opens the trigger selection with this fragment as its listener, laid out for the tablet
        // when that flag is set.
        this.utils.getAppDialogController().showAutomationsTriggerSelection(this.fragmentActivity.getSupportFragmentManager(),
                this, body, this.layoutConfiguration.isTabletLayout());
    }

    @Override
    public void showLoading() {
        // Removes the inline picker from the footer through hideChildFragment.
        hideChildFragment();
    }

    private void hideChildFragment() {
        // Without a footer, or before any showChildFragment, nothing happens. Otherwise the done
        // button is re-enabled, the pane is hidden and the child is removed in an asynchronous
        // commit.
        if (binding.footer != null && currentFragment != null) {
            binding.header.doneButton.setEnabled(true);
            binding.header.doneButton.setTextColor(getResources().getColor(ColorIds.doneButtonText));
            binding.footer.content.setVisibility(View.GONE);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(currentFragment);
            transaction.commit();
        }
    }

    @Override
    public void showRetry() {
        // Collapses the sections: the side button gets the expand label, and label, actionsRow,
        // description and iconSecond are hidden. closeScreen shows the first three again with the
        // collapse label.
        binding.firstButton.setText(getString(ResourceIds2.expandSectionsLabel));
        binding.label.setVisibility(View.GONE);
        binding.actionsRow.setVisibility(View.GONE);
        binding.description.setVisibility(View.GONE);
        binding.iconSecond.setVisibility(View.GONE);
        this.detailAdapter.setItems(Collections.emptyList());
    }

    @Override
    public void showOffline() {
        // Forwards to the presenter's done handler; the done button reaches here through
        // onDoneButtonClicked.
        this.presenter.onDoneClicked();
    }

    @Override
    public void selectDevice(StateValue value) {
        this.presenter.changeHomeState(value);
    }

    @Override
    public void showOnline() {
        // Kept in snackBar so onDestroy can dismiss it.
        snackBar = SnackBarWrapper.make(this.getString(ResourceIds2.onlineSnackMessage),
                SnackBarWrapper.SnackBarDuration.SHORT,
                fragmentActivity,
                SnackBarWrapper.SnackBarType.ERROR,
                1,
                binding.scrollView,
                layoutConfiguration.isTabletLayout()
        ).build();
        this.snackBar.show();
    }

    @Override
    public void refreshScreen() {
        // Puts section2 back in place of the summary list, hides iconFirst and empties the summary
        // adapter; showItems reverses this.
        binding.section2.setVisibility(View.VISIBLE);
        binding.iconFirst.setVisibility(View.GONE);
        binding.deviceList.setVisibility(View.GONE);
        this.summaryAdapter.setItems(Collections.emptyList());
    }

    @Override
    public void showErrorState() {
        Toast.makeText(this.fragmentActivity, this.getString(ResourceIds2.errorStateToast), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackKeyPressed() {
        // The hardware back key and the header's bottom button both end in presenter.showSnackbar.
        this.presenter.showSnackbar();
    }

    @Override
    public void onItemUpdated(String id, String value, boolean enabled) {
        this.presenter.showAlert(value, id, enabled);

    }

    @Override
    public void hideErrorState() {
        // Three presenter calls in a fixed order: refreshing is turned on before the content and
        // the placeholder are shown.
        this.presenter.setRefreshing(true);
        this.presenter.showContent();
        this.presenter.showPlaceholder();
    }

    @Override
    public void showNotification(String title, String body) {
        this.utils.getAppDialogController().showSceneDeviceDetails(this.fragmentActivity.getSupportFragmentManager(),
                body, title,
                () -> this.onLoadRetry(),
                this,
                false
        );
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        // Added to the parent fragment manager under a fixed tag, so it sits beside this fragment
        // rather than inside its footer.
        this.utils.getDialogHelper()
                .addFragment(this.getParentFragmentManager(),
                        fragment,
                        "automationSelectHeatingProfileFragment",
                        false
                );
    }

    @Override
    public void showGeofenceSensor(DeviceItem deviceItem) {
        this.utils.getAppDialogController().showGeofenceStateDialog(this.fragmentActivity.getSupportFragmentManager(), this, this, deviceItem);
    }

    @Override
    public void showContact(DeviceListItem item) {
        this.summaryAdapter.replaceItem(item);
    }

    @Override
    public void showTimeState(String timeValue, String subtitle) {
        this.utils.getAppDialogController().showTimeStateDialog(this.fragmentActivity.getSupportFragmentManager(), timeValue, subtitle, this, this);

    }

    @Override
    public void dismissDialog() {
        this.presenter.reloadOffActors();
    }

    @Override
    public void highlightItem(String id) {
        this.automationsAdapter.selectItem(id);
    }

    @Override
    public void showError(Throwable throwable) {
        // The empty view is hidden and the done button restored before the generic error snackbar
        // appears.
        clearItems();
        SnackBarWrapper.make(getString(ResourceIds2.genericErrorMessage),
                SnackBarWrapper.SnackBarDuration.SHORT,
                fragmentActivity,
                SnackBarWrapper.SnackBarType.ERROR,
                1,
                binding.scrollView,
                layoutConfiguration.isTabletLayout()
        ).build().show();
    }

    @Override
    public void showHeader(String title) {
        summaryAdapter.selectItem(title);
    }

    void handleNavigateBack() {
        // A click while the name field has focus only clears the focus and returns. For example,
        // after showFieldError focuses the field, the first click clears it and the second reaches
        // presenter.showDetailView.
        if (binding.nameInput.isFocused()) {
            binding.nameInput.clearFocus();
            return;
        }
        presenter.showDetailView();
    }

    @Override
    public void showProgress() {
        snackBar = SnackBarWrapper.make(getString(ResourceIds2.progressSnackMessage),
                SnackBarWrapper.SnackBarDuration.SHORT,
                fragmentActivity,
                SnackBarWrapper.SnackBarType.ERROR,
                1,
                binding.scrollView,
                layoutConfiguration.isTabletLayout()
        ).build();
        snackBar.show();
    }

    void handleBackPress() {
        // Same focus rule as handleNavigateBack, but the second click calls
        // presenter.navigateBack.
        if (binding.nameInput.isFocused()) {
            binding.nameInput.clearFocus();
            return;
        }
        this.presenter.navigateBack();
    }

    @Override
    public void showDetailView(String automationId) {
        // Opens the action selection with the false flag; showMessageText opens the same selection
        // with true.
        showUrl(automationId);
    }

    @Override
    public void showUrl(String message) {
        this.utils.getAppDialogController().showAutomationsActionSelection(
                fragmentActivity.getSupportFragmentManager(),
                message, false, this, layoutConfiguration.isTabletLayout());
    }

    @Override
    public void openSettings() {
        this.showFieldError(this.getString(ResourceIds2.nameFieldError));
    }

    @Override
    public void closeScreen() {
        binding.firstButton.setText(this.getString(ResourceIds2.collapseSectionsLabel));
        binding.label.setVisibility(View.VISIBLE);
        binding.actionsRow.setVisibility(View.VISIBLE);
        binding.description.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSummary() {
        this.utils.getDialogHelper().popDialog();
    }

    @Override
    public void hideLoading() {
        this.utils.getDialogHelper().dismissDialog();
    }

    @Override
    public void showRangeSensorTablet(DeviceItem item, String message) {
        RangeSensorStateFragment fragment = RangeSensorStateFragment.newInstance(item, message);
        fragment.setListener(this);
        fragment.setCloseCallback(this);
        this.showChildFragment(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before bindView, because presenter is an injected field and is
        // null until then.
        BraderoApplication.getInstance().getHomeComponent().injectAutomationsSummary(this);
        this.presenter.bindView(this);
        // An absent key and a stored null end the same way: both leave automationId null.
        if (getArguments() != null && getArguments().containsKey("automation_id")) {
            this.automationId = getArguments().getString("automation_id");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(LayoutIds.fragment_automations_summary, parent, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // The kept snackbar is dismissed and the presenter unbound before the superclass tears the
        // fragment down.
        if (this.snackBar != null) {
            this.snackBar.dismiss();
        }
        this.presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a bus that was never injected; registering in onResume and
        // unregistering here keep events limited to while the fragment is resumed.
        if (this.bus != null) {
            this.bus.unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.bus.register(this);
        // The automation id is handed to the presenter on every resume, not only the first.
        this.presenter.setAutomationId(automationId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding field must be set before initListener and setupAdapters, since setupAdapters
        // reads the field rather than the local.
        DeviceDetailBinding binding = DeviceDetailBinding.bind(view);
        this.binding = binding;
        this.initListener(binding);
        this.setupAdapters();
    }

    @Override
    public void onSelected(String id, boolean selected) {
        this.presenter.showWarning(id, selected);
    }

    @Override
    public void showPrompt(String title, String body) {
        this.utils.getAppDialogController().showSimpleActorSheet(
                getChildFragmentManager(),
                body,
                title,
                () -> onRetryFromSnack(),
                true
        );

    }

    @Override
    public void showSuccess() {
        this.showFieldError(this.getString(ResourceIds2.nameFormatError));
    }

    @Override
    public void showBadge(String message, boolean present) {
        this.showChildFragment(AutomationMessageFragment.newInstance(this, message, present));
    }

    @Override
    public void showSelectedContact(DeviceListItem item) {
        this.detailAdapter.replaceItem(item);
    }

    @Override
    public void showEmptyView() {
        this.automationsAdapter.setItems(Collections.emptyList());
        binding.extraList.setVisibility(View.GONE);
        binding.section3.setVisibility(View.VISIBLE);
        binding.thumbnail.setVisibility(View.GONE);
    }

    @Override
    public void showRationale() {
        this.utils.getAppDialogController().showGenericDialogWithCancel(this.fragmentActivity.getSupportFragmentManager(),
                null,
                this.getString(ResourceIds2.durationDialogMessage),
                this::onDurationDialogResult, 57,
                ResourceIds2.durationDialogCancel,
                ResourceIds2.timeDialogConfirm
        );

    }

    @Override
    public void setFavorite(String id, boolean favorite) {
        this.presenter.showLabel(id, favorite);
    }

    @Override
    public void showContactDetail(DeviceListItem item) {
        this.detailAdapter.replaceItem(item);
    }

    @Override
    public void showCaption(String name) {
        // The automation name is inserted into the message text using the default locale; the
        // answer goes to onDeleteDialogResult.
        this.utils.getAppDialogController()
                .showGenericDialogWithCancel(this.fragmentActivity.getSupportFragmentManager(),
                        this.getString(ResourceIds2.deleteDialogTitle),
                        String.format(Locale.getDefault(), this.getString(ResourceIds2.deleteDialogMessage), name),
                        this::onDeleteDialogResult,
                        57,
                        ResourceIds2.deleteDialogCancel,
                        ResourceIds2.deleteDialogConfirm
                );
    }

    @Subscribe
    public void subscribeToRulesUpdatedEvent(RulesUpdatedEvent event) {
        // Arrives only while resumed; any rules update ends the screen through the presenter.
        this.presenter.finishScreen();
    }

    @Override
    public void showOption(ListItem item) {
        this.detailAdapter.replaceItem(item);
    }

    @Override
    public void showNoResults() {
        snackBar = SnackBarWrapper.make(this.getString(ResourceIds2.noResultsSnackMessage),
                SnackBarWrapper.SnackBarDuration.SHORT,
                fragmentActivity,
                SnackBarWrapper.SnackBarType.ERROR,
                1,
                binding.scrollView,
                layoutConfiguration.isTabletLayout()
        ).build();
        snackBar.show();
    }

    @Override
    public void showRangeSensor(DeviceItem deviceItem, String message) {
        this.utils.getAppDialogController().showRangeSensorStateDialog(this.fragmentActivity.getSupportFragmentManager(), this, this, deviceItem, message);
    }

    @Override
    public void setEnabled(String id, boolean enable) {
        this.presenter.showHeatingProfileSelection(id, enable);
    }

    @Override
    public void onDayChanged(Schedule schedule) {
        // Picker results such as onDayChanged, onStateSelected and onActionOptionSelected are
        // passed straight to the presenter's change methods.
        this.presenter.changeTimeState(schedule);
    }

    @Override
    public void onStateSelected(String id, State state) {
        this.presenter.changeTriggerState(id, state);
    }

    @Override
    public void showIcon(String id, boolean enabled) {
        // showIcon and showStatus open different sheets with the same arguments, with this
        // fragment as the listener.
        this.utils.getAppDialogController().showAutomationMessage(this.fragmentActivity.getSupportFragmentManager(), this, id, enabled);

    }

    @Override
    public void showStatus(String id, boolean enabled) {
        this.utils.getAppDialogController().showAutomationSceneSheet(this.fragmentActivity.getSupportFragmentManager(), this, id, enabled);
    }

    @Override
    public void showPairDialog(String body, String title) {
        this.showChildFragment(
                this.utils.getAppDialogController().createSceneDeviceDetailsFragment(
                        title,
                        null,
                        null,
                        null,
                        body,
                        () -> this.onSendRetry(),
                        this,
                        false
                )
        );
    }

    @Override
    public void onActionOptionSelected(String id, ActionOption actionOption) {
        this.presenter.updateRangeValue(id, actionOption);
    }

    @Override
    public void showMessageText(String message) {
        this.utils.getAppDialogController().showAutomationsActionSelection(this.fragmentActivity.getSupportFragmentManager(), message, true, this, layoutConfiguration.isTabletLayout());
    }

    @Override
    public void showWarningText(String text) {
        binding.nameInput.setText(text);
    }

    @Override
    public void showOptionDetail(ListItem item) {
        this.summaryAdapter.replaceItem(item);
    }

    // Gives the anonymous adapter callbacks access to the view binding.
    static DeviceDetailBinding getBinding(AutomationsSummaryFragment fragment) {
        return fragment.binding;
    }
}
