/*
 * Presents the trigger part of an automation being edited: it maps a chosen trigger name to a
 * screen, opens that screen on the view, and writes changed trigger, home-state and time values
 * back into the rule held by the repository. selectTrigger finds the device item by name in items,
 * asks TriggerScreenResolver for a ScreenType and calls the matching view method. The change
 * methods fetch the current AutomationRule2, update it through RuleEditor, refresh the entry rule
 * and hand a mapped, expanded ListItem to showTriggerSaved. On tablet layouts pendingDetailsScreen
 * records that a detail pane is open, and resetPendingTablet closes it before a save or a simple
 * screen.
 */
package app.automation.trigger;

import automation.rules.DeviceItem;

import analytics.HomeStateManager;
import analytics.RuleEditor;

import app.devices.values.DeviceResolver;
import app.items.ListItem;

import de.meldalio.smarthome.android.data.automations.triggers.RangeState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.automation8.AutomationRule2;
import app.devicemodel.action.ActionOption;
import app.schedule2.Schedule;

import automation.rules.StateValue;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import trigger.mapping.HomeStateMapper2;
import trigger.mapping.StateTriggerMapper;
import trigger.mapping.TimeTriggerMapper;
import trigger.mapping.TriggerComparator;
import trigger.mapping.TriggerMapper;

public abstract class BaseTriggerPresenter<V extends TriggerView> extends RxPresenter<V> implements TriggerPresenter<V> {

    private final Logger logger = LoggerFactory.getLogger(BaseTriggerPresenter.class);
    private final TriggerScreenResolver screenResolver;

    protected final HomeStateManager automationRepository;
    protected final TriggerMapper triggerUseCase;
    protected final StateTriggerMapper sensorUseCase;
    protected final HomeStateMapper2 homeStateUseCase;
    protected final TimeTriggerMapper timeStateUseCase;
    protected final TriggerComparator triggerStore;
    protected final DeviceResolver valueMapper;
    protected final RuleEditor stateHelper;

    /**
     * Read once from LayoutConfiguration in the constructor; it picks the tablet screen variants
     * and turns on list highlighting.
     */
    protected boolean isTablet;
    /**
     * True while a tablet detail pane opened here is showing; set by the tablet branches of
     * selectTrigger and updateRangeValue, and cleared only by resetPendingTablet.
     */
    protected boolean pendingDetailsScreen;
    /**
     * Passed to the time, home-state and multiple-selection screens; set through setAutomationId.
     */
    protected String automationId;
    /**
     * Searched by trigger name in selectTrigger, changeTriggerState and updateRangeValue; this
     * class reads it but never assigns it, so a subclass must fill it before those calls.
     */
    protected List<DeviceItem> items;

    public BaseTriggerPresenter(HomeStateManager repository, TriggerMapper triggerUseCase,
                                StateTriggerMapper sensorUseCase, HomeStateMapper2 homeStateUseCase,
                                TimeTriggerMapper timeTriggerUseCase, TriggerComparator triggerStore,
                                RuleEditor stateHelper, Utils utils,
                                LayoutConfiguration layoutConfiguration, TriggerScreenResolver screenResolver,
                                DeviceResolver valueMapper) {
        // The base presenter receives only the Rx helpers taken from Utils; Utils itself is not
        // kept.
        super(utils.getRxUtils());
        this.automationRepository = repository;
        this.triggerUseCase = triggerUseCase;
        this.sensorUseCase = sensorUseCase;
        this.homeStateUseCase = homeStateUseCase;
        this.timeStateUseCase = timeTriggerUseCase;
        this.triggerStore = triggerStore;
        this.stateHelper = stateHelper;
        this.isTablet = layoutConfiguration.isTabletLayout();
        this.valueMapper = valueMapper;
        this.screenResolver = screenResolver;
    }


    /**
     * Acts only when a tablet pane is pending: it clears the flag, shows loading and clears the
     * highlight. On phones, or with nothing pending, it does nothing, so callers may invoke it
     * freely.
     */
    protected void resetPendingTablet() {
        if (pendingDetailsScreen && isTablet) {
            pendingDetailsScreen = false;
            view().showLoading();
            view().highlightItem(null);
        }
    }

    protected void onLoadError(Throwable throwable) {
        logger.error("Error loading triggers state", throwable);
        view().showError(throwable);
    }

    /**
     * A NullPointerException from popState is logged and swallowed, so the caller carries on
     * without being told.
     */
    protected void restoreCurrentAutomation() {
        try {
            automationRepository.popState();
        } catch (NullPointerException exception) {
            logger.error("Error restoring current automation", exception);
        }

    }

