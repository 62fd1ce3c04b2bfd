/*
 * Drives the setup of one RTSP camera stream and mirrors its progress into the shared camera state
 * store. start() asks the controller for a stream URL on an I/O thread, then on the main thread
 * arms a ten-second timer and marks the stream CONNECTING; markStreaming() cancels that timer and
 * marks it STREAMING. Any failure goes through reportFailure: a fetch error, a fetch over sixty
 * seconds, or the timer firing first. That method either restarts through the retry gate or, once
 * the attempts run out, marks the stream ERROR.
 */
package de.meldalio.smarthomeb2c.cameras.presentation;

import rtsp.RtspErrorCode;

import recommendations.RecommendationData2;
import streaming.StreamRequestFactory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bradero.streaming.rtsp.app.proxy.StreamProgress;

import de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.RtspController;
import de.meldalio.smarthomeb2c.cameras.domain.model.CameraState;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.tracking.Flow;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtspCameraStreamViewModel extends ViewModel {
  private static final Logger logger = LoggerFactory.getLogger(RtspCameraStreamViewModel.class);
  /**
   * Time allowed between receiving a stream URL and markStreaming() before the setup counts as
   * failed: 10000 ms, ten seconds.
   */
  private static final long STREAM_TIMEOUT_MILLIS = 10000L;
  private final Timer timer = new Timer();
  private final StreamRequestFactory streamRequestFactory;
  private final CamerasStateStore stateStore;
  private final RetryGate retryGate;
  private final RtspController streamer;
  private final LocalGatewayAccess gatewayAccess;
  private final MutableLiveData<StreamProgress> progressData = new MutableLiveData<>();
  private final MutableLiveData<Boolean> retryRequested = new MutableLiveData<>();
  private final CompositeDisposable disposables = new CompositeDisposable();
  private TimerTask timeoutTask;
  private Disposable pendingDisposable;
  private String currentUrl = "";
  private static int instanceCounter = 0;

  RtspCameraStreamViewModel(StreamRequestFactory streamRequestFactory, CamerasStateStore stateStore,
                            RtspController streamer, LocalGatewayAccess gatewayAccess) {
    this.retryGate = new RetryGate();
    this.pendingDisposable = null;
    this.streamRequestFactory = streamRequestFactory;
    this.stateStore = stateStore;
    this.streamer = streamer;
    this.gatewayAccess = gatewayAccess;
  }

  private void reportError(RtspErrorCode errorCode) {
    this.onStartFailed(new Throwable(errorCode.getMessage()));
  }

  // Fails the stream setup if it has not completed within the timeout
  private void armTimeout() {
    // Cancelling first keeps at most one pending timeout, so re-arming on another URL restarts the
    // ten seconds instead of stacking tasks.
    this.cancelTimeout();
    synchronized (timer) {
      this.timeoutTask = new TimerTask() {
        private final int expectedCounter;

        {
          this.expectedCounter = RtspCameraStreamViewModel.getInstanceCounter();
        }

        public void run() {
          // Acts only if the static counter still equals the value captured when the task was
          // built. This runs on the Timer's background thread, so the failure handling and any
          // restart it triggers start from there.
          if (RtspCameraStreamViewModel.getInstanceCounter() == this.expectedCounter) {
            RtspCameraStreamViewModel.cancelTimeoutFor(RtspCameraStreamViewModel.this);
            RtspCameraStreamViewModel.failFor(RtspCameraStreamViewModel.this, RtspErrorCode.STREAM_SETUP_TIMEOUT);
          }
        }
      };
      this.timer.schedule(this.timeoutTask, STREAM_TIMEOUT_MILLIS);
    }
  }

  static void cancelTimeoutFor(RtspCameraStreamViewModel model) {
    model.cancelTimeout();
  }

  static void failFor(RtspCameraStreamViewModel model, RtspErrorCode errorCode) {
    model.reportError(errorCode);
  }

  static int getInstanceCounter() {
    return instanceCounter;
  }

  /**
   * Locked on the timer because both the main thread and the Timer thread read and clear
   * timeoutTask; cancelling a task that already ran has no effect, and nulling the field lets the
   * next armTimeout start fresh.
   */
  private void cancelTimeout() {
    synchronized (timer) {
      if (this.timeoutTask != null) {
        this.timeoutTask.cancel();
        this.timeoutTask = null;
      }
    }
  }

  private void onUrlReceived(String url) {
    // A URL equal to this sentinel arms no timer and leaves the stored stream state unchanged.
    if ("invalid://invalid".equals(url)) {

    } else {
      this.armTimeout();
      // Only this transition stores the received URL; the other transitions pass an empty string.
      stateStore.setStreamState(this.currentUrl, CameraState.StreamState.CONNECTING, url);
    }
  }

  private void onStartFailed(Throwable error) {
    this.cancelTimeout();
    logger.error("proxy start failed", error);
    this.reportFailure();
  }

  private void markReady() {
    stateStore.setStreamState(this.currentUrl, CameraState.StreamState.READY, "");
  }

  private void logStopError(Throwable error) {
    logger.error("error by streaming stop", error);
  }

  /**
   * Tags the failure with the name of the last posted progress, or "unknown" if none was posted.
   * Without a Flow from the controller it returns before reaching the retry gate, so no retry
   * starts and the state is not set to ERROR.
   */
  private void reportFailure() {
    StreamProgress lastProgress = this.progressData.getValue();
    Flow flow = this.streamer.getFlow();
    if (flow == null) {
      return;
    }
    flow.startEvent("failure").track(lastProgress == null ? "unknown" : lastProgress.name());
    if (this.retryGate.attemptOrFallback(this::start, () -> this.markError())) {
      // postValue rather than setValue because this can run on the Timer thread when the setup
      // timeout fires.
      this.retryRequested.postValue(true);
    }
  }

  private boolean isGatewayUnreachable() {
    // blockingFirst waits for the first reachability value; this is reached only through
    // fetchStream, which start() runs on the I/O scheduler, so the wait stays off the main thread.
    return !gatewayAccess.getLocalReachability().blockingFirst();
  }

  private void markError() {
    this.retryRequested.postValue(false);
    // Writes ERROR only when the stored state differs, so repeated failures after the gate is
    // exhausted do not rewrite the same state.
    if (!stateStore.getState(this.currentUrl).getStreamState().equals(CameraState.StreamState.ERROR)) {
      stateStore.setStreamState(this.currentUrl, CameraState.StreamState.ERROR, "");
    }

  }

  private String fetchStream(RecommendationData2 streamRequest) throws Exception {
    return streamer.startStreaming(this.currentUrl, this.isGatewayUnreachable(), streamRequest.getParameters());
  }

  public void start() {
    // Drops any pending timeout first, so a timer left from an earlier attempt cannot fail this
    // one.
    this.cancelTimeout();
    RecommendationData2 streamRequest = this.streamRequestFactory.createRequest(this.currentUrl);
    if (streamRequest == null) {
      return;
    }
    // The fetch gets sixty seconds; a timeout error reaches onStartFailed just as a failed fetch
    // does, so it counts against the retry gate.
    disposables.add(
      Single.fromCallable(() -> this.fetchStream(streamRequest))
        .timeout(60L, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          url -> this.onUrlReceived(url),
          error -> this.onStartFailed(error)
        )
    );
  }

  public void stop() {
    // Cancelling the timer first stops a pending setup timeout from reporting a failure, and
    // possibly restarting, after the stream was stopped.
    this.cancelTimeout();
    disposables.add(stopStreaming());
  }

  private Disposable stopStreaming() {
    return Completable
      .fromAction(streamer::stopStreaming)
      .timeout(60L, TimeUnit.SECONDS)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        () -> this.markReady(),
        error -> this.logStopError(error));
  }

  @Override
  public void onCleared() {
    super.onCleared();
    // The final stop is subscribed outside disposables, so dispose() cannot cancel it before it
    // completes.
    this.disposables.dispose();
    this.cancelTimeout();
    stopStreaming();
    this.timer.cancel();

    if (this.pendingDisposable != null) {
      this.pendingDisposable.dispose();
      this.pendingDisposable = null;
    }
  }

  public LiveData<Boolean> getRetryRequested() {
    return this.retryRequested;
  }

  /**
   * A manual retry takes the same path as a failure, so it tracks a failure event and uses up one
   * of the gate's fifteen attempts.
   */
  public void retry() {
    this.reportFailure();
  }


  /**
   * Cancels the setup timer so that a stream which is already playing is not later reported as a
   * setup timeout.
   */
  public void markStreaming() {
    this.cancelTimeout();
    stateStore.setStreamState(this.currentUrl, CameraState.StreamState.STREAMING, "");
  }
}
