package app.devicecontrol.handlers;

import app.device.DeviceCopier;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;

/**
 * Maps one kind of device action to a copy of its device with the action's value applied, so
 * the cached device stays as it is.
 */
public abstract class ActionHandler<A extends DeviceAction, D extends DeviceModel> {

  protected final DeviceRegistry registry;
  protected final DeviceCopier copier;

  protected ActionHandler(DeviceRegistry registry, DeviceCopier copier) {
    this.registry = registry;
    this.copier = copier;
  }

  public abstract D handle(A action);

  abstract boolean supports(A action);

  /** A copy of the registry's device that the action names; the cast fails for another type. */
  @SuppressWarnings("unchecked")
  protected D copyDevice(A action) {
    return (D) copier.copy(registry.getDevice(action.getDeviceId()));
  }

  /** The boolean value, or "ON"/"OFF" as text; any other value throws IllegalArgumentException. */
  protected boolean toFlag(ConstValue value) {
    if (value.getBooleanValue() != null) {
      return value.getBooleanValue();
    }
    if ("ON".equalsIgnoreCase(value.getStringValue())) {
      return true;
    }
    if ("OFF".equalsIgnoreCase(value.getStringValue())) {
      return false;
    }
    throw new IllegalArgumentException("no on/off value: " + value);
  }

  /** The number or text of the value as text; a value without one throws IllegalArgumentException. */
  protected String toText(ConstValue value) {
    if (value.getDoubleValue() != null) {
      return value.getDoubleValue().toPlainString();
    }
    if (value.getIntegerValue() != null) {
      return String.valueOf(value.getIntegerValue());
    }
    if (value.getStringValue() != null) {
      return value.getStringValue();
    }
    throw new IllegalArgumentException("no value: " + value);
  }
}
