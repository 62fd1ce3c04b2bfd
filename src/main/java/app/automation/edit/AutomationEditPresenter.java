/*
 * Drives the automation editing screen by reading and changing the automation held in the
 * inherited repository state, then pushing the results to the view. When operands are dragged,
 * grouped or given a new operator, it also rebuilds the entry rule's condition tree.
 * setAutomationId must run first: it decides between editing and creating, and it snapshots a copy
 * that back handling later compares against to decide whether to discard the draft. Loads,
 * deletions and saves run as Rx streams, and each disposable goes into the shared
 * compositeDisposable. The pendingDetailsScreen flag tracks a tablet details pane, and several
 * handlers clear it and reset the view. isSaving suppresses back handling while a save runs.
 */
package app.automation.edit;

import io.reactivex.schedulers.Schedulers;
import automation.AutomationValidationResult;
import automation.AutomationValidator;

import app.automation.trigger.BaseTriggerPresenter;
import app.automation.trigger.TriggerScreenResolver;

import app.automation.rules.AutomationCleanupUseCase;
import app.automation.rules.AutomationExistenceChecker;
import app.automation.rules.AutomationStateUseCase;

import app.automation8.AutomationBaseRule;
import app.automation8.AutomationEntryRule;
import app.automation8.AutomationRule2;

import app.schedule2.Schedule;

import app.automation9.AutomationMapper2;

import app.automation.items.AutomationListLoader;
import app.automation.items.AutomationCopier;
import app.automation.items.AutomationProfileItemMapper;
import app.automation.items.DeviceItemMapper;
import app.automation.items.HeatingItemMapper;
import app.automation.items.SceneItemMapper;
import app.automation.items.TimingItemsBuilder;

import app.devices.values.DeviceResolver;

import app.items.ListItem;

import app.remote.scene.DeviceListItem;

import app.devicemodel.action.ActionOption;

import resources.ResourceIds;

import trigger.mapping.HomeStateMapper2;
import trigger.mapping.StateTriggerMapper;
import trigger.mapping.TimeTriggerMapper;
import trigger.mapping.TriggerComparator;
import trigger.mapping.TriggerItemMapper;
import trigger.mapping.TriggerMapper;

import analytics.HomeStateManager;
import analytics.RuleEditor;

import automation.rules.ConditionGroup;
import automation.rules.ConditionNode;
import automation.rules.DeviceItem;
import automation.rules.Operator;
import automation.rules.StateValue;

import remotecontrol.settings.TimedAction;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.automations.actions.heating.AutomationSelectHeatingProfileFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.tracking.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import androidx.fragment.app.Fragment;

/**
 * Implements ScreenView itself, so the public handlers below are overrides of that interface.
 * Every result goes out through view(), which is typed as the ProfileScreenView parameter.
 */
public final class AutomationEditPresenter extends BaseTriggerPresenter<ProfileScreenView> implements ScreenView {

    private static final Logger logger = LoggerFactory.getLogger(AutomationEditPresenter.class);

    /**
     * isSaving is set at the start of onDoneClicked and cleared on every exit path: validation
     * failure, parse failure, save result and save error. showSnackbar returns early while it is
     * true. isEditing is fixed by setAutomationId and is true only when an id was passed. It
     * selects update or create in onDoneClicked, gates finishScreen, and its negation tells
     * clearState whether the automation was new.
     */
    private boolean isSaving, isEditing;

    /**
     * Copy of the repository state taken at the end of setAutomationId. showSnackbar compares the
     * current automation against it with equals to tell whether anything changed.
     */
    private AutomationRule2 originalAutomation;

    private final AutomationProfileItemMapper triggerProvider;
    private final TimingItemsBuilder actorsProvider;
    /**
     * Used only in onDoneClicked, where a null toAutomation result aborts the save with a parse
     * error.
     */
    private final AutomationMapper2 ruleSaver;
    /**
     * The TriggerItemMapper argument, kept apart from the TriggerMapper that goes to the
     * superclass. setRefreshing uses it to turn the entry condition group into list items.
     */
    private final TriggerItemMapper triggerMapper;
    private final AutomationCleanupUseCase afterwardsRepository;
    /**
     * Its exists result for the current automationId is handed to onDeleteResult.
     */
    private final AutomationExistenceChecker deleteRepository;
    /**
     * observeDisabled serves the update of an edited automation and observeEnabled the save of a
     * new one. Both emit a boolean that onSaveResult handles.
     */
    private final AutomationStateUseCase saveRepository;
    private final HeatingItemMapper messageDeviceProvider;
    private final DeviceItemMapper stateRepository;
    /**
     * loadItems(false) feeds the actor list, loadItems(true) feeds the off-actor list for ELSE
     * rules, and loadAll feeds showSpinner.
     */
    private final AutomationListLoader actorsRepository;
    private final SceneItemMapper offActorsProvider;
    private final AutomationValidator validator;
    private final Tracker tracker;
    private final AutomationCopier automationCopier;

