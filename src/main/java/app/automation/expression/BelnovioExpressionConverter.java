/*
 * Builds the automation expression for a ROXXTER_BELNOVIO device item: supports accepts only that
 * type, and convert copies the uuid and the type's text before filling the state. A MultiState
 * yields its state from findMatching over the primary, secondary and tertiary keys, plus flags
 * from containsValue; any other state gives only its plain value.
 */
package app.automation.expression;

import app.belnovio.DeviceStateKeys;
import automation.rules.DeviceItem;
import de.meldalio.networking.beans.BelnovioExpression;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.MultiState;
import de.meldalio.smarthome.android.data.automations.triggers.State;

/**
 * Converts a belnovio DeviceItem into a BelnovioExpression; only applies to ROXXTER_BELNOVIO devices.
 */
public final class BelnovioExpressionConverter extends ExpressionConverter<DeviceItem, BelnovioExpression> {

  BelnovioExpressionConverter() {
  }

  @Override
  public boolean supports(DeviceItem deviceItem) {
    // The constant is on the left, so a null type yields false; deviceItem itself must not be
    // null.
    return DeviceType.ROXXTER_BELNOVIO == deviceItem.getType();
  }

  @Override
  public BelnovioExpression convert(DeviceItem deviceItem) {
    BelnovioExpression expression = new BelnovioExpression();
    expression.setDeviceId(deviceItem.getUuid());
    expression.setDeviceType(DeviceType.ROXXTER_BELNOVIO.getText());
    State state = deviceItem.getState();
    if (state instanceof MultiState) {
      MultiState multiState = (MultiState) state;
      expression.setState(multiState.findMatching(DeviceStateKeys.PRIMARY_STATE, DeviceStateKeys.SECONDARY_STATE,
          DeviceStateKeys.TERTIARY_STATE));
      expression.setLifted(multiState.containsValue(DeviceStateKeys.LIFTED));
      expression.setDockingStationNotFound(multiState.containsValue(DeviceStateKeys.DOCKING_STATION_NOT_FOUND));
      expression.setDustBoxFull(multiState.containsValue(DeviceStateKeys.DUST_BOX_FULL));
      expression.setStuck(multiState.containsValue(DeviceStateKeys.STUCK));
      // Only the removed marker touches the inserted flag, and only to set it false; otherwise the
      // bean keeps its default.
      if (multiState.containsValue(DeviceStateKeys.DUST_BOX_REMOVED)) {
        expression.setDustBoxInserted(false);
      }
    } else {
      // The state must be non-null here, or getValue throws a NullPointerException.
      expression.setState(state.getValue());
    }
    return expression;
  }
}
