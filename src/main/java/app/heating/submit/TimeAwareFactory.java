/*
 * Assembles HeatingScheduleProvider instances for Dagger from four collaborators: a
 * HeatingRepository, DateTimeUtils, a TemperatureMapper and a CarryoverMapper. get() resolves
 * every provider at call time and hands the results to newInstance, which fixes the constructor
 * order as repository, date-time helper, temperature mapper and carryover mapper. create() and the
 * constructor only store the providers.
 */
package app.heating.submit;

import dagger.internal.Factory;

import app.heating.data.HeatingRepository;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import heating.ui.CarryoverMapper;
import heating.ui.TemperatureMapper;

public final class TimeAwareFactory implements Factory<HeatingScheduleProvider> {
  private final Provider<HeatingRepository> dataProvider;

  private final Provider<DateTimeUtils> dateTimeProvider;

  /**
   * eventProvider yields the TemperatureMapper and resolverProvider yields the CarryoverMapper;
   * these reach newInstance as its eventMapper and timeResolver parameters.
   */
  private final Provider<TemperatureMapper> eventProvider;

  private final Provider<CarryoverMapper> resolverProvider;

  public TimeAwareFactory(Provider<HeatingRepository> dataProvider,
      Provider<DateTimeUtils> dateTimeProvider, Provider<TemperatureMapper> eventProvider,
      Provider<CarryoverMapper> resolverProvider) {
    this.dataProvider = dataProvider;
    this.dateTimeProvider = dateTimeProvider;
    this.eventProvider = eventProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public HeatingScheduleProvider get() {
    return newInstance(dataProvider.get(), dateTimeProvider.get(), eventProvider.get(), resolverProvider.get());
  }

  public static TimeAwareFactory create(Provider<HeatingRepository> dataProvider,
      Provider<DateTimeUtils> dateTimeProvider, Provider<TemperatureMapper> eventProvider,
      Provider<CarryoverMapper> resolverProvider) {
    return new TimeAwareFactory(dataProvider, dateTimeProvider, eventProvider, resolverProvider);
  }

  public static HeatingScheduleProvider newInstance(HeatingRepository data,
      DateTimeUtils dateTimeUtils, TemperatureMapper eventMapper,
      CarryoverMapper timeResolver) {
    return new HeatingScheduleProvider(data, dateTimeUtils, eventMapper, timeResolver);
  }
}