    /**
     * Forwards eleven collaborators to the superclass and stores the rest. layoutConfiguration,
     * postScheduler and settingsRepository appear here in a different position from where they
     * land in the super call.
     */
    AutomationEditPresenter(HomeStateManager automationManager, AutomationMapper2 ruleSaver, TriggerMapper triggerMapper,
                            StateTriggerMapper operandRepository, HomeStateMapper2 homeStateRepository, TimeTriggerMapper timeStateRepository, TriggerComparator operandSerializer, RuleEditor ruleEditor, Utils prefs,
                            TriggerItemMapper triggerMapper2,
                            AutomationValidator validator,
                            LayoutConfiguration layoutConfiguration,
                            TimingItemsBuilder actorsProvider,
                            DeviceResolver settingsRepository,
                            SceneItemMapper offActorsProvider,
                            AutomationProfileItemMapper triggerProvider,
                            HeatingItemMapper messageDeviceProvider,
                            AutomationListLoader actorsRepository,
                            DeviceItemMapper stateRepository,
                            TriggerScreenResolver postScheduler,
                            AutomationExistenceChecker deleteRepository,
                            AutomationStateUseCase saveRepository,
                            AutomationCleanupUseCase afterwardsRepository,
                            AutomationCopier automationCopier,
                            Tracker tracker) {

        super(automationManager, triggerMapper, operandRepository, homeStateRepository, timeStateRepository, operandSerializer, ruleEditor, prefs, layoutConfiguration,  postScheduler, settingsRepository);
        this.ruleSaver = ruleSaver;
        this.triggerMapper = triggerMapper2;
        this.validator = validator;
        this.actorsProvider = actorsProvider;
        this.offActorsProvider = offActorsProvider;
        this.triggerProvider = triggerProvider;
        this.messageDeviceProvider = messageDeviceProvider;
        this.actorsRepository = actorsRepository;
        this.stateRepository = stateRepository;
        this.deleteRepository = deleteRepository;
        this.saveRepository = saveRepository;
        this.afterwardsRepository = afterwardsRepository;
        this.automationCopier = automationCopier;
        this.tracker = tracker;
    }

    /**
     * Returns without doing anything when there is no current automation. Otherwise it calls
     * showRetry. Only for rules of kind ELSE does it also load the off actors and pass them to
     * showOffActors. Load errors are only logged, and the subscription is tracked so it is
     * disposed with the others.
     */
    @Override
    public void showPlaceholder() {
        AutomationRule2 automation = automationRepository.getState();

        if (automation != null) {
            view().showRetry();

            if (automation.getKind() == AutomationRule2.RuleType.ELSE) {
                Disposable disposable = actorsRepository.loadItems(true)
                        .subscribe(this::showOffActors, e -> logOffActorsLoadError(e));

                compositeDisposable.add(disposable);
            }
        }
    }

    @Override
    public void navigateBack() {
        view().showToast(automationId);
    }

    @Override
    public void showDetailView() {
        view().showDetailView(automationId);
    }

    @Override
    public void showMessageText() {
        view().showMessageText(automationId);
    }

    @Override
    public void showStatus(String title, boolean isVisible) {
        view().showStatus(title, isVisible);
    }

    /**
     * Sets the header and resets pending tablet state, then routes the operand to one of three
     * dialog helpers. Ids that stateRepository reports as supported devices go to
     * showDeviceOperand. Any other id goes to showTimeOperand on tablets, which also marks a
     * details pane as pending, and to showStateOperand on phones.
     */
    @Override
    public void showMessage(String message, boolean isSelected) {
        view().showHeader(message);
        resetPendingTablet();

        if (stateRepository.isSupportedDevice(message)) {
            showDeviceOperand(message, isSelected);
        } else {
            if (isTablet) {
                pendingDetailsScreen = true;
                showTimeOperand(message, isSelected);
            } else {
                showStateOperand(message, isSelected);
            }
        }
    }

    /**
     * With a tablet details pane pending, it restores the automation through
     * restoreCurrentAutomation, clears the flag, and resets loading, hint and header. Without one
     * it only calls hideLoading. It is also the close callback of the heating profile fragment.
     */
    @Override
    public void closeDetails() {
        if (pendingDetailsScreen) {
            restoreCurrentAutomation();
            pendingDetailsScreen = false;
            view().showLoading();
            view().showHint(null);
            view().showHeader(null);
        } else {
            view().hideLoading();
        }
    }

    /**
     * Resets pending tablet state and reloads only the off actors.
     */
    @Override
    public void reloadOffActors() {
        resetPendingTablet();
        showPlaceholder();
    }

    /**
     * Full reload in this order: rebuild the trigger list, load the actors, then load the off
     * actors. The pending tablet state is reset beforehand.
     */
    @Override
    public void reloadAll() {
        resetPendingTablet();
        setRefreshing(true);
        showContent();
        showPlaceholder();
    }

    /**
     * Closes a pending details pane without restoring the automation, unlike closeDetails. It then
     * reloads actors and off actors, and rebuilds the triggers last.
     */
    @Override
    public void reloadScreen() {
        if (pendingDetailsScreen) {
            pendingDetailsScreen = false;
            view().showLoading();
            view().showHint(null);
        }
        showContent();
        showPlaceholder();
        setRefreshing(true);
    }

    /**
     * Asks whether the automation with the current id exists and passes the Boolean to
     * onDeleteResult. Errors are only logged.
     */
    @Override
    public void deleteRule() {
        Disposable disposable = deleteRepository.exists(automationId)
                .subscribe(this::onDeleteResult, e -> logDeleteRuleError(e));

        compositeDisposable.add(disposable);
    }

    /**
     * Creates the heating profile fragment with closeDetails as its close callback and
     * onHeatingProfileSelected as its selection callback. On tablets the fragment opens in the
     * details pane and the pane is marked pending. On phones it replaces the current fragment.
     */
    @Override
    public void showHeatingProfileSelection(String deviceId, boolean isSelected) {
        resetPendingTablet();
        AutomationSelectHeatingProfileFragment fragment = AutomationSelectHeatingProfileFragment.Companion.newInstance(deviceId, isSelected,
                this::closeDetails, (message, event) -> onHeatingProfileSelected(message, (boolean) event));
        if (isTablet) {
            pendingDetailsScreen = true;
            view().showHeader(deviceId);
            view().showFragment(fragment);
        } else {
            view().replaceFragment(fragment);
        }
    }

