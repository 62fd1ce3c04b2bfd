/*
 * Turns a device item into a ValueExpression that compares the device's value with constants, for
 * device types this class supports. createExpression first offers the item to each specific
 * converter and otherwise builds a generic bean. The apply methods then set the relational
 * operator and its operands. Equality operands come from buildConstValue, which picks a string,
 * boolean or type-specific encoding from the device model.
 */
package app.automation.expression;

import app.device.item.ItemDevice;
import app.device.support.DeviceConverter;
import automation.rules.DeviceItem;
import automation.rules.StatefulDeviceItem;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.GeofenceState;
import de.meldalio.smarthome.android.data.remotecontrol.Activatable;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import java.util.Set;

/**
 * Creates {@link ValueExpression} beans, applying information of {@link DeviceItem}s.
 */
public final class ValueExpressionConverter extends ExpressionBuilder<DeviceItem, ValueExpression> {

  /**
   * Per-device-type writers; buildConstValue uses the first one whose supports accepts the
   * device's type.
   */
  private final Set<DeviceConverter<? extends DeviceModel>> typeConverters;

  /**
   * These are checked before the generic path; the first one in set iteration order that supports
   * an item produces the whole expression.
   */
  private final Set<ExpressionConverter<DeviceItem, ValueExpression>> specificConverters;

  ValueExpressionConverter(Set<DeviceConverter<? extends DeviceModel>> typeConverters, Set<ExpressionConverter<DeviceItem, ValueExpression>> specificConverters) {
    this.typeConverters = typeConverters;
    this.specificConverters = specificConverters;
  }

  /**
   * The order of checks matters: an Activatable device keeps the raw string even if it is
   * "sensor_triggered", and only non-activatable devices turn that string into boolean true.
   */
  private ConstValue buildConstValue(DeviceModel device, String value) {
    DeviceType type = device.getType();
    ConstValue constValue = new ConstValue();
    if (device instanceof Activatable) {
      constValue.setStringValue(value);
    } else if ("sensor_triggered".equals(value)) {
      constValue.setBooleanValue(true);
    } else {
      // With no matching type converter the ConstValue is returned with no value set; if several
      // match, set iteration order decides which one writes.
      for (DeviceConverter<? extends DeviceModel> typeConverter: typeConverters) {
        if (typeConverter.supports(type)) {
          typeConverter.writeString(constValue, value);
          break;
        }
      }
    }
    return constValue;
  }

  /**
   * Checks if {@link DeviceItem} can be converted.
   *
   * @param item {@link DeviceItem} to be converted.
   * @return {@code true} if can be converted, {@code false} unless.
   */
  @Override
  public boolean supports(DeviceItem item) {
    // Rejects colour and tunable bulbs, dimmers, geofence states, stateful items and the listed
    // special types. For example, a CAMERA item returns false, while a type absent from the list
    // with a plain state returns true.
    boolean isGeofenceItem = item.getState() instanceof GeofenceState;
    boolean isStatefulItem = item instanceof StatefulDeviceItem;
    DeviceType deviceType = item.getType();
    boolean isHsb = DeviceType.BULB_DEVICE == deviceType || DeviceType.TUNABLE_WHITE_BULB == deviceType
                    || DeviceType.TUNABLE_WHITE_COLOR_BULB == deviceType;
    boolean isDimmer = DeviceType.DIMMER == deviceType;
    return !isHsb && !isDimmer && !isGeofenceItem && !isStatefulItem
           && deviceType != DeviceType.SYLADEX_DEVICE
           && deviceType != DeviceType.CAMERA
           && deviceType != DeviceType.ROXXTER_BELNOVIO
           && deviceType != DeviceType.SHUTTER_CONTROL
           && deviceType != DeviceType.VENETIAN_BLIND
           && deviceType != DeviceType.GARDEN_MOWER;
  }

  @Override
  ValueExpression createExpression(DeviceItem deviceItem) {
    for (ExpressionConverter<DeviceItem, ValueExpression> specificConverter : specificConverters) {
      if (specificConverter.supports(deviceItem)) {
        return specificConverter.convert(deviceItem);
      }
    }
    ValueExpression result = new ValueExpression();
    result.setExpressionType("valueExpression");
    result.setDeviceId(deviceItem.getUuid());
    result.setDeviceType(deviceItem.getType().getText());
    return result;
  }

  @Override
  void applyBetween(ConstValue min, ConstValue max, ValueExpression expression) {
    // BETWEEN and OUTSIDE fill the same min and max fields; only the operator tells them apart.
    expression.setRelationalOperator(ValueExpression.RelationalOperatorEnum.BETWEEN);
    expression.setMinValue(min);
    expression.setMaxValue(max);
  }

  @Override
  void applyLessThan(ConstValue value, ValueExpression expression) {
    expression.setRelationalOperator(ValueExpression.RelationalOperatorEnum.LT);
    expression.setValue(value);
  }

  @Override
  void applyOutside(ConstValue left, ConstValue right, ValueExpression result) {
    result.setRelationalOperator(ValueExpression.RelationalOperatorEnum.OUTSIDE);
    result.setMinValue(left);
    result.setMaxValue(right);
  }

  @Override
  void applyEquals(String value, ValueExpression expression, DeviceItem item) {
    expression.setRelationalOperator(ValueExpression.RelationalOperatorEnum.EQ);
    // For ItemDevice devices only the operator is set; otherwise the operand is built from the
    // item's device and current state value, not from the value argument.
    if (!(item.getDevice() instanceof ItemDevice)) {
      expression.setValue(buildConstValue(item.getDevice(), item.getState().getValue()));
    }
  }

  @Override
  void applyGreaterThan(ConstValue value, ValueExpression expression) {
    expression.setRelationalOperator(ValueExpression.RelationalOperatorEnum.GT);
    expression.setValue(value);
  }
}
