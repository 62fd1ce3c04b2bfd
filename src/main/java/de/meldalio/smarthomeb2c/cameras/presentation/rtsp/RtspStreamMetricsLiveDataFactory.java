/*
 * Builds RtspStreamMetricsLiveData for dependency injection: each get() takes a ticker and a
 * controller from the two providers and constructs a new instance through newInstance(). That
 * method is public, unlike the package-private LiveData constructor it calls.
 */
package de.meldalio.smarthomeb2c.cameras.presentation.rtsp;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.RtspController;
import de.meldalio.smarthomeb2c.commons.service.IntervalTicker;

public final class RtspStreamMetricsLiveDataFactory implements Factory<RtspStreamMetricsLiveData> {
  private final Provider<IntervalTicker> tickerProvider;
  private final Provider<RtspController> streamerProvider;

  public RtspStreamMetricsLiveDataFactory(Provider<IntervalTicker> tickerProvider, Provider<RtspController> streamerProvider) {
    this.tickerProvider = tickerProvider;
    this.streamerProvider = streamerProvider;
  }

  @Override
  public RtspStreamMetricsLiveData get() {
    return newInstance(tickerProvider.get(), streamerProvider.get());
  }

  public static RtspStreamMetricsLiveData newInstance(IntervalTicker intervalTicker, RtspController streamer) {
    return new RtspStreamMetricsLiveData(intervalTicker, streamer);
  }
}
