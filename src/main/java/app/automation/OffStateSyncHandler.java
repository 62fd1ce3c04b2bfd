/*
 * Keeps a rule's off state in step when the rule is edited. Each publish of an old and new rule is
 * routed by the matching filters to one of three handlers, which copy actors and scenes newly
 * added to the new rule's entry rule into its base rule. Devices are resolved and scenes converted
 * before being added, and duplicates are skipped by uuid or label. Null pointers from incomplete
 * rules are logged rather than thrown, so the remaining filters of the dispatch still run.
 */
package app.automation;

import filters.ElseActorFilter;
import filters.ElseSceneFilter;
import filters.IfStateFilter;

import analytics.DeviceResolver;

import app.automation.items.DeviceTypeFilters;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;
import app.automation8.AutomationRule2.RuleType;
import app.devicecontrol.handlers.SceneActionMapper2;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import remotecontrol.settings.EndpointConfig;

public class OffStateSyncHandler extends AbstractEventHandler {

  private static final Logger log = LoggerFactory.getLogger(OffStateSyncHandler.class);

  private final DeviceResolver actorService;
  private final SceneActionMapper2 sceneConverter;

  /**
   * The superclass constructor registers the subscriptions before these fields are assigned. That
   * works because the lambdas read the fields only when an event is dispatched.
   */
  public OffStateSyncHandler(DeviceResolver actorService, SceneActionMapper2 sceneConverter) {
    this.actorService = actorService;
    this.sceneConverter = sceneConverter;
  }

  private void addActor(DeviceModel actor, AutomationRule2 rule) {
    DeviceModel device = actorService.resolveDevice(actor);
    AutomationBaseRule ruler = rule.getBaseRule();
    if (isActorAbsent(ruler.getActors(), device)) {
      ruler.addActor(device);
    }
  }

  private void addScene(EndpointConfig config, AutomationRule2 rule) {
    EndpointConfig sceneConfig = sceneConverter.convert(config);
    AutomationBaseRule ruler = rule.getBaseRule();
    if (isSceneAbsent(ruler.getScenes(), sceneConfig)) {
      ruler.addScene(sceneConfig);
    }
  }

  /**
   * Copies each actor in the new entry rule that is eligible, controllable and absent from the old
   * entry rule. For example, old [A] and new [A, B], with B passing both checks, adds only B's
   * resolved device. A null old entry rule returns early; a null new entry rule throws a
   * NullPointerException that the callers catch.
   */
  private void addActors(AutomationRule2 old, AutomationRule2 newItem) {
    if (old.getEntryRule() == null) return;
    List<DeviceModel> oldActors = old.getEntryRule().getActors();
    List<DeviceModel> newActors = newItem.getEntryRule().getActors();
    for (DeviceModel actor : newActors) {
      if (actorService.isEligible(actor)
          && DeviceTypeFilters.instance.isControllable(actor)
          && !oldActors.contains(actor)) {
        addActor(actor, newItem);
      }
    }
  }

  private void addScenes(AutomationRule2 old, AutomationRule2 newItem) {
    if (old.getEntryRule() == null) return;
    List<EndpointConfig> oldScenes = old.getEntryRule().getScenes();
    List<EndpointConfig> newScenes = newItem.getEntryRule().getScenes();
    for (EndpointConfig scene : newScenes) {
      if (actorService.matchesFilter(scene) && !oldScenes.contains(scene)) {
        addScene(scene, newItem);
      }
    }
  }

  private void addActorsOnElse(AutomationRule2 old, AutomationRule2 newItem) {
    if (old.getKind() == RuleType.ELSE) {
      try {
        addActors(old, newItem);
      } catch (NullPointerException e) {
        log.error("cannot add actors to off state", e);
      }
    }
  }

  /**
   * Copies actors and scenes only when the old rule is an IF rule, but marks the new rule ELSE in
   * every case, before later filters of the same dispatch see it.
   */
  private void handleIfState(AutomationRule2 old, AutomationRule2 newItem) {
    if (old.getKind() == RuleType.IF) {
      try {
        addActors(old, newItem);
        addScenes(old, newItem);
      } catch (NullPointerException e) {
        log.error("cannot add scenes and actors to off state", e);
      }
    }
    newItem.setKind(RuleType.ELSE);
  }

  /**
   * Unlike the other handlers, this one catches any exception, not just null pointers.
   */
  private void addScenesOnElse(AutomationRule2 old, AutomationRule2 newItem) {
    try {
      if (old.getKind() == RuleType.ELSE) {
        addScenes(old, newItem);
      }
    } catch (Exception e) {
      log.error("cannot add scenes to off state", e);
    }
  }

  /**
   * Compares by uuid rather than identity, so a resolved copy of an existing actor counts as
   * present; null entries are skipped.
   */
  private boolean isActorAbsent(List<DeviceModel> actors, DeviceModel device) {
    for (DeviceModel actor : actors) {
      if (actor == null) continue;
      if (actor.getUuid().equals(device.getUuid())) {
        return false;
      }
    }
    return true;
  }

  private boolean isSceneAbsent(List<EndpointConfig> scenes, EndpointConfig scene) {
    for (EndpointConfig sceneToAdd : scenes) {
      if (sceneToAdd == null) continue;
      if (sceneToAdd.getLabel().equals(scene.getLabel())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Filters are checked in this order on each dispatch, so the IF handler runs first.
   */
  @Override
  void registerSubscriptions() {
    subscribe(new IfStateFilter(), (x, y) -> handleIfState(x, y));
    subscribe(new ElseActorFilter(), (x, y) -> addActorsOnElse(x, y));
    subscribe(new ElseSceneFilter(), (x, y) -> addScenesOnElse(x, y));
  }
}
