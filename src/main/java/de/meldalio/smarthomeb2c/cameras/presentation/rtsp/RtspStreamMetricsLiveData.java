package de.meldalio.smarthomeb2c.cameras.presentation.rtsp;

import androidx.lifecycle.LiveData;

import com.bradero.streaming.rtsp.forwarder.StreamingPacketAnalyser;

import de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.MetricsSource;
import de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.RtspController;
import de.meldalio.smarthomeb2c.commons.service.IntervalTicker;

import io.reactivex.disposables.Disposable;

/**
 * LiveData that republishes the current RTSP session metrics once a second while it has active
 * observers.
 */
public class RtspStreamMetricsLiveData extends LiveData<StreamingPacketAnalyser.Metrics> {
  private final IntervalTicker ticker;
  private final RtspController streamer;
  private Disposable tickSubscription;

  RtspStreamMetricsLiveData(IntervalTicker ticker, RtspController streamer) {
    this.ticker = ticker;
    this.streamer = streamer;
  }

  /**
   * Without a controller or an active session, nothing is published and the last value stays.
   */
  private void publishMetrics() {
    if (streamer == null) {
      return;
    }

    MetricsSource session = streamer.getSession();
    if (session == null) {
      return;
    }

    postValue(session.getMetrics());
  }

  private void startTicking() {
    tickSubscription = ticker.onEverySecond(this::publishMetrics);
  }

  @Override
  protected void j() {
    // The null check keeps a repeated call from opening a second ticker subscription.
    if (tickSubscription == null) {
      startTicking();
    }
  }

  @Override
  protected void k() {
    if (tickSubscription != null) {
      tickSubscription.dispose();
      // Cleared to null so the next activation subscribes again.
      tickSubscription = null;
    }
  }
}
