/*
 * Adapts an Item to the DeviceModel used by remote control and automations, pairing it with one
 * Command that AutomationCommandKt defaults from the item when none is given. Placement fields
 * come from constructor arguments, and connection state is read once from the item's status at
 * construction. createOppositeAction, withAction and cloneDevice leave this object unchanged; each
 * builds a new ItemDevice from device.duplicate() with the same parent, room id and room name.
 */
package app.device.item;

import app.action.ActionBuilder;
import app.command.AutomationCommandKt;
import app.command.Command;
import app.command.FeatureQueries;
import app.command.Item;
import app.device.CloneableDevice;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Activatable;
import de.meldalio.smarthome.android.data.remotecontrol.Actionable;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

public class ItemDevice extends DeviceModel implements Actionable, Activatable, CloneableDevice {

  private final Item device;
  private Command action;
  private ActionBuilder actionBuilder = new ActionBuilder();

  /**
   * Passes parent, roomId and roomName into the next constructor's roomId, roomName and value
   * slots, which store them as parent uuid, room id and room name; the null action selects the
   * default.
   */
  public ItemDevice(Item item, String parent, String roomId, String roomName) {
    this(item, parent, roomId, roomName, null);
  }

  /**
   * Positional order is parent uuid, room id, room name, matching what cloneDevice and withAction
   * pass back from the getters.
   */
  public ItemDevice(Item device, String roomId, String roomName, String value, Command action) {
    this.device = device;
    this.action = action == null ? AutomationCommandKt.defaultAutomationAction(device) : action;
    setUuid(device.getUid());
    setSetupConfigUid(device.getSetupAndConfigUid());
    setName(device.getLabel());
    setParentUuid(roomId);
    setRoomId(roomName);
    setRoomName(value);
    setDeviceConnected(isOnline());
    setSynced(true);
  }

  private boolean isOnline() {
    Item.ItemStatus status = device.getStatus();

    // A missing status counts as offline.
    if (status == null) {
      return false;
    }

    // An unknown status counts as connected.
    return Item.ItemStatus.ONLINE == status || Item.ItemStatus.UNKNOWN == status;
  }

  @Override
  public DeviceModel createOppositeAction() {
    return withAction(actionBuilder.oppositeOf(action, device));
  }

  @Override
  public boolean isActive() {
    return device.hasAnyFeature(FeatureQueries.getQueries());
  }

  @Override
  public String getStatus() {
    return getName();
  }

  public boolean supportsCapability(String cap) {
    return device.containsItemId(cap);
  }

  @Override
  public DeviceType getType() {
    return DeviceType.ITEM_DEVICE;
  }

  @Override
  public ItemDevice cloneDevice() {
    return new ItemDevice(device.duplicate(), getParentUuid(), getRoomId(), getRoomName(), action);
  }

  @Override
  public Command getAction() {
    return action;
  }

  @Override
  public boolean isAvailableAsAction() {
    return AutomationCommandKt.isAutomationAction(device);
  }

  /**
   * For a type of "Lamp" this yields "device_type_lamp_singular"; a null type yields
   * "device_type_default".
   */
  public String getDeviceTypeKey() {
    return device.getType() != null ?
        "device_type_" + device.getType().toLowerCase() + "_singular"
        : "device_type_default";
  }

  public Item getDevice() {
    return device;
  }

  public ItemDevice withAction(Command action) {
    return new ItemDevice(device.duplicate(), getParentUuid(), getRoomId(), getRoomName(), action);
  }

  @Override
  public void setAction(Object action) {
    this.action = (Command) action;
  }

  @Override
  protected boolean stateEquals(DeviceModel other) {
    if (!(other instanceof ItemDevice)) {
      return false;
    }

    ItemDevice itemDevice = (ItemDevice) other;
    return device.equals(itemDevice.device) && action.equals(itemDevice.action);
  }
}
