/*
 * Builds list items for editing an automation rule that has an entry branch and a base branch,
 * each a set of actors, scenes and settings. It takes the rule from HomeStateManager and hands
 * each section to a mapper. loadAll turns the rule into the else kind, copies the entry branch's
 * actors and scenes into the base branch through the device and scene mappers, then lists the base
 * branch. loadItems lists the configured parts of one branch, and loadDevicesSorted builds the
 * editable sections plus room-grouped devices. Each stream wraps one value, read from
 * HomeStateManager when the method is called rather than when it is subscribed.
 */
package app.automation.items;

import analytics.HomeStateManager;

import app.automation2.RoomNameComparator;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;
import app.heating.data.HeatingProfile2;
import app.items.ListItem;
import app.remote.scene.DeviceListItem;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import remotecontrol.settings.EndpointConfig;
import remotecontrol.settings.NamedToggle;
import remotecontrol.settings.TimedAction;
import app.automation8.AutomationEntryRule;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class AutomationListLoader {

    private final TimingItemsBuilder timingBuilder;
    private final SceneItemMapper sceneMapper;
    private final HeatingItemMapper heatingMapper;
    private final HomeStateManager homeStateManager;
    private final RoomNameComparator roomNameComparator;
    private final DeviceItemMapper deviceMapper;
    private final AutomationProfileItemMapper profileMapper;

    public AutomationListLoader(TimingItemsBuilder timingBuilder,
                                SceneItemMapper sceneMapper,
                                HeatingItemMapper heatingMapper,
                                HomeStateManager homeStateManager,
                                RoomNameComparator comparator,
                                DeviceItemMapper deviceMapper,
                                AutomationProfileItemMapper profileMapper) {
        this.timingBuilder = timingBuilder;
        this.sceneMapper = sceneMapper;
        this.heatingMapper = heatingMapper;
        this.homeStateManager = homeStateManager;
        this.roomNameComparator = comparator;
        this.deviceMapper = deviceMapper;
        this.profileMapper = profileMapper;
    }

    /**
     * Appends converted copies of the entry branch's actors to the base branch. mapDevice returns
     * null for actors that are not actionable, and those are dropped. Nothing is removed from the
     * base branch beforehand.
     */
    private void copyDevices(AutomationRule2 data) {
        AutomationBaseRule src = data.getEntryRule();
        AutomationBaseRule dst = data.getBaseRule();
        for (DeviceModel original : src.getActors()) {
            DeviceModel converted = deviceMapper.mapDevice(original);
            if (converted != null) {
                dst.addActor(converted);
            }
        }
    }

    /**
     * Follows the same pattern as copyDevices, but for scene endpoint configs; convertItem returns
     * null for inactive scenes, and those are skipped.
     */
    private  void copyTimers(AutomationRule2 data)  {
        AutomationBaseRule src = data.getEntryRule();
        AutomationBaseRule dst = data.getBaseRule();
        for (EndpointConfig endpoint : src.getScenes()) {
            EndpointConfig converted = sceneMapper.convertItem(endpoint);
            if (converted != null) {
                dst.addScene(converted);
            }
        }
    }

    /**
     * A camera passes only when isLocalOnly is true; every other device type passes.
     */
    private  boolean isDisplayable(DeviceModel device) {
        if (device instanceof Camera) {
            return ((Camera) device).isLocalOnly();
        } else {
            return true;
        }
    }

    /**
     * Gives an empty list when the branch has neither actors nor scenes; otherwise scene items
     * come before device items.
     */
    private  List<DeviceListItem> buildDeviceItems(AutomationBaseRule rule) {
        List<DeviceListItem> result = new ArrayList<>();
        if (!rule.getActors().isEmpty() || !rule.getScenes().isEmpty()) {
            result.addAll(sceneMapper.buildFromProfile(rule));
            result.addAll(deviceMapper.mapAllDeviceItems(rule));
        }
        return result;
    }

    /**
     * The section order is fixed: the HeatingItemMapper message section, timing, heating profile,
     * scenes, then devices.
     */
    private  List<ListItem> collectItems(boolean secondary, AutomationRule2 data, List<DeviceModel> devices) {
        List<ListItem> result = new ArrayList<>();
        result.addAll(heatingMapper.buildItems(data, secondary));
        result.addAll(timingBuilder.buildItems(data, secondary));
        result.addAll(profileMapper.buildItems(data, secondary));
        result.addAll(sceneMapper.buildItems(data, secondary));
        result.addAll(deviceMapper.buildDeviceItems(devices, data, secondary));
        return result;
    }

    /**
     * The steps run in this order on the one emitted rule: set the else kind, copy the actors,
     * copy the scenes, then map the base branch to items. The first three steps mutate the object
     * returned by getState.
     */
    public Observable<List<DeviceListItem>> loadAll() {
        return Observable.just(homeStateManager.getState())
                .doOnNext(data -> selectElseBranch(data))
                .doOnNext(data -> copyDevices(data))
                .doOnNext(data -> copyTimers(data))
                .map(data -> data.getBaseRule())
                .map(this::buildDeviceItems);
    }

    /**
     * Resolves each recordable UUID to a device, preferring the branch's own actor over the
     * registry, and drops cameras that are not local-only. It sorts with the room comparator
     * before building, because buildDeviceItems adds a header whenever consecutive subtitles
     * differ, so the order decides how devices group under headers. The whole section list is
     * emitted once.
     */
    public Single<List<ListItem>> loadDevicesSorted(boolean secondary, AutomationRule2 data) {
        return Observable.just(homeStateManager.listRecordableUuids())
                .flatMapIterable(ids -> asIterable(ids))
                .map(uuid -> findDevice(data, secondary, uuid))
                .filter(device -> isDisplayable(device))
                .sorted(roomNameComparator)
                .toList()
                .map(list -> collectResults(secondary, data, list));
    }

    /**
     * Switches the rule to the ELSE kind before the copy steps, in place on the shared state
     * object.
     */
    private  void selectElseBranch(AutomationRule2 data) {
        data.setKind(AutomationRule2.RuleType.ELSE);
    }

    private  Iterable<String> asIterable(List<String> uuids) {
        return uuids;
    }

    private  DeviceModel findDevice(AutomationRule2 data, boolean secondary, String uuid) {
        return deviceMapper.findDeviceByUuid(uuid, data, secondary);
    }

    private  List<ListItem> collectResults(boolean secondary, AutomationRule2 data, List<DeviceModel> devices) {
        return collectItems(secondary, data, devices);
    }

    /**
     * secondary selects the base branch and otherwise the entry branch, the same convention the
     * mappers use.
     */
    private  AutomationBaseRule selectBranch(boolean secondary, AutomationRule2 data) {
        return secondary
                ? data.getBaseRule()
                : data.getEntryRule();
    }

    /**
     * Lists only the parts that are set, in this order: an enabled delay, a message whose flag is
     * on, scenes, a heating profile, actors, and for entry rules an enabled duration. A null
     * branch gives an empty list.
     */
    private  List<DeviceListItem> buildAllItems(AutomationBaseRule rule) {
        List<DeviceListItem> result = new ArrayList<>();
        if (rule == null) {
            return result;
        }

        TimedAction delay = rule.getDelay();
        if (delay != null && delay.getEnabled()) {
            result.add(timingBuilder.toEditor(delay));
        }

        NamedToggle message = rule.getMessage();
        if (message != null && message.getFlag()) {
            result.add(heatingMapper.createItem(message));
        }

        if (!rule.getScenes().isEmpty()) {
            result.addAll(sceneMapper.buildFromProfile(rule));
        }

        HeatingProfile2 profile = rule.getHeatingProfile();
        if (profile != null) {
            result.add(profileMapper.createItem(profile));
        }

        if (!rule.getActors().isEmpty()) {
            result.addAll(deviceMapper.mapAllDeviceItems(rule));
        }

        // Only AutomationEntryRule has a duration, so base branches skip this step.
        if (rule instanceof AutomationEntryRule) {
            AutomationEntryRule entry = (AutomationEntryRule) rule;
            TimedAction duration = entry.getDuration();
            if (duration != null && duration.getEnabled()) {
                result.add(timingBuilder.toEditor(duration));
            }
        }

        return result;
    }

    /**
     * A null branch maps to an empty list, not a stream error.
     */
    public Observable<List<DeviceListItem>> loadItems(boolean secondary) {
        return Observable.just(homeStateManager.getState())
                .map(data -> selectBranch(secondary, data))
                .map(rule -> buildAllItems(rule));
    }
}