    /**
     * Every method of the returned view has an empty body, so any call made through this view has
     * no effect.
     */
    @Override
    protected ProfileScreenView nullView() {
        return new ProfileScreenView() {
            @Override
            public void showHomeState(String automationId) {

            }

            @Override
            public void showMultipleSelection(DeviceModel device, String automationId, State state, String actionName, boolean isTablet) {

            }

            @Override
            public void onDayChanged(Schedule schedule) {

            }

            @Override
            public void showPageCount(int pageCount) {

            }


            @Override
            public void showSelectedPage(int pageNumber) {

            }

            @Override
            public void showItems(List<DeviceListItem> items) {

            }

            @Override
            public void showEmptyList() {

            }

            @Override
            public void showDetail(ListItem listItem) {

            }

            @Override
            public void hideDetail() {

            }

            @Override
            public void showSubtitle(String title) {

            }

            @Override
            public void showLuxSensor(DeviceItem smartHomeDevice, String feature) {

            }

            @Override
            public void showBanner(String message, boolean isVisible, String icon) {

            }

            @Override
            public void showDialogMessage(String title, String message) {

            }

            @Override
            public void highlightItem(String actionId) {

            }

            @Override
            public void showEmptyMessage() {

            }

            @Override
            public void clearItems() {

            }

            @Override
            public void dismissDialog() {

            }

            @Override
            public void showFilters(List<ListItem> filters) {

            }

            @Override
            public void hideFilters() {

            }

            @Override
            public void showConfirmDialog(String triggerId, String triggerName) {

            }

            @Override
            public void showDatePicker() {

            }

            @Override
            public void showTimePicker() {

            }

            @Override
            public void showHint(String message) {

            }

            @Override
            public void showRefreshing() {

            }

            @Override
            public void showTriggerSaved(ListItem selectedAutomation) {

            }

            @Override
            public void showGeofenceSensor(DeviceItem smartHomeDevice) {

            }

            @Override
            public void showLuxSensorTablet(DeviceItem smartHomeDevice, String feature) {

            }

            @Override
            public void showHistory(List<DeviceListItem> items) {

            }

            @Override
            public void showGeofenceDetailsTablet(DeviceItem smartHomeDevice) {

            }

            @Override
            public void showFragment(Fragment fragment) {

            }

            @Override
            public void hideFragment() {

            }

            @Override
            public void showTimeState(String triggerId, String triggerName) {

            }

            @Override
            public void showAlertDialog(String title, String message) {

            }

            @Override
            public void showDetailView(String item) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void showRetry() {

            }

            @Override
            public void showOffline() {

            }


            @Override
            public void showOnline() {

            }

            @Override
            public void refreshScreen() {

            }

            @Override
            public void showErrorState() {

            }

            @Override
            public void hideErrorState() {

            }

            @Override
            public void showNotification(String title, String message) {

            }

            @Override
            public void replaceFragment(Fragment fragment) {

            }

            @Override
            public void showSimpleSensor(DeviceItem smartHomeDevice) {

            }

            @Override
            public void showContact(DeviceListItem smartHomeDevice) {

            }

            @Override
            public void showTimeStateTablet(String triggerId, String triggerName) {

            }


            @Override
            public void showUrl(String s) {

            }

            @Override
            public void showError(Throwable e) {

            }

            @Override
            public void showHeader(String title) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void showToast(String title) {

            }

            @Override
            public void openSettings() {

            }

            @Override
            public void closeScreen() {

            }

            @Override
            public void showSummary() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showRangeSensor(DeviceItem smartHomeDevice, String feature) {

            }

            @Override
            public void showPrompt(String triggerId, String triggerName) {

            }

            @Override
            public void showSuccess() {

            }

            @Override
            public void showBadge(String icon, boolean isVisible) {

            }

            @Override
            public void showSelectedContact(DeviceListItem item) {

            }

            @Override
            public void showEmptyView() {

            }

            @Override
            public void showRationale() {

            }

            @Override
            public void showContactDetail(DeviceListItem smartHomeDevice) {

            }

            @Override
            public void showCaption(String message) {

            }

            @Override
            public void showOption(ListItem item) {

            }

            @Override
            public void showNoResults() {

            }

            @Override
            public void showRangeSensorTablet(DeviceItem smartHomeDevice, String feature) {

            }



            @Override
            public void showIcon(String icon, boolean isVisible) {

            }

            @Override
            public void showStatus(String status, boolean isVisible) {

            }

            @Override
            public void showPairDialog(String triggerId, String triggerName) {

            }


            @Override
            public void showMessageText(String message) {

            }

            @Override
            public void showWarningText(String message) {

            }

            @Override
            public void showOptionDetail(ListItem listItem) {

            }
        };

    }

    /**
     * This method and the two state-change overrides after it delegate to the superclass and then
     * rebuild the trigger list with setRefreshing(true), so the change shows at once.
     */
    @Override
    public void changeTriggerState(String name, State operand) {
        super.changeTriggerState(name, operand);
        setRefreshing(true);
    }

    @Override
    public void changeHomeState(StateValue operand) {
        super.changeHomeState(operand);
        setRefreshing(true);
    }

    @Override
    public void changeTimeState(Schedule timer) {
        super.changeTimeState(timer);
        setRefreshing(true);
    }

    /**
     * Has the scene mapper update the item for deviceType in the current automation, passing true
     * as the first SceneParams argument. A selected item is shown through showContactDetail and an
     * unselected one through showContact.
     */
    @Override
    public void showAlert(String deviceType, String triggerValue, boolean selected) {
        AutomationRule2 automation = automationRepository.getState();
        SceneItemMapper.SceneParams params =
                new SceneItemMapper.SceneParams(true, selected, deviceType, automation, triggerValue);
        DeviceListItem trigger = offActorsProvider.updateItem(params);
        if (selected) {
            view().showContactDetail(trigger);
        } else {
            view().showContact(trigger);
        }
    }


