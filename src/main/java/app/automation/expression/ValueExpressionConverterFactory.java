/*
 * Dagger factory for ValueExpressionConverter. It keeps providers for the type converter set and
 * the specific converter set, and on each get resolves both and builds a new converter through
 * newInstance.
 */
package app.automation.expression;

import dagger.internal.Factory;

import app.device.support.DeviceConverter;
import automation.rules.DeviceItem;
import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import java.util.Set;

public final class ValueExpressionConverterFactory implements Factory<ValueExpressionConverter> {

  private final Provider<Set<DeviceConverter<? extends DeviceModel>>> typeConverters;

  private final Provider<Set<ExpressionConverter<DeviceItem, ValueExpression>>> specificConverters;

  public ValueExpressionConverterFactory(
      Provider<Set<DeviceConverter<? extends DeviceModel>>> typeConverters,
      Provider<Set<ExpressionConverter<DeviceItem, ValueExpression>>> specificConverters) {
    this.typeConverters = typeConverters;
    this.specificConverters = specificConverters;
  }

  /**
   * Static entry point that only wraps the two providers; nothing is resolved until get is called.
   */
  public static ValueExpressionConverterFactory create(
      Provider<Set<DeviceConverter<? extends DeviceModel>>> typeConverters,
      Provider<Set<ExpressionConverter<DeviceItem, ValueExpression>>> specificConverters) {
    return new ValueExpressionConverterFactory(typeConverters, specificConverters);
  }

  /**
   * Builds a converter directly from already resolved sets, without providers.
   */
  public static ValueExpressionConverter newInstance(
      Set<DeviceConverter<? extends DeviceModel>> typeConverters,
      Set<ExpressionConverter<DeviceItem, ValueExpression>> specificConverters) {
    return new ValueExpressionConverter(typeConverters, specificConverters);
  }

  @Override
  public ValueExpressionConverter get() {
    // The providers are passed in the constructor's order: type converters first, then specific
    // converters.
    return newInstance(typeConverters.get(), specificConverters.get());
  }
}
