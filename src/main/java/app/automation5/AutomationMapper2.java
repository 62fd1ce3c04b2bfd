/*
 * Converts a server-side automation into a local rule model. map decides whether the rule is IF or
 * ELSE, turns the entry into an entry rule with conditions, delay and duration, and, for ELSE
 * only, turns the exit into a base rule that carries a delay and actions. Each action is
 * dispatched by its type string to a per-type mapper, after a check against the device registry or
 * the scene manager, and a failure drops only that action. Actors then pass through the injected
 * converters, and the validator's verdict replaces the automation's enabled flag.
 */
package app.automation5;

import analytics.RuleEditor;
import app.automation7.BooleanTriggerConverter;
import app.automation7.TriggerHolder;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationEntryRule;
import app.automation8.AutomationRule2;
import app.automation9.BooleanOperatorMapper;
import app.device.item.ItemDevice;
import app.devicecontrol.handlers.ActionDispatcher;
import app.devicecontrol.handlers.HeatingActionMapper2;
import app.devicecontrol.handlers.PushActionMapper2;
import app.devicecontrol.handlers.SceneActionMapper2;
import app.presence.state.PresenceState;
import app.remote.scene.DeviceModelConverter;
import app.remotecontrol.mapping.PlayerGroupActionMapper2;

import automation.AutomationValidationResult;
import automation.AutomationValidator;
import automation.rules.ConditionGroup;
import automation.rules.ConditionNode;
import automation.rules.Operator;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.automations.overview.util.UnsupportedDeviceTypeException;
import de.meldalio.smarthomeb2c.networking.client.beans.Action;
import de.meldalio.smarthomeb2c.networking.client.beans.Automation;
import de.meldalio.smarthomeb2c.networking.client.beans.AutomationRule;
import de.meldalio.smarthomeb2c.networking.client.beans.BooleanExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.HeatingAction;
import de.meldalio.smarthomeb2c.networking.client.beans.PlayerGroupAction;
import de.meldalio.smarthomeb2c.networking.client.beans.PushAction;
import de.meldalio.smarthomeb2c.networking.client.beans.SceneAction;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import remotecontrol.settings.EndpointConfig;
import remotecontrol.settings.NamedToggle;
import remotecontrol.settings.TimedAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
    Provides conversion of Automation --> AutomationRule2
 */
public class AutomationMapper2 {

    private final static Logger log = LoggerFactory.getLogger(AutomationMapper2.class);

    /**
     * Used by isUnknownDevice, both for a lookup by id and for a scan of item devices for a
     * matching capability.
     */
    private final DeviceRegistry remoteControl;
    private final ActionDispatcher deviceActionMapper;
    private final PushActionMapper2 pushMapper;
    private final SceneActionMapper2 sceneMapper;
    private final HeatingActionMapper2 heatingMapper;
    private final PlayerGroupActionMapper2 playerGroupMapper;
    private final BooleanTriggerConverter expressionMapper;
    private final BooleanOperatorMapper operatorMapper;
    /**
     * Only its isActive check is used, to drop inactive conditions in attachConditions.
     */
    private final RuleEditor conditionValidator;
    /**
     * Serves two roles: isActorOn decides whether a mapped scene is kept, and validate decides the
     * final enabled state in map.
     */
    private final AutomationValidator ruleEvaluator;
    private final ScenesManager scenesManager;
    /**
     * May be null, in which case applyFilters leaves actor lists unchanged.
     */
    private final Set<DeviceModelConverter> filters;

    /**
     * Only stores the collaborators; nothing is checked or called until map runs.
     */
    public AutomationMapper2(DeviceRegistry remoteControl,
                             ActionDispatcher deviceActionMapper,
                             PushActionMapper2 pushMapper,
                             SceneActionMapper2 sceneMapper,
                             HeatingActionMapper2 heatingMapper,
                             PlayerGroupActionMapper2 playerGroupMapper,
                             BooleanTriggerConverter expressionMapper,
                             BooleanOperatorMapper operatorMapper,
                             RuleEditor conditionValidator,
                             AutomationValidator ruleEvaluator,
                             ScenesManager scenesManager,
                             Set<DeviceModelConverter> filters) {
        this.remoteControl = remoteControl;
        this.deviceActionMapper = deviceActionMapper;
        this.pushMapper = pushMapper;
        this.sceneMapper = sceneMapper;
        this.heatingMapper = heatingMapper;
        this.playerGroupMapper = playerGroupMapper;
        this.expressionMapper = expressionMapper;
        this.operatorMapper = operatorMapper;
        this.conditionValidator = conditionValidator;
        this.ruleEvaluator = ruleEvaluator;
        this.scenesManager = scenesManager;
        this.filters = filters;
    }

