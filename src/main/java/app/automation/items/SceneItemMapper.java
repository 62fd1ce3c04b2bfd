/*
 * Builds and updates the scene section of an automation rule editor. A branch stores its chosen
 * scenes as EndpointConfig entries, matched by label and holding a state string as their address.
 * buildItems lists every cached scene that has devices, sorted by id, and expands the ones already
 * chosen. updateItem adds or removes a scene's entry, while convertItem and buildFromProfile serve
 * the list loader. ScenesManager does the scene lookups and SceneItemBuilder renders the items.
 */
package app.automation.items;

import android.content.Context;

import app.automation2.SceneItemBuilder;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;
import app.devicecontrol.handlers.SceneActionMapper2;
import app.items.HeaderItem;
import app.items.ListItem;
import app.presence.state.PresenceState;
import app.remote.scene.DeviceListItem;
import app.resources.ResourceIds2;
import remotecontrol.settings.EndpointConfig;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SceneItemMapper extends BaseItemMapper<PresenceState, SceneItemMapper.SceneParams> {

  private final ScenesManager scenesManager;
  private final SceneItemBuilder sceneMapper;
  private final Context context;
  private final SceneActionMapper2 sceneLinkMapper;

  SceneItemMapper(ScenesManager scenesManager,
                  SceneItemBuilder sceneMapper,
                  Context context,
                  SceneActionMapper2 sceneLinkMapper) {
    this.scenesManager = scenesManager;
    this.sceneMapper = sceneMapper;
    this.context = context;
    this.sceneLinkMapper = sceneLinkMapper;
  }

  private boolean anyHasActions(List<PresenceState> scenes) {
    for (PresenceState scene : scenes) {
      if (hasActions(scene)) return true;
    }
    return false;
  }

  /**
   * Matches labels ignoring case. With no match it creates a config from key and state whose third
   * argument is true when the scene has devices; the new config is not added to source here.
   */
  private EndpointConfig findOrCreateItem(List<EndpointConfig> source, String key, String state, List<DeviceModel> devices) {
    for (EndpointConfig current : source) {
      if (key.equalsIgnoreCase(current.getLabel())) {
        return current;
      }
    }
    return new EndpointConfig(key, state, !devices.isEmpty());
  }

  /**
   * A scene whose name matches a branch label (ignoring case) is built with the stored address and
   * expanded; otherwise it is built without a stored state.
   */
  private app.remote.scene.DeviceListItem createSceneItem(PresenceState scene, AutomationBaseRule base) {
    for (EndpointConfig current : base.getScenes()) {
      if (scene.getName().equalsIgnoreCase(current.getLabel())) {
        app.remote.scene.DeviceListItem created = sceneMapper.buildWithState(scene, current.getAddress());
        created.setExpanded(true);
        return created;
      }
    }
    return sceneMapper.build(scene);
  }

  /**
   * A null scene or a null device list counts as having no actions.
   */
  private boolean hasActions(PresenceState state) {
    return state != null && state.getDevices() != null && !state.getDevices().isEmpty();
  }

  /**
   * Orders by id, ignoring case.
   */
  private static int compareByName(PresenceState left, PresenceState right) {
    return left.getId().compareToIgnoreCase(right.getId());
  }

  /**
   * A missing state defaults to ON.
   */
  private String resolveState(SceneParams params) {
    return params.getState() != null ? params.getState() : "ON";
  }

  /**
   * The header appears only when at least one scene has devices; scenes without devices are
   * skipped.
   */
  public List<ListItem> buildItems(AutomationRule2 data, boolean secondary) {
    AutomationBaseRule base = secondary ? data.getBaseRule() : data.getEntryRule();
    List<ListItem> result = new ArrayList<>();
    List<PresenceState> scenes = scenesManager.getCachedScenes();
    if (anyHasActions(scenes)) {
      // Sorts the list returned by getCachedScenes in place.
      Collections.sort(scenes, (left, right) -> compareByName(left, right));
      result.add(new HeaderItem("automation_scene_id", context.getString(ResourceIds2.scene_section_title)));
      for (PresenceState scene : scenes) {
        if (hasActions(scene)) {
          result.add(createSceneItem(scene, base));
        }
      }
    }
    return result;
  }

  /**
   * Returns a copy for an active scene and null otherwise; the label must resolve to a scene,
   * because the result is dereferenced.
   */
  EndpointConfig convertItem(final EndpointConfig endpointConfig) {
    PresenceState scene = scenesManager.getSceneById(endpointConfig.getLabel());
    if (scene.isActive()) {
      return sceneLinkMapper.copyConfig(endpointConfig);
    }
    return null;
  }

  /**
   * Unlike convertItem, labels that resolve to no scene are skipped, and inactive scenes are still
   * listed.
   */
  List<DeviceListItem> buildFromProfile(AutomationBaseRule rule) {
    List<DeviceListItem> result = new ArrayList<>();
    for (EndpointConfig cfg : rule.getScenes()) {
      final PresenceState scene = scenesManager.getSceneById(cfg.getLabel());
      if (scene != null) {
        app.remote.scene.DeviceListItem created = sceneMapper.buildWithState(scene, cfg.getAddress());
        result.add(created);
      }
    }
    return result;
  }

  public boolean isSceneEnabled(String id) {
    PresenceState scene = scenesManager.getSceneById(id);
    return scene.isActive();
  }

  /**
   * With enabled true the config's address is set to the resolved state and it is appended at the
   * end; with enabled false it stays removed. For example, key Away with no state and enabled true
   * appends a config labelled Away with address ON and returns an expanded item.
   */
  public app.remote.scene.DeviceListItem updateItem(SceneParams params) {
    final boolean secondary = params.isSecondary();
    final boolean enabled = params.isEnabled();
    AutomationRule2 data = params.getSource();
    String key = params.getKey();
    AutomationBaseRule rule = secondary ? data.getBaseRule() : data.getEntryRule();
    PresenceState scene = scenesManager.getSceneById(key);

    List<EndpointConfig> source = rule.getScenes();
    String state = resolveState(params);
    EndpointConfig target = findOrCreateItem(source, key, state, scene.getDevices());
    // When no config matched, the new one is not in source, so this remove changes nothing.
    source.remove(target);
    if (enabled) {
      target.setAddress(state);
      source.add(target);
    }
    app.remote.scene.DeviceListItem created = sceneMapper.buildWithState(scene, state);
    created.setExpanded(enabled);
    return created;
  }

  /**
   * Adds the optional scene state; resolveState treats null as ON.
   */
  public static class SceneParams extends ItemParams {

    private final String state;

    public SceneParams(boolean enabled,
                        boolean secondary,
                        String key,
                        AutomationRule2 source,
                        String state) {
      super(enabled, secondary, key, source);
      this.state = state;
    }

    String getState() {
      return state;
    }
  }
}