    /**
     * Same pattern as showAlert, but with the heating mapper and the fixed device id
     * "message_device_id". A selected item goes to showOption and any other to showDetail.
     * Afterwards a pending details pane is closed.
     */
    @Override
    public void showWarning(String message, boolean isSelected) {
        AutomationRule2 automation = automationRepository.getState();
        HeatingItemMapper.HeatingParams params =
                new HeatingItemMapper.HeatingParams(true, isSelected, "message_device_id", automation, message);

        DeviceListItem trigger = messageDeviceProvider.updateItem(params);
        if (isSelected) {
            view().showOption(trigger);
        } else {
            view().showDetail(trigger);
        }

        // riportiamo l'interfaccia sullo stato precedente ai dettagli
        if (pendingDetailsScreen) {
            pendingDetailsScreen = false;
            view().showLoading();
        }
    }

    /**
     * Builds the editor item for deviceName through TimingItemsBuilder.createEditor. The selected
     * flag picks between showSelectedContact and showOptionDetail.
     */
    @Override
    public void updateSwitch(boolean isSelected, String deviceName) {
        AutomationRule2 automation = automationRepository.getState();
        TimingItemsBuilder.TimingArgs params =
                new TimingItemsBuilder.TimingArgs(true, isSelected, deviceName, automation);
        DeviceListItem offActor = actorsProvider.createEditor(params);
        if (isSelected) {
            view().showSelectedContact(offActor);
        } else {
            view().showOptionDetail(offActor);
        }
    }

    /**
     * Does nothing while creating. For an existing automation it watches for that automation's
     * removal, subscribed on the io scheduler and observed on the Android main thread. Each
     * emission reaches onActorsLoaded, which calls showSummary whatever the list holds.
     */
    @Override
    public void finishScreen() {
        if (!isEditing) {
            return;
        }

        Disposable disposable = afterwardsRepository.watchForAutomationRemoval(automationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onActorsLoaded, e -> logDeleteSubscribeError(e));

        compositeDisposable.add(disposable);
    }

    /**
     * Resets pending tablet state and shows a banner with automationId. The caption is passed as
     * the third argument and isVisible is passed through.
     */
    @Override
    public void showInfo(String caption, boolean isVisible) {
        resetPendingTablet();
        view().showBanner(automationId, isVisible, caption);
    }

    /**
     * Stores the given text as the current automation's description. A null repository state
     * throws here.
     */
    @Override
    public void showTitle(String existingTitle) {
        AutomationRule2 automation = automationRepository.getState();
        automation.setDescription(existingTitle);
    }

    /**
     * showPageCount(50) runs in both branches. A null id means creating: a new state is created in
     * the repository and its name becomes automationId. Otherwise the automation already in the
     * repository state is shown and its name replaces automationId. In both cases the snapshot is
     * taken afterwards, so it reflects the automation that has just been set up.
     */
    @Override
    public void setAutomationId(String id) {
        view().showPageCount(50);
        if (id == null) {
            isEditing = false;

            view().showTimePicker();
            loadCurrentAutomation();
        } else {
            isEditing = true;

            view().hideDetail();
            // Reads the repository state. If that state is null, showAutomation shows the summary
            // instead.
            showAutomation(automationRepository.getState());
        }

        // salviamo una copia della automazione per poterla ripristinare se necessario
        originalAutomation = automationCopier.copyAutomation(automationRepository.getState());
    }

    /**
     * Loads the actor list with loadItems(false) and passes it to showActors. Errors are only
     * logged.
     */
    @Override
    public void showContent() {
        Disposable disposable = actorsRepository.loadItems(false)
                .subscribe(this::showActors, e -> logActorsLoadError(e));

        compositeDisposable.add(disposable);
    }

    /**
     * Shows the empty view for an empty list and the list itself otherwise.
     */
    private void showTriggers(List<ListItem> items) {
        if (items.isEmpty()) {
            view().showEmptyView();
        } else {
            view().showFilters(items);
        }
    }

    /**
     * Moves one operand out of child's rule into fromRule, which receives it, and removes its id
     * from the source rule's tags, which hold the operand order. The id decides the kind of
     * operand: the home state id moves the home state, ids starting with time_state_ move a
     * Schedule out of the actions, and anything else moves a DeviceItem out of the devices. It
     * returns without change when either rule is null.
     */
    private void removeOperandFromRule(String deviceId, ConditionNode child, automation.rules.AutomationRule2 fromRule) {
        automation.rules.AutomationRule2 parentRule = child.getRule();
        if (parentRule == null || fromRule == null) {
            return;
        }
        // equalsIgnoreCase lets "HOME_STATE_ID" match. The time prefix test below uses startsWith
        // and is case-sensitive, so "TIME_STATE_1" falls through to the device branch.
        if (deviceId.equalsIgnoreCase("home_state_id")) {
            fromRule.setState(stateHelper.getHomeState(child));

            parentRule.setState(null);
            parentRule.getTags().remove("home_state_id");
        } else if (deviceId.startsWith("time_state_")) {
            // The Schedule's name, not deviceId, is the tag removed from the source rule. In the
            // device branch the tag removed is the device's uuid.
            final Schedule time = stateHelper.findStateIn(deviceId, child);
            fromRule.addAction(time);

            parentRule.getActions().remove(time);
            parentRule.getTags().remove(time.getName());
        } else {
            DeviceItem action = stateHelper.findActionIn(deviceId, child);
            fromRule.addDevice(action);

            parentRule.getDevices().remove(action);
            parentRule.getTags().remove(action.getUuid());
        }
    }

    /**
     * Rebuilds the trigger list from the current automation's entry rule. The entry rule's
     * triggers are copied into the inherited items field first. The condition group is then mapped
     * to items through Observable.just, which runs synchronously on subscribe, and passed to
     * showTriggers. Without a group it shows the empty view. Without an automation or an entry
     * rule it shows the summary.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        AutomationRule2 automation = automationRepository.getState();

        if (automation != null && automation.getEntryRule() != null) {
            AutomationEntryRule trigger = automation.getEntryRule();
            // impostiamo la variabile "items" della classe padre prima di
            // costruire la lista di trigger
            items = trigger.getTriggers();
            ConditionGroup group = trigger.getTriggerEntryExpression();
            if (group != null) {
                Disposable disposable = Observable.just(group)
                        .map(triggerMapper::buildItems)
                        .subscribe(this::showTriggers, e -> logTriggersLoadError(e));

                compositeDisposable.add(disposable);
            } else {
                // nessun operando impostato
                view().showEmptyView();
            }
        } else {
            view().showSummary();
        }
    }

    /**
     * Either closes a pending details pane or reloads actors and off actors, never both. A pane
     * close here does not restore the automation.
     */
    @Override
    public void refreshData() {
        if (pendingDetailsScreen) {
            pendingDetailsScreen = false;
            view().showLoading();
            view().showHint(null);
        } else {
            showContent();
            showPlaceholder();
        }
    }