    /**
     * Builds the entry side. Conditions come from the rule's condition expression via
     * mapExpression, then an optional duration and delay become enabled timers. Values are
     * truncated by intValue, so a delay of 2.9 becomes 2 and 0.5 becomes 0, and a null value
     * leaves that timer unset.
     */
    private AutomationBaseRule buildTriggerRule(AutomationRule triggerResponse) {
        final AutomationEntryRule rule = new AutomationEntryRule();
        mapExpression(rule, triggerResponse.getConditionExpression());
        final Double duration = triggerResponse.getDuration();
        final Double delay = triggerResponse.getDelay();
        if (duration != null) {
            final TimedAction durationAction = new TimedAction(true, duration.intValue(), TimedAction.TimerMode.DURATION);
            rule.setDuration(durationAction);
        }
        if (delay != null) {
            final TimedAction delayAction = new TimedAction(true, delay.intValue(), TimedAction.TimerMode.DELAY);
            rule.setDelay(delayAction);
        }
        return rule;
    }

    /**
     * Builds the exit side, which carries only a delay; any duration or expression on the exit is
     * not mapped, and actions are added afterwards by mapRule.
     */
    private AutomationBaseRule buildDelayRule(AutomationRule triggerResponse) {
        final AutomationBaseRule rule = new AutomationBaseRule();
        final Double delay = triggerResponse.getDelay();
        if (delay != null) {
            final TimedAction delayAction = new TimedAction(true, delay.intValue(), TimedAction.TimerMode.DELAY);
            rule.setDelay(delayAction);
        }
        return rule;
    }

    /**
     * An explicit exitAddedByUser flag wins: true gives ELSE and false gives IF. Without the flag
     * the exit's content decides, so an exit holding only a delay of 5 yields ELSE, while a null
     * or empty exit yields IF.
     */
    private AutomationRule2.RuleType resolveRuleType(Automation response) {
        final AutomationRule2.RuleType ruleKind;
        if (response.getExitAddedByUser() == null) {
            ruleKind = hasConditions(response.getExit()) ? AutomationRule2.RuleType.ELSE : AutomationRule2.RuleType.IF;
        } else {
            ruleKind = response.getExitAddedByUser() ? AutomationRule2.RuleType.ELSE : AutomationRule2.RuleType.IF;
        }
        return ruleKind;
    }

    private boolean hasActions(List<Action> actions) {
        return actions != null && !actions.isEmpty();
    }

    /**
     * Any non-empty action list, trigger expression, condition expression or delay counts as
     * content; a duration alone does not, and a null rule has none.
     */
    private boolean hasConditions(AutomationRule rule) {
        return rule != null && (hasActions(rule.getActions()) ||
                rule.getTriggerExpression() != null || rule.getConditionExpression() != null ||
                rule.getDelay() != null);
    }

