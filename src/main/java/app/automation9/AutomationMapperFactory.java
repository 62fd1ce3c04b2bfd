/*
 * Builds AutomationMapper2 instances from one provider per constructor dependency. Each call to
 * get() asks every provider for a value and constructs a new mapper, so nothing is cached here;
 * any sharing depends on what the providers return. create wraps providers into a factory, while
 * newInstance builds a mapper straight from values and is the route to the package-private
 * constructor.
 */
package app.automation9;

import dagger.internal.Factory;

import app.resources.HomeStrings;

import analytics.RuleEditor;

import app.automation.expression.ExpressionConverter;
import app.device.support.DeviceConverter;
import deviceactions.DeviceActionMapper2;

import automation.rules.DeviceItem;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

import java.util.Set;

public final class AutomationMapperFactory implements Factory<AutomationMapper2> {
  private final Provider<HomeStrings> contextProvider;

  private final Provider<RuleEditor> converterProvider;

  private final Provider<BooleanOperatorMapper> operatorMapperProvider;

  private final Provider<Set<ExpressionConverter<DeviceItem, ? extends Expression>>> expressionMappersProvider;

  private final Provider<Set<DeviceConverter<? extends DeviceModel>>> deviceValueMappersProvider;

  private final Provider<Set<DeviceActionMapper2>> actionMappersProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public AutomationMapperFactory(Provider<HomeStrings> contextProvider,
      Provider<RuleEditor> converterProvider,
      Provider<BooleanOperatorMapper> operatorMapperProvider,
      Provider<Set<ExpressionConverter<DeviceItem, ? extends Expression>>> expressionMappersProvider,
      Provider<Set<DeviceConverter<? extends DeviceModel>>> deviceValueMappersProvider,
      Provider<Set<DeviceActionMapper2>> actionMappersProvider) {
    this.contextProvider = contextProvider;
    this.converterProvider = converterProvider;
    this.operatorMapperProvider = operatorMapperProvider;
    this.expressionMappersProvider = expressionMappersProvider;
    this.deviceValueMappersProvider = deviceValueMappersProvider;
    this.actionMappersProvider = actionMappersProvider;
  }

  public static AutomationMapperFactory create(Provider<HomeStrings> contextProvider,
      Provider<RuleEditor> converterProvider,
      Provider<BooleanOperatorMapper> operatorMapperProvider,
      Provider<Set<ExpressionConverter<DeviceItem, ? extends Expression>>> expressionMappersProvider,
      Provider<Set<DeviceConverter<? extends DeviceModel>>> deviceValueMappersProvider,
      Provider<Set<DeviceActionMapper2>> actionMappersProvider) {
    return new AutomationMapperFactory(contextProvider, converterProvider, operatorMapperProvider, expressionMappersProvider, deviceValueMappersProvider, actionMappersProvider);
  }

  /**
   * Static, so callers holding plain values can build a mapper without any providers.
   */
  public static AutomationMapper2 newInstance(HomeStrings context, RuleEditor converter,
      BooleanOperatorMapper operatorMapper,
      Set<ExpressionConverter<DeviceItem, ? extends Expression>> expressionMappers,
      Set<DeviceConverter<? extends DeviceModel>> deviceValueMappers,
      Set<DeviceActionMapper2> actionMappers) {
    return new AutomationMapper2(context, converter, operatorMapper, expressionMappers, deviceValueMappers, actionMappers);
  }

  @Override
  public AutomationMapper2 get() {
    // Providers are queried in constructor argument order, once each per call.
    return newInstance(contextProvider.get(), converterProvider.get(), operatorMapperProvider.get(), expressionMappersProvider.get(), deviceValueMappersProvider.get(), actionMappersProvider.get());
  }
}