    @Override
    public void selectTrigger(String trigger) {
        // An unmatched name leaves entry null and stateType empty, so only name-based screens such
        // as home state or time state can still match.
        DeviceItem entry = stateHelper.findActionByName(trigger, items);
        String stateType = "";

        if (entry != null) {
            stateType = stateHelper.getStateText(entry.getDevice());
        }

        TriggerScreenResolver.ScreenType screen = screenResolver.resolveScreen(trigger, stateType, entry);

        // No screen applies: nothing opens, and the early return also skips the highlight below.
        if (screen == null)
            return;

        switch (screen) {
            case TIME_STATE:
                view().showTimeState(automationId, trigger);
                break;
            case TIME_STATE_TABLET:
                // Tablet variants open a side pane and mark it pending, so the next save or simple
                // screen can close it.
                pendingDetailsScreen = true;
                view().showTimeStateTablet(automationId, trigger);
                break;
            case GEOFENCE_SENSOR_DEVICE_DETAILS:
                view().showGeofenceSensor(entry);
                break;
            case GEOFENCE_SENSOR_DEVICE_DETAILS_TABLET:
                pendingDetailsScreen = true;
                view().showGeofenceDetailsTablet(entry);
                break;
            case LUX_SENSOR_DEVICE_DETAILS:
                view().showLuxSensor(entry, null);
                break;
            case LUX_SENSOR_DEVICE_DETAILS_TABLET:
                pendingDetailsScreen = true;
                view().showLuxSensorTablet(entry, null);
                break;
            case RANGE_SENSOR_DEVICE_DETAILS:
                view().showRangeSensor(entry, null);
                break;
            case RANGE_SENSOR_DEVICE_DETAILS_TABLET:
                pendingDetailsScreen = true;
                view().showRangeSensorTablet(entry, null);
                break;
            case SIMPLE_SENSOR_DEVICE_DETAILS:
                // Simple sensor and home-state screens first close any pending tablet pane.
                resetPendingTablet();
                view().showSimpleSensor(entry);
                break;
            case HOME_STATE:
                resetPendingTablet();
                view().showHomeState(automationId);
                break;
            case MULTIPLE_SELECTION_DEVICE:
                if (isTablet) {
                    pendingDetailsScreen = true;
                }
                // Reads the device, state and custom name from entry, so this case needs a matched
                // item.
                view().showMultipleSelection(entry.getDevice(), automationId, entry.getState(), entry.getCustomName(), isTablet);
                break;
        }

        // Runs after any resetPendingTablet, so the chosen trigger ends up highlighted even though
        // that reset cleared the highlight.
        if (isTablet) {
            view().highlightItem(trigger);
        }
    }

    @Override
    public void changeTriggerState(String name, State state) {
        // Any exception, including an NPE from a name that matches no item, is logged and
        // swallowed, and the view then gets no saved item.
        try {
            resetPendingTablet();
            AutomationRule2 automationRule = automationRepository.getState();
            DeviceItem deviceItem = stateHelper.findActionByName(name, items);
            // The state is set on the shared item before setAction writes it into the rule, and
            // refreshTriggers follows so the entry rule reflects the change.
            deviceItem.setState(state);
            stateHelper.setAction(name, automationRule, deviceItem);
            automationRule.getEntryRule().refreshTriggers();

            ListItem listItem = triggerUseCase.createTriggerItem(deviceItem);
            // Expanded so the saved trigger appears opened in the list.
            listItem.setExpanded(true);
            view().showTriggerSaved(listItem);
        } catch (Exception exception) {
            logger.error("Error changing trigger state", exception);

        }
    }

    @Override
    public void updateRangeValue(String name, ActionOption actionOption) {
        String label = actionOption.getOption();
        DeviceItem deviceItem = stateHelper.findActionByName(name, items);
        // An existing RangeState is kept; any other state is replaced by one built from the
        // option's range value and the device. This method has no try block, so an unmatched name
        // throws to the caller.
        if (!(deviceItem.getState() instanceof RangeState)) {
            deviceItem.setState(valueMapper.createState(actionOption.getRangeOption(), deviceItem.getDevice()));
        }
        if (isTablet) {
            pendingDetailsScreen = true;
            view().showRangeSensorTablet(deviceItem, label);
        } else {
            view().showRangeSensor(deviceItem, label);
        }
    }

    @Override
    public void setAutomationId(String id) {
        this.automationId = id;
        // Marks the presenter as refreshing; changeTimeState is the method here that sets it back
        // to false.
        setRefreshing(true);
    }

    @Override
    public void changeHomeState(StateValue newValue) {
        try {
            AutomationRule2 automationRule = automationRepository.getState();
            stateHelper.setHomeState(newValue, automationRule);
            // Unlike the other change methods this does not call resetPendingTablet; on tablets it
            // only clears the highlight after saving.
            automationRule.getEntryRule().refreshHomeState();
            ListItem listItem = homeStateUseCase.createHomeItem(newValue);
            listItem.setExpanded(true);
            view().showTriggerSaved(listItem);
            if (isTablet) {
                view().highlightItem(null);
            }
        } catch (Exception exception) {
            logger.error("Error changing homestate", exception);
        }
    }

    @Override
    public void changeTimeState(Schedule schedule) {
        try {
            resetPendingTablet();
            AutomationRule2 automationRule = automationRepository.getState();
            stateHelper.setStateCondition(schedule, automationRule);
            automationRule.getEntryRule().refreshTimes();

            ListItem listItem = timeStateUseCase.createItem(schedule);
            listItem.setExpanded(true);
            view().showTriggerSaved(listItem);
            // Ends the refreshing state started by setAutomationId once the schedule is saved.
            setRefreshing(false);
        } catch (Exception exception) {
            logger.error("Error changing timestate", exception);
        }
    }
}