    /**
     * A device is known when the registry holds this exact id, or when some item device lists the
     * id as a capability. Every device returned for ITEM_DEVICE is cast to ItemDevice, so that
     * list must hold only that type. With no match in either place the result is true.
     */
    private boolean isUnknownDevice(String id) {
        DeviceModel remote = remoteControl.getDevice(id);
        if (remote != null) {
            return false;
        }
        List<DeviceModel> devices = remoteControl.getDevicesByType(DeviceType.ITEM_DEVICE);
        for (DeviceModel device : devices) {
            if (((ItemDevice) device).supportsCapability(id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rejects actions for devices the registry does not know before delegating; the exception
     * message carries the device type, not the id.
     */
    private DeviceModel mapDeviceAction(DeviceAction currentAction) throws UnsupportedDeviceTypeException {
        if (isUnknownDevice(currentAction.getDeviceId())) {
            throw new UnsupportedDeviceTypeException("Error by mapping device" + currentAction.getDeviceType(), new Throwable());
        }
        return deviceActionMapper.toRemoteControl(currentAction);
    }

    private DeviceModel mapPlayerGroupAction(PlayerGroupAction playerGroupAction) throws UnsupportedDeviceTypeException {
        if(isUnknownDevice(playerGroupAction.getDeviceId())) {
            throw new UnsupportedDeviceTypeException("Error by mapping device" + playerGroupAction.getDeviceType(), new Throwable());
        }
        return playerGroupMapper.toRemoteControl(playerGroupAction);
    }

    /**
     * A null result from the push mapper becomes an exception, so mapRule skips this action
     * instead of setting a null message.
     */
    private NamedToggle mapPushAction(PushAction pushAction) throws UnsupportedDeviceTypeException {
        NamedToggle namedToggle = pushMapper.map(pushAction);
        if (namedToggle == null) {
            throw new UnsupportedDeviceTypeException("Error mapping message", new Throwable());
        }
        return namedToggle;
    }

    /**
     * Refuses an action whose scene id no longer resolves in the scenes manager; only then is the
     * scene mapper asked to convert it.
     */
    private EndpointConfig mapSceneAction(final SceneAction sceneAction) throws UnsupportedDeviceTypeException {
        final PresenceState presenceState = scenesManager.getSceneById(sceneAction.getSceneId());
        if (presenceState == null) {
            throw new UnsupportedDeviceTypeException("Scene was deleted from device" + sceneAction.getSceneId(), new Throwable());
        }

        return sceneMapper.map(sceneAction);
    }

    /**
     * Applies the converters in the set's iteration order and feeds each one's output to the next,
     * so a converter sees the list as earlier ones left it.
     */
    private List<DeviceModel> applyFilters(List<DeviceModel> actors) {
        if (filters != null) {
            for (DeviceModelConverter filter : filters) {
                actors = filter.convertDeviceModels(actors);
            }
        }
        return actors;
    }

    /**
     * Dispatches on the action's type string and casts to the matching bean; unknown types are
     * ignored. Device and player-group actors are added only when non-null. Heating and push
     * replace the rule's single value, so with two push actions the last one wins. A null type
     * string throws from the switch and is caught in mapRule like any other failure.
     */
    private void mapAction(final Action action, final AutomationBaseRule base) throws UnsupportedDeviceTypeException {
        switch (action.getActionType()) {
            case "deviceAction":
                DeviceModel actor = mapDeviceAction((DeviceAction) action);
                if (actor != null) {
                    base.addActor(actor);
                }
                break;
            case "sceneAction":
                final EndpointConfig scene = mapSceneAction((SceneAction) action);
                // The presence state is looked up by the mapped scene's label rather than the
                // action's scene id, and the scene is kept only when the validator reports its
                // actor as on.
                final PresenceState presenceState = scenesManager.getSceneById(scene.getLabel());
                if (ruleEvaluator.isActorOn(scene, presenceState)) {
                    base.addScene(scene);
                }
                break;
            case "playerGroupAction":
                actor = mapPlayerGroupAction((PlayerGroupAction) action);
                if (actor != null) {
                    base.addActor(actor);
                }
                break;
            case "heatingAction":
                base.setHeatingProfile(heatingMapper.map((HeatingAction) action));
                break;
            case "pushAction":
                final NamedToggle push = mapPushAction((PushAction) action);
                base.setMessage(push);
                break;
            default:
                break;

        }
    }

    /**
     * Fills either the entry rule or the base rule of localRule from one side of the automation;
     * triggerRule is dereferenced at once, so it must not be null.
     */
    private void mapRule(AutomationRule2 localRule,AutomationRule triggerRule, boolean isTrigger) {
        final List<Action> actions = hasActions(triggerRule.getActions()) ? triggerRule.getActions() : new ArrayList<Action>();
        final AutomationBaseRule ruleResult = isTrigger ? buildTriggerRule(triggerRule) : buildDelayRule(triggerRule);
        // A missing action list maps as empty; each failing action is logged and skipped so the
        // rest still map.
        for (Action currentAction : actions) {
            try {
                mapAction(currentAction, ruleResult);
            } catch (Exception ex) {
                log.debug("Cannot map action to rule", ex);
            }
        }
        // Filters run once, after every action has been mapped, so the converters see this side's
        // full actor list.
        ruleResult.setActors(applyFilters(ruleResult.getActors()));

        // Without an execution time, the new rule keeps whatever value it was created with.
        if (triggerRule.getLastExecutionTime() != null) {
            ruleResult.setLastExecutionTime(triggerRule.getLastExecutionTime());
        }

        if (isTrigger) {
            // The cast holds because isTrigger selected buildTriggerRule, which always creates an
            // AutomationEntryRule.
            localRule.setEntryRule((AutomationEntryRule) ruleResult);
        } else {
            localRule.setBaseRule(ruleResult);
        }
    }

    /**
     * Appends to the rule's existing condition group, or to a new one if none is set. Each trigger
     * with a non-null condition that conditionValidator reports active gets a node with a fresh
     * random UUID name, and that name is also written onto the condition so node and rule share
     * it. The node's operator is the trigger's action. Other triggers are dropped silently.
     */
    private void attachConditions(final AutomationEntryRule ruleResult, final List<TriggerHolder> triggers, Operator operator) {
        final ConditionGroup conditionGroup = ruleResult.getTriggerEntryExpression() != null ? ruleResult.getTriggerEntryExpression() : new ConditionGroup();

        String conditionName;
        ConditionNode conditionNode;

        for (TriggerHolder trigger : triggers) {
            if (trigger != null && trigger.getCondition() != null && conditionValidator.isActive(trigger.getCondition())) {
                conditionName = UUID.randomUUID().toString();
                conditionNode = new ConditionNode();
                automation.rules.AutomationRule2 condition = trigger.getCondition();
                conditionNode.setName(conditionName);
                condition.setName(conditionNode.getName());
                conditionNode.setRule(condition);
                conditionNode.setOperator(trigger.getAction());
                conditionGroup.addCondition(conditionNode);
            }
        }
        // The operator and the group are set even when no node was added, so an entry rule whose
        // triggers are all inactive still ends up with an empty group.
        conditionGroup.setOperator(operator);
        ruleResult.setTriggerEntryExpression(conditionGroup);
    }

    /**
     * A boolean expression keeps its own operator and expands into several triggers; any other
     * expression becomes a single trigger combined with OR. A null expression attaches nothing.
     */
    private void mapExpression(AutomationEntryRule currentRule,
                               Expression roomExpression) {

        List<TriggerHolder> triggers = new ArrayList<>();
        Operator operator;
        if (roomExpression != null) {
            if ("booleanExpression".equals(roomExpression.getExpressionType())) {
                operator = operatorMapper.toLocalOperator(((BooleanExpression) roomExpression).getBooleanOperator());
                triggers.addAll(expressionMapper.convert(((BooleanExpression) roomExpression)));
            } else {
                final TriggerHolder holder = new TriggerHolder();
                operator = Operator.OR;
                triggers.add(expressionMapper.convertExpression(roomExpression, BooleanExpression.BooleanOperatorEnum.OR, holder));
            }
            attachConditions(currentRule, triggers, operator);
        }

        // These refreshes run whether or not conditions were attached, and only after
        // attachConditions has set the group.
        currentRule.refreshHomeState();
        currentRule.refreshTriggers();
        currentRule.refreshTimes();
    }


    public AutomationRule2 map(Automation automation) {
        AutomationRule2 ruleBody = new AutomationRule2(automation.getAutomationId(), automation.getName(), automation.getEnabled());
        AutomationRule trigger = automation.getEntry();
        AutomationRule exit = automation.getExit();

        ruleBody.setKind(resolveRuleType(automation));
        mapRule(ruleBody,trigger,true);

        if (ruleBody.getKind() == AutomationRule2.RuleType.ELSE) {
            mapRule(ruleBody,exit,false);
        }
        AutomationValidationResult result = ruleEvaluator.validate(ruleBody);
        // The server's enabled flag is overwritten: the rule ends up enabled only when validation
        // returns AUTOMATION_OK, so an automation sent as enabled that fails validation comes back
        // disabled.
        ruleBody.setEnabled(result == AutomationValidationResult.AUTOMATION_OK ? true : false);
        return ruleBody;
    }
}
