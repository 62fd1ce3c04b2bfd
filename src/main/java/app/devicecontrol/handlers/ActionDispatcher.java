/*
 * Turns a DeviceAction into a DeviceModel by handing it to the first handler in the injected set
 * that accepts it through supports.
 */
package app.devicecontrol.handlers;

import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.Set;

public class ActionDispatcher extends ActionDispatcherBase<DeviceAction, DeviceModel> {

  private final Set<ActionHandler<DeviceAction, ? extends DeviceModel>> handlers;

  public ActionDispatcher(
      Set<ActionHandler<DeviceAction, ? extends DeviceModel>> handlers) {
    this.handlers = handlers;
  }

  @Override
  public DeviceModel toRemoteControl(DeviceAction action) {
    // If more than one handler accepts the same action, the set's iteration order decides which
    // one is used.
    for (ActionHandler<DeviceAction, ? extends DeviceModel> handler : handlers) {
      if (handler.supports(action)) {
        return handler.handle(action);
      }
    }

    // Null means no handler accepted the action, so callers must check for it.
    return null;
  }

}