    /**
     * Back handling. It is ignored while a save runs. A pending tablet pane is closed after the
     * automation is restored. Otherwise an automation equal to the snapshot is discarded at once
     * and a changed one leads to showRefreshing. Any exception in the comparison, such as from a
     * null current state, also discards the automation.
     */
    @Override
    public void showSnackbar() {
        if (isSaving) {
            return;
        }

        if (pendingDetailsScreen) {
            restoreCurrentAutomation();
            pendingDetailsScreen = false;
            view().showLoading();
            view().showHint(null);
            view().showHeader(null);
        } else {
            try {
                AutomationRule2 automation = automationRepository.getState();
                // nessuna modifica rispetto alla copia salvata: scartiamo subito la automazione corrente
                if (automation.equals(originalAutomation)) {
                    removeCurrentAutomation();
                } else {
                    view().showRefreshing();
                }
            } catch (Exception e) {
                logger.error("Cannot restore previous automation", e);
                removeCurrentAutomation();
            }
        }
    }

    /**
     * Only the positive button discards the current automation. Every other button leaves it
     * untouched.
     */
    @Override
    public void onButtonClicked(GenericDialogListener.ButtonType buttonType) {
        if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
            removeCurrentAutomation();
        }
    }

    // sposta l'operando in un nuovo gruppo OR inserito accanto al gruppo di destinazione
    @Override
    public void groupOperand(String operandId, String sourceId, String targetId, boolean before, boolean isMultiple) {
        // Runs only when isMultiple is true. In order, it finds the source node, builds an OR node
        // holding the operand taken from the source rule, and inserts that node next to the
        // target. It then drops the source if it is no longer active, gives the new node the group
        // operator when it holds one condition, and moves the operand id from the source tags to
        // the new rule's tags.
        if (!isMultiple) {
            return;
        }

        AutomationRule2 automation = automationRepository.getState();
        if (automation != null && automation.getEntryRule() != null) {
            AutomationEntryRule trigger = automation.getEntryRule();
            if (trigger == null) {
                return;
            }

            ConditionGroup group = trigger.getTriggerEntryExpression();
            if (group == null) {
                return;
            }

            List<ConditionNode> items = group.getConditions();
            if (items == null) {
                return;
            }

            ConditionNode source = stateHelper.findRuleById(sourceId, items);
            if (source == null) {
                return;
            }

            ConditionNode orOperand = createOrOperand(operandId, source);
            // When the target equals the source, compared ignoring case, the new node is placed
            // beside the source itself. Insertion runs before removeIfEmpty so the source is still
            // in the list to anchor the position. For example, with items [A, B], source A, target
            // B and before false, the list becomes [A, B, N], and A is removed only if it is left
            // inactive.
            insertOperand(!sourceId.equalsIgnoreCase(targetId) ? targetId : sourceId, before, orOperand, items);
            removeIfEmpty(source, items, group);
            updateOperandType(orOperand, group, orOperand.getRule());
            source.getRule().getTags().remove(operandId);
            // Records the operand id in the new rule's tags. moveOperand and removeOperandFromRule
            // treat that list as the operand order.
            orOperand.getRule().getTags().add(operandId);
            setRefreshing(true);
        }
    }

    // sposta l'operando all'interno dello stesso gruppo o verso un altro gruppo
    @Override
    public void moveOperandBetweenGroups(String operandId, String sourceId, String targetId, String beforeOperandId, boolean isMultiple) {
        // Runs only when isMultiple is true. When source and target match, compared ignoring case,
        // it only reorders the operand id inside that rule's tags so that it sits before
        // beforeOperandId. Otherwise it moves the operand into the target rule, removes an emptied
        // source, aligns the operators, and places the id in the target tags. The trigger list is
        // rebuilt only when the group has at least one node.
        if (!isMultiple) {
            return;
        }

        AutomationRule2 automation = automationRepository.getState();
        if (automation != null && automation.getEntryRule() != null) {
            ConditionGroup group = automation.getEntryRule().getTriggerEntryExpression();
            if (group == null) {
                return;
            }

            List<ConditionNode> items = group.getConditions();
            if (items != null && !items.isEmpty()) {
                if (sourceId.equalsIgnoreCase(targetId)) {
                    ConditionNode source = stateHelper.findRuleById(sourceId, items);
                    if (source == null) {
                        return;
                    }
                    moveOperand(operandId, beforeOperandId, source.getRule(), true);
                } else {
                    ConditionNode source = stateHelper.findRuleById(sourceId, items);
                    ConditionNode target = stateHelper.findRuleById(targetId, items);
                    if (source == null || target == null) {
                        return;
                    }
                    automation.rules.AutomationRule2 targetRule = target.getRule();
                    if (targetRule != null) {
                        // The count is taken before the operand arrives. For example, a target
                        // holding one device adopts the group operator now, and then grows to two
                        // conditions.
                        if (stateHelper.countConditions(targetRule.getState(), targetRule.getActions(), targetRule.getDevices()) == 1) {
                            target.setOperator(group.getOperator());
                        }
                        removeOperandFromRule(operandId, source, targetRule);
                        removeIfEmpty(source, items, group);
                        updateOperandOperator(group, target);
                        // Passing false skips removing the id from the target tags before
                        // inserting it. In this path removeOperandFromRule changed only the source
                        // rule's tags.
                        moveOperand(operandId, beforeOperandId, targetRule, false);
                    }
                }
                setRefreshing(true);
            }
        }
    }

    /**
     * Save flow. After showEmptyList, isSaving is set. A validation failure, or a null result from
     * toAutomation, clears isSaving and calls clearItems; the parse case also reports an error.
     * Edits go to updateAutomation. New automations first send a rule:create_rule tracking event
     * and then go to saveNewAutomation. Both end in onSaveResult or an error handler, and each of
     * those clears isSaving.
     */
    @Override
    public void onDoneClicked() {
        view().showEmptyList();
        isSaving = true;

        AutomationRule2 automation = automationRepository.getState();
        if (!validateAutomation(automation)) {
            isSaving = false;

            view().clearItems();
            return;
        }

        if (ruleSaver.toAutomation(automation) == null) {
            // impossibile effettuare il parsing della automazione
            isSaving = false;
            view().showError(new Throwable("Error parsing rule"));
            view().clearItems();
            return;
        }

        if (isEditing) {
            updateAutomation(automation);
        } else {
            tracker.getGlobalFlow().startEvent("rule:create_rule").send();

            saveNewAutomation(automation);
        }
    }

    /**
     * On tablets this marks a details pane as pending and uses showBadge. Phones use showIcon.
     * Both receive automationId and the visibility flag.
     */
    @Override
    public void showLabel(String title, boolean isVisible) {
        if (isTablet) {
            pendingDetailsScreen = true;
            view().showBadge(automationId, isVisible);
        } else {
            view().showIcon(automationId, isVisible);
        }
    }

    /**
     * Runs only when isMultiple is true. It sets the operator on the node whose id is operandId,
     * and if that node is the group's only one, the group takes the same operator. A null current
     * automation throws here, because only the entry rule is null-checked.
     */
    @Override
    public void showChoice(String operandId, Operator type, boolean isMultiple) {
        if (!isMultiple) {
            return;
        }

        AutomationRule2 automation = automationRepository.getState();
        AutomationEntryRule trigger = automation.getEntryRule();
        if (trigger == null) {
            return;
        }

        ConditionGroup group = trigger.getTriggerEntryExpression();
        if (group == null) {
            return;
        }

        List<ConditionNode> items = group.getConditions();
        ConditionNode leaf = stateHelper.findRuleById(operandId, items);
        if (leaf == null) {
            return;
        }

        leaf.setOperator(type);

        updateOperandOperator(group, leaf);
        setRefreshing(true);
    }

    /**
     * Runs only when isMultiple is true. It sets the group operator and copies it to every node
     * whose rule counts exactly one condition. For example, with kind AND, a node holding one
     * device becomes AND, while a node holding a device and a schedule keeps its own operator.
     */
    @Override
    public void showOptions(Operator kind, boolean isMultiple) {
        if (!isMultiple) {
            return;
        }

        AutomationRule2 automation = automationRepository.getState();
        if (automation == null) {
            return;
        }

        AutomationEntryRule trigger = automation.getEntryRule();
        if (trigger == null || trigger.getTriggerEntryExpression() == null) {
            return;
        }

        ConditionGroup group = trigger.getTriggerEntryExpression();
        group.setOperator(kind);

        List<ConditionNode> operands = group.getConditions();

        for (ConditionNode operand : operands) {
            automation.rules.AutomationRule2 operandRule = operand.getRule();
            if (stateHelper.countConditions(operandRule.getState(), operandRule.getActions(), operandRule.getDevices()) == 1) {
                operand.setOperator(kind);
            }
        }

        setRefreshing(true);
    }

    /**
     * An ELSE automation is turned back into IF and its follow-up parts are cleared. Any other
     * kind loads every actor with loadAll and passes them to showOffActors.
     */
    @Override
    public void showSpinner() {
        AutomationRule2 automation = automationRepository.getState();
        if (automation != null) {
            if (automation.getKind() == AutomationRule2.RuleType.ELSE) {
                resetElseAutomation(automation);
            } else {
                Disposable disposable = actorsRepository.loadAll()
                        .subscribe(this::showOffActors, e -> logAfterwardsLoadError(e));

                compositeDisposable.add(disposable);
            }
        }
    }

    /**
     * Shows the current automation's description as the caption. A null state throws here.
     */
    @Override
    public void hideLoading() {
        AutomationRule2 automation = automationRepository.getState();
        view().showCaption(automation.getDescription());
    }

    /**
     * Acts only on the positive button. DELAY mode removes the base rule delay and sets the kind
     * to IF before showPlaceholder runs, so showPlaceholder only calls showRetry and skips loading
     * off actors. Any other mode clears the entry rule duration and reloads the actors.
     * showOffline follows in both cases.
     */
    @Override
    public void onDialogButton(GenericDialogListener.ButtonType buttonType, TimedAction.TimerMode mode) {
        if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
            final AutomationRule2 rule = automationRepository.getState();
            if (mode == TimedAction.TimerMode.DELAY) {
                rule.getBaseRule().setDelay(null);

                rule.setKind(AutomationRule2.RuleType.IF);

                showPlaceholder();
            } else {
                rule.getEntryRule().setDuration(null);

                showContent();
            }

            view().showOffline();
        }
    }

    /**
     * isMultiple picks showPrompt over showDialogMessage. Both calls take automationId and the
     * operand name.
     */
    private void showDeviceOperand(String triggerOperandName, boolean isMultiple) {
        if (isMultiple) {
            view().showPrompt(automationId, triggerOperandName);
        } else {
            view().showDialogMessage(automationId, triggerOperandName);
        }
    }

    /**
     * isMultiple picks showAlertDialog over showNotification, both keyed by automationId.
     */
    private void showStateOperand(String deviceId, boolean isMultiple) {
        if (isMultiple) {
            view().showAlertDialog(automationId, deviceId);
        } else {
            view().showNotification(automationId, deviceId);
        }
    }

    /**
     * isMultiple picks showConfirmDialog over showPairDialog, both keyed by automationId.
     */
    private void showTimeOperand(String triggerName, boolean isMultiple) {
        if (isMultiple) {
            view().showConfirmDialog(automationId, triggerName);
        } else {
            view().showPairDialog(automationId, triggerName);
        }
    }


    /**
     * Creates a fresh state in the repository and adopts its name as automationId, so later
     * deletes and saves refer to this new automation.
     */
    private void loadCurrentAutomation() {
        AutomationRule2 automation = automationRepository.createState();

        automationId = automation.getName();

        view().showSubtitle(automation.getDescription());
    }

    /**
     * The kind becomes IF in every case. Actors, delay, duration, message and scenes are cleared
     * only when both the entry rule and the base rule exist. After that it calls showRetry and
     * reloads the actors.
     */
    private void resetElseAutomation(AutomationRule2 currentAutomation) {
        currentAutomation.setKind(AutomationRule2.RuleType.IF);
        final AutomationEntryRule tr = currentAutomation.getEntryRule();
        final AutomationBaseRule af = currentAutomation.getBaseRule();

        if (tr != null && af != null) {
            af.setActors(new ArrayList<>());
            af.setDelay(null);

            tr.setDuration(null);
            af.setMessage(null);
            af.setScenes(new ArrayList<>());
        }

        view().showRetry();

        showContent();
    }


    /**
     * Maps each validation result to exactly one view call and returns true only for
     * AUTOMATION_OK. The garden irrigation limit, and any result not listed here, pass a resource
     * id to showSelectedPage.
     */
    private boolean validateAutomation(AutomationRule2 selectedAutomation) {
        AutomationValidationResult result = validator.validate(selectedAutomation);
        switch (result) {
            case AUTOMATION_OK:
                return true;
            case AUTOMATION_NAME_LENGTH_ERROR:
                view().openSettings();
                return false;
            case AUTOMATION_NAME_ERROR:
                view().showSuccess();
                return false;
            case AUTOMATION_NAME_UNIQUE_ERROR:
                view().showEmptyMessage();
                return false;
            case AUTOMATION_TRIGGER_ACTORS_MISSING_ERROR:
                view().showProgress();
                return false;
            case AUTOMATION_TRIGGER_MISSING_ERROR:
                view().showOnline();
                return false;
            case AUTOMATION_ACTORS_MISSING_ERROR:
                view().showNoResults();
                return false;
            case AUTOMATION_HAS_DURATION_NO_OFF_ACTORS:
                view().showRationale();
                return false;
            case AUTOMATION_HAS_DELAY_NO_OFF_ACTORS:
                view().showDatePicker();
                return false;
            case AUTOMATION_GARDEN_MAX_IRRIGATION_EXCEEDED:
                view().showSelectedPage(ResourceIds.garden_max_irrigation_exceeded);
                return false;
            default:
                view().showSelectedPage(ResourceIds.automation_generic_error);
                return false;
        }
    }

    /**
     * closeScreen is called on every emission. showHistory is called only when the list holds
     * items.
     */
    private void showOffActors(List<DeviceListItem> items) {
        view().closeScreen();

        if (!items.isEmpty()) {
            view().showHistory(items);
        }
    }

    /**
     * An empty actor list triggers refreshScreen and a non-empty one is shown through showItems.
     */
    private void showActors(List<DeviceListItem> items) {
        if (items.isEmpty()) {
            view().refreshScreen();
        } else {
            view().showItems(items);
        }
    }

    /**
     * A null automation shows the summary. Otherwise its name becomes automationId and its
     * description is shown as warning text.
     */
    private void showAutomation(AutomationRule2 existing) {

        if (existing == null) {
            view().showSummary();
        } else {
            automationId = existing.getName();
            view().hideErrorState();
            view().showWarningText(existing.getDescription());
        }
    }

    /**
     * Only a true result changes the view, showing the error state and then the summary. False
     * does nothing.
     */
    private void onDeleteResult(Boolean isDeleted) {
        if (isDeleted) {
            view().showErrorState();
            view().showSummary();
        }
    }

    /**
     * Clears isSaving before delegating to the inherited onLoadError, so back handling works again
     * after a failed update.
     */
    private void onUpdateError(Throwable throwable) throws Exception {
        isSaving = false;
        onLoadError(throwable);
    }

    /**
     * Saves an edited automation through observeDisabled, using the inherited rxUtils async
     * transformer.
     */
    private void updateAutomation(AutomationRule2 automationRule) {
        Disposable disposable = saveRepository.observeDisabled(automationRule)
                .compose(rxUtils.getAsyncObservableTransformer())
                .subscribe(this::onSaveResult, e -> onUpdateError(e));

        compositeDisposable.add(disposable);
    }

    /**
     * Ignores the emitted list and only shows the summary.
     */
    private void onActorsLoaded(List items) throws Exception {
        view().showSummary();
    }

    /**
     * Saves a new automation through observeEnabled, using the same transformer as
     * updateAutomation.
     */
    private void saveNewAutomation(AutomationRule2 automation) {
        Disposable disposable = saveRepository.observeEnabled(automation)
                .compose(rxUtils.getAsyncObservableTransformer())
                .subscribe(this::onSaveResult, e -> onSaveError(e));

        compositeDisposable.add(disposable);
    }

    /**
     * Every result clears isSaving. True calls hideFilters. False calls clearItems and
     * hideFragment.
     */
    private void onSaveResult(boolean result) {
        isSaving = false;
        if (result) {
            view().hideFilters();
        } else {
            view().clearItems();
            view().hideFragment();
        }
    }

    private void onSaveError(Throwable throwable) throws Exception {
        isSaving = false;
        onLoadError(throwable);
    }

    /**
     * Selection callback of the heating profile fragment. On tablets it keeps the details pane
     * pending and resets header and loading. On phones it only calls hideLoading. It then updates
     * the profile item. A selected profile reloads the off actors and shows contact detail;
     * otherwise the actors are reloaded and the contact is shown.
     */
    private void onHeatingProfileSelected(String message, boolean event) {
        if (isTablet) {
            pendingDetailsScreen = true;
            view().showHeader(null);
            view().showLoading();
        } else {
            view().hideLoading();
        }

        AutomationRule2 automation = automationRepository.getState();
        AutomationProfileItemMapper.AutomationProfileParams params =
                new AutomationProfileItemMapper.AutomationProfileParams(true, event, message, automation);

        DeviceListItem spaceItem = triggerProvider.updateItem(params);
        if (event) {
            showPlaceholder();
            view().showContactDetail(spaceItem);
        } else {
            showContent();
            view().showContact(spaceItem);
        }
    }

    /**
     * Gives the node the parent group's operator only when countConditions over the rule's state,
     * actions and devices returns exactly 1. Nodes with more conditions keep their own operator.
     */
    private void updateOperandType(ConditionNode leaf, ConditionGroup parent, automation.rules.AutomationRule2 childRule) {
        final int triggers = stateHelper.countConditions(childRule.getState(), childRule.getActions(), childRule.getDevices());
        if (triggers == 1) {
            leaf.setOperator(parent.getOperator());
        }
    }

    /**
     * A group left with a single node takes that node's operator, so the group and its only node
     * agree.
     */
    private void updateOperandOperator(ConditionGroup triggerGroup, ConditionNode leaf) {
        if (triggerGroup.getConditions().size() == 1) {
            triggerGroup.setOperator(leaf.getOperator());
        }
    }

    /**
     * Reorders ids in activeRule's tags. It optionally removes existing first, then inserts it
     * before child, or appends it when child is absent. For example, with tags [a, b, c], existing
     * c, child a and isMovingParent true, removing c gives [a, b], indexOf(a) is 0, and the result
     * is [c, a, b]. Null or empty tag lists are left untouched, and any list exception is logged
     * and swallowed.
     */
    private void moveOperand(String existing, String child, automation.rules.AutomationRule2 activeRule, boolean isMovingParent) {

        List<String> ids = activeRule.getTags();
        if (ids == null) {
            return;
        }

        try {
            if (ids.isEmpty()) {
                return;
            }

            if (isMovingParent) {
                ids.remove(existing);
            }

            int newIndex = ids.indexOf(child);
            if (newIndex < 0) {
                ids.add(existing);
            } else {
                ids.add(newIndex, existing);
            }
        } catch (Exception e) {
            logger.error("Cannot update operands position", e);
        }
    }

    /**
     * A node whose rule is still active stays in the list and gets its operator aligned with the
     * group. An inactive node is removed from the list. A node with no rule is left alone.
     */
    private void removeIfEmpty(ConditionNode leaf, List<ConditionNode> items, ConditionGroup triggerGroup) {
        automation.rules.AutomationRule2 leafRule = leaf.getRule();
        if (leafRule != null) {
            final boolean isLeafActive = stateHelper.isActive(leafRule);
            if (isLeafActive) {
                updateOperandType(leaf, triggerGroup, leafRule);
            } else {
                items.remove(leaf);
            }
        }
    }

    /**
     * Clears the repository state by the automation's name, passing true when the automation was
     * being created. Any failure, including a null state, is logged. showSummary runs in every
     * case through finally.
     */
    public void removeCurrentAutomation() {
        AutomationRule2 activeRule = automationRepository.getState();

        try {
            String automationName = activeRule.getName();
            automationRepository.clearState(automationName, !isEditing);
        } catch (Exception e) {
            logger.error("Cannot remove current automation", e);
        } finally {
            view().showSummary();
        }
    }

    /**
     * For example, with the destination at index 1, before puts the new node at 1 and shifts the
     * destination to 2, while after puts it at 2. An unknown destination leaves the list
     * unchanged.
     */
    private void insertOperand(String destinationId, boolean before, ConditionNode child, List<ConditionNode> items) {
        ConditionNode operand = stateHelper.findRuleById(destinationId, items);
        if (operand == null) {
            return;
        }

        final int idx = items.indexOf(operand);
        if (before) {
            items.add(idx, child);
        } else {
            items.add(idx + 1, child);
        }
    }


    /**
     * Builds an OR node named with a random UUID. It wraps a new rule that carries the same name
     * and receives the operand taken out of parent's rule.
     */
    private ConditionNode createOrOperand(String existing, ConditionNode parent) {
        ConditionNode parentLeaf = new ConditionNode();
        parentLeaf.setOperator(Operator.OR);
        parentLeaf.setName(UUID.randomUUID().toString());

        automation.rules.AutomationRule2 newChild = new automation.rules.AutomationRule2();
        newChild.setName(parentLeaf.getName());

        removeOperandFromRule(existing, parent, newChild);

        parentLeaf.setRule(newChild);

        return parentLeaf;
    }

    /**
     * These handlers only log load, delete and subscribe errors at debug level. The triggers
     * handler below logs at error level.
     */
    private static void logActorsLoadError(Throwable throwable) throws Exception {
        logger.debug("cannot load actors", throwable);
    }

    private static void logAfterwardsLoadError(Throwable throwable) throws Exception {
        logger.debug("cannot load afterwards ", throwable);
    }

    private static void logOffActorsLoadError(Throwable throwable) throws Exception {
        logger.debug("cannot load off actors", throwable);
    }


    private static void logDeleteRuleError(Throwable throwable) throws Exception {
        logger.debug("Cannot delete rule", throwable);
    }

    private static void logDeleteSubscribeError(Throwable throwable) throws Exception {
        logger.debug("Error subscribing to delete", throwable);
    }

    private static void logTriggersLoadError(Throwable throwable) throws Exception {
        logger.error("Cannot load triggers", throwable);
    }

}
