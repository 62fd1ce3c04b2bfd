/*
 * Dagger factory that builds BooleanTriggerConverter from four providers. The providers are stored
 * at construction and resolved only when get is called, so each get asks every provider again and
 * returns a new converter. newInstance builds one directly when the dependencies are already at
 * hand.
 */
package app.automation7;

import app.automation9.BooleanOperatorMapper;
import dagger.internal.Provider;

import java.util.Set;

import dagger.internal.Factory;

public final class BooleanTriggerConverterFactory
    implements Factory<BooleanTriggerConverter> {
  private final Provider<BooleanOperatorMapper> operatorMapperProvider;

  private final Provider<Set<ExpressionConverter>> convertersProvider;

  private final Provider<HomeStateTriggerConverter> homeStateConverterProvider;

  private final Provider<TemporalExpressionHandler> temporalConverterProvider;

  public BooleanTriggerConverterFactory(
      Provider<BooleanOperatorMapper> operatorMapperProvider, Provider<Set<ExpressionConverter>> convertersProvider,
      Provider<HomeStateTriggerConverter> homeStateConverterProvider,
      Provider<TemporalExpressionHandler> temporalConverterProvider) {
    this.operatorMapperProvider = operatorMapperProvider;
    this.convertersProvider = convertersProvider;
    this.homeStateConverterProvider = homeStateConverterProvider;
    this.temporalConverterProvider = temporalConverterProvider;
  }

  public static BooleanTriggerConverterFactory create(
      Provider<BooleanOperatorMapper> operatorMapperProvider, Provider<Set<ExpressionConverter>> convertersProvider,
      Provider<HomeStateTriggerConverter> homeStateConverterProvider,
      Provider<TemporalExpressionHandler> temporalConverterProvider) {
    return new BooleanTriggerConverterFactory(operatorMapperProvider, convertersProvider, homeStateConverterProvider, temporalConverterProvider);
  }

  /**
   * Argument order must match the converter constructor: operator mapper, converter set,
   * home-state converter, temporal handler.
   */
  public static BooleanTriggerConverter newInstance(BooleanOperatorMapper operatorMapper,
      Set<ExpressionConverter> converters, HomeStateTriggerConverter homeStateConverter,
      TemporalExpressionHandler temporalConverter) {
    return new BooleanTriggerConverter(operatorMapper, converters, homeStateConverter, temporalConverter);
  }

  @Override
  public BooleanTriggerConverter get() {
    // Every provider is queried again on each call, in constructor order; nothing is cached here.
    return newInstance(operatorMapperProvider.get(), convertersProvider.get(), homeStateConverterProvider.get(), temporalConverterProvider.get());
  }
}
