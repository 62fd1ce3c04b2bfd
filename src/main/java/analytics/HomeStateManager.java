/*
 * Holds the automation rule being edited, a stack of saved rule copies and a device catalog parsed
 * from JSON. loadConfig must run first. It fills the catalog that findEntity, findScene, findGroup
 * and findAny search, and it derives the supported device types that getDevices and supportsType
 * use. Before it runs, config is null and those lookups throw NullPointerException. pushState
 * saves a copy of the current rule and switches to another one, and popState or restoreState bring
 * the last saved rule back in last-in, first-out order. DeviceCache reads getState to reach the
 * current rule's actors.
 */
package analytics;

import app.automation.items.AutomationCopier;
import app.automation.items.AutomationNameGenerator;
import app.automation.items.DeviceTypeFilters;
import app.automation.trigger.TriggerCallback;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;
import app.automations.AutomationRegistry;
import app.devicemodel.action.ActionDefinition;
import app.devicemodel.action.ActionOption;
import app.devicemodel.action.ComplexAction;
import app.devicemodel.action.DeviceCatalog;
import app.devicemodel.action.RangeAction;
import app.devicemodel.action.SimpleAction;
import app.resources.HomeStrings;
import remotecontrol.settings.RemoteControlHolder;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import trigger.mapping.JsonParser2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeStateManager {
    /**
     * Filled only by loadConfig, which appends and never clears, so a second call adds the types
     * again.
     */
    private final List<DeviceType> supportedTypes = new CopyOnWriteArrayList();
    /**
     * Saved copies of earlier current rules, pushed by pushState and popped by popState and
     * restoreState.
     */
    private final Stack<AutomationRule2> stateStack = new Stack();
    private final AutomationRegistry storage;
    private final DeviceRegistry deviceRepo;
    private final AutomationCopier deviceMapper;
    private final HomeStrings roomProvider;
    private final JsonParser2 configParser;
    private final PreferencesProvider preferences;
    private final AutomationNameGenerator nameProvider;
    private AutomationRule2 currentState;
    private DeviceCatalog config;

    public HomeStateManager(AutomationRegistry storage, DeviceRegistry deviceRepo, HomeStrings roomProvider, JsonParser2 configParser, PreferencesProvider preferences, AutomationCopier deviceMapper, AutomationNameGenerator nameProvider) {
        this.storage = storage;
        this.deviceRepo = deviceRepo;
        this.deviceMapper = deviceMapper;
        this.roomProvider = roomProvider;
        this.configParser = configParser;
        this.preferences = preferences;
        this.nameProvider = nameProvider;
    }

    /**
     * Non-camera devices always pass; a camera passes only when its isLocalOnly flag is set.
     */
    private boolean isCameraVisible(DeviceModel cameraDevice) {
        if (DeviceType.CAMERA == cameraDevice.getType()) {
            return ((Camera) cameraDevice).isLocalOnly();
        }
        return true;
    }

    private List<DeviceModel> buildDeviceList(List<DeviceType> types) {
        List<DeviceModel> result = new ArrayList();
        List<DeviceModel> devices = deviceRepo.getDevicesByTypes(types);
        for (DeviceModel deviceModel : devices) {
            if (isCameraVisible(deviceModel)) {
                // A room id of SYSTEM, in any letter case, gets the localized system room name,
                // and any other device is given back its own room name. The name is set on the
                // registry's model before copyDeviceWithRoom makes the copy that is returned.
                deviceModel.setRoomName("SYSTEM".equalsIgnoreCase(deviceModel.getRoomId()) ? roomProvider.getSystemRoomName() : deviceModel.getRoomName());
                result.add(deviceMapper.copyDeviceWithRoom(deviceModel));
            }
        }
        return result;
    }

    private boolean isCameraEnabled(DeviceModel deviceModel) {
        if (deviceModel.getType() == DeviceType.CAMERA) {
            Camera cameraDevice = (Camera) deviceModel;
            // The camera flag that decides depends on preferences.isRegistered(): when it is true,
            // requiresVendorApp decides, otherwise isProxied does.
            return preferences.isRegistered() ? cameraDevice.requiresVendorApp() : cameraDevice.isProxied();
        }
        return true;
    }

    public void restoreState(AutomationRule2 source, boolean clearBase) {
        // An empty stack leaves currentState unchanged; only if it is then still null does source
        // become current.
        try {
            currentState = stateStack.pop();
        } catch (EmptyStackException e) {
            // empty
        }

        if (currentState == null) {
            currentState = source;
        }
        // clearBase picks the base parts of both rules, otherwise the entry parts; the current
        // rule's part then takes source's actor list. For example, with an empty stack and no
        // current rule, source becomes current and receives its own actors.
        AutomationBaseRule parent = clearBase ? currentState.getBaseRule() : currentState.getEntryRule();
        AutomationBaseRule restoreFrom = clearBase ? source.getBaseRule() : source.getEntryRule();
        parent.setActors(restoreFrom.getActors());
    }

    public AutomationRule2 createState() {
        String name = nameProvider.nextFreeName();
        String id = UUID.randomUUID().toString();
        // Replaces the current rule without pushing it, so the previous one cannot be brought back
        // through popState.
        currentState = new AutomationRule2(id, name, false);
        return currentState;
    }

    public List<String> listRecordableUuids() {
        List<DeviceModel> allDevices = deviceRepo.getAllDevices();
        List<String> result = new ArrayList();
        for (DeviceModel deviceModel : allDevices) {
            // Null entries are skipped; a device is listed only when it passes isCameraEnabled and
            // the shared controllable filter.
            if (deviceModel != null && isCameraEnabled(deviceModel) && DeviceTypeFilters.instance.isControllable(deviceModel)) {
                result.add(deviceModel.getUuid());
            }
        }
        return result;
    }

    public List<DeviceModel> getDevices() {
        return buildDeviceList(supportedTypes);
    }

    public ComplexAction findGroup(String key) {
        List<ComplexAction> result = config.getComplexDevices();
        for (ComplexAction item : result) {
            if (key.equals(item.getDeviceType())) {
                return item;
            }
        }
        return null;
    }

    public AutomationRule2 getState() {
        return currentState;
    }

    public DeviceModel getDevice(String deviceId) {
        DeviceModel deviceModel = deviceRepo.getDevice(deviceId);
        DeviceModel result = null;
        if (deviceModel != null) {
            result = deviceMapper.copyDeviceWithRoom(deviceModel);
        }
        return result;
    }

    public RangeAction findScene(String key) {
        List<RangeAction> devices = config.getRangeDevices();
        for (RangeAction item : devices) {
            if (key.equals(item.getDeviceType())) {
                return item;
            }
        }
        return null;
    }

    public RangeAction findItemIn(String option, ActionOption item) {
        RangeAction rangeOption = item.getRangeOption();
        // Matches only when the option has a range action and that action's device type equals the
        // given text exactly.
        if (rangeOption != null && rangeOption.getDeviceType().equals(option)) {
            return rangeOption;
        }
        return null;
    }

    public ActionOption findEntry(String key, ComplexAction item) {
        List<ActionOption> options = item.getOptions();
        for (ActionOption option : options) {
            if (option.getOption().equals(key)) {
                return option;
            }
        }
        return null;
    }

    public ActionDefinition findAny(String key) {
        // The search order is simple, then range, then complex, so a type present in several
        // catalog lists resolves to its simple action.
        ActionDefinition result = findEntity(key);
        if (result == null) {
            result = findScene(key);

            if (result == null) {
                result = findGroup(key);
            }
        }
        return result;
    }

    public DeviceCatalog getConfig() {
        return config;
    }

    public SimpleAction findEntity(String key) {
        List<SimpleAction> devices = config.getSimpleDevices();
        for (SimpleAction item : devices) {
            if (key.equals(item.getDeviceType())) {
                return item;
            }
        }
        return null;
    }

    public boolean supportsType(DeviceType type) {
        return supportedTypes.contains(type);
    }

    public void loadConfig(InputStream inputStream) {
        config = configParser.parse(inputStream);
        List<SimpleAction> devices = config.getSimpleDevices();
        DeviceType deviceType;
        for (SimpleAction item : devices) {
            String typeText = item.getDeviceType();
            // These three camera texts all map to CAMERA and are the same texts
            // RuleEditor.getStateText produces for cameras; every other text goes through
            // getEnumFromString.
            if (typeText.equals("camera_device_smart") || typeText.equals("camera_device_normal") || typeText.equals("camera_device_no_recording")) {
                deviceType = DeviceType.CAMERA;
            } else {
                deviceType = DeviceType.getEnumFromString(typeText);
            }
            supportedTypes.add(deviceType);
        }
        for (RangeAction item : config.getRangeDevices()) {
            supportedTypes.add(DeviceType.getEnumFromString(item.getDeviceType()));
        }
        for (ComplexAction item : config.getComplexDevices()) {
            supportedTypes.add(DeviceType.getEnumFromString(item.getDeviceType()));
        }
        // ITEM_DEVICE is added whatever the catalog lists.
        supportedTypes.add(DeviceType.ITEM_DEVICE);
    }

    public void clearState(String ruleName, boolean removeFromStorage) {
        currentState = null;
        // Only the current rule is dropped and the stack is left as it is; the stored rule is
        // removed by name only when asked.
        if (removeFromStorage) {
            storage.remove(ruleName);
        }
    }

    public void setState(AutomationRule2 state) {
        // Null is ignored, so this never clears the current rule; clearState does that.
        if (state != null) {
            currentState = state;
        }
    }

    public void popState() {
        try {
            currentState = stateStack.pop();
        } catch (EmptyStackException e) {
            // empty
        }
    }

    /**
     * The callback fires only when source and its chosen part, base or entry, are both non-null.
     */
    public void copyState(boolean fromBase, AutomationRule2 source, TriggerCallback sourceCallback) {
        if (source != null) {
            AutomationBaseRule rule;
            if (fromBase) {
                rule = source.getBaseRule();
            } else {
                rule = source.getEntryRule();
            }
            if (rule != null) {
                sourceCallback.onTriggerSelected(rule);
            }
        }
    }

    public void loadState(String ruleId) {
        AutomationRule2 stored = storage.findByName(ruleId);
        if (stored != null) {
            // An unknown name leaves the current rule as it was; a found rule becomes current as
            // the copy returned by copyAutomation.
            currentState = deviceMapper.copyAutomation(stored);
        }
    }

    public boolean isActionable(RemoteControlHolder remoteControlHolder) {
        boolean isActive = remoteControlHolder.getActive();
        boolean result = false;
        // An inactive holder is rejected before its device is looked at; an active one passes if
        // either filter check accepts its device.
        if (!isActive) {
            return false;
        }
        DeviceModel device = remoteControlHolder.getRemoteControl();
        DeviceTypeFilters.DeviceTypeChecks filter = DeviceTypeFilters.instance;
        if (filter.isControllable(device) || filter.isLifx(device)) {
            result = true;
        }
        return result;
    }

    public void pushState(AutomationRule2 newState) {
        // The entry pushed is what copyAutomation returns for the current rule, so a later
        // popState makes that result current again instead of newState.
        AutomationRule2 copiedState = deviceMapper.copyAutomation(currentState);
        stateStack.push(copiedState);
        currentState = newState;
    }
}
