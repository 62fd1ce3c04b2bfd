/*
 * Drives gateway activation. activateGateway looks up the discovered device, starts a one-time
 * countdown that reports elapsed percentage to the view, and asks the status use case, which
 * answers through the Listener callbacks. An active gateway is handed to the base class's
 * registerGateway. Disabled, enabled, error and unrecognised fault answers poll again 8 seconds
 * later on a single-thread scheduled executor, and two fault codes show dialogs instead. When the
 * countdown runs out it tracks a timeout, cancels polling and returns the view to idle. The
 * device, executor, scheduledRetry, pending flags and tracker are state inherited from the
 * registration base class.
 */
package app.gateway.activation;

import app.activation.ActivationParamsSelector;

import app.di.storage.BetaStatusUpdater;

import android.os.CountDownTimer;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.AuthorizeGatewayConnection;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.GetGatewayActivationStatus;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetGatewayState;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

import gateway.registration.GatewayRegistrationPresenterImpl;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

class GatewayActivationPresenterImpl
    extends GatewayRegistrationPresenterImpl<GatewayActivationView>
    implements GatewayActivationPresenter, GetGatewayActivationStatus.Listener {

  private static final Logger2 LOG = Logger2.getLogger(GatewayActivationPresenterImpl.class);

  /**
   * onTick divides by this through getActivationTimeoutMs, so it must stay non-zero.
   */
  private static final long ACTIVATION_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(20);

  /**
   * With the 20-minute timeout this gives about 150 ticks, each 8 seconds or about 0.67 percent,
   * so the integer progress rises by 0 or 1 per tick.
   */
  private static final long COUNTDOWN_INTERVAL_MS = TimeUnit.SECONDS.toMillis(8);

  /**
   * Each id is formatted into one embed URL in stopTracking.
   */
  private static final String[] VIDEO_IDS = { "wxzOB-bwmcA", "zCpwh70XQUU", "hfrNiwEJ8sU"};

  private int progress = -1; // last progress that was reported

  private int previousProgress = -1; // previous reported progress

  /**
   * This class never sets it back to false, so a later activateGateway call, even after a timeout,
   * does not restart the countdown.
   */
  private boolean activationStarted = false; // flag to ensure that the countdown is started only once

  private final ActivationParamsSelector tokenProvider;

  private final GetGatewayActivationStatus activationStatusUseCase;

  /**
   * Stays null until the first activateGateway; stopCountdown checks for this.
   */
  private CountDownTimer timer;

  /**
   * Kept from the latest activateGateway and reused by every polled status request and by
   * retryRegistration.
   */
  private String gatewayId;

  /**
   * Set only through GatewayActivationPresenterMembersInjector; onTick dereferences it.
   */
  DateTimeUtils dateTimeUtils;

  GatewayActivationPresenterImpl(Bus bus, DiscoverDevices discoverDevices, GetGatewayState getGatewayState,
                                 ActivationParamsSelector tokenProvider, GetGatewayActivationStatus activationStatusUseCase,
                                 AuthorizeGatewayConnection connectionUseCase, BetaStatusUpdater betaStatusUpdater,
                                 SentryHelper sentryHelper, RxUtils rxUtils) {
    super(bus, discoverDevices, getGatewayState, connectionUseCase, betaStatusUpdater, sentryHelper, rxUtils);
    this.tokenProvider = tokenProvider;
    this.activationStatusUseCase = activationStatusUseCase;
  }

  /**
   * @return true when no progress was reported yet or the new progress is greater than the previous, false otherwise
   */
  private boolean hasProgressAdvanced() {
    // Example: progress 3 after previousProgress 2 gives true, while 2 after 2 gives false, so a
    // repeated percentage is not sent to the view again.
    return (progress == -1 && previousProgress == -1) || progress > previousProgress;
  }

  private void requestGatewayStatus() {
    // Passing this as the listener routes the answer into the onGateway callbacks below, which may
    // schedule this method again.
    activationStatusUseCase.getStatus(device.getURLBase(), gatewayId, tokenProvider.getActivationParams(), this);
  }

  /**
   * Clearing loadingPending afterwards means retryRegistration only re-registers if
   * registrationPending is set, and otherwise does nothing.
   */
  private void cancelActivation() {
    stopCountdown();
    if (scheduledRetry != null) {
      scheduledRetry.cancel(true);
    }
    activationStatusUseCase.cancel();
    view().showIdle();
    loadingPending = false;
  }

  private void scheduleStatusRequest() {
    // make room for the new job in the scheduled executor
    if (scheduledRetry != null) {
      // cancel(true) may also interrupt a request already running on the executor thread, so at
      // most one retry is ever pending.
      scheduledRetry.cancel(true);
    }
    // Relies on executor having been created by activateGateway; the 8-second delay is a separate
    // literal from COUNTDOWN_INTERVAL_MS.
    scheduledRetry = executor.schedule(this::requestGatewayStatus, 8, TimeUnit.SECONDS);
  }

  /**
   * Start the activation countdown for a timeout of 20 minutes, ticking every 8 seconds.
   */
  private void startCountdown() {
    timer = new CountDownTimer(ACTIVATION_TIMEOUT_MS, COUNTDOWN_INTERVAL_MS) {
      @Override
      public void onTick(long timeUntilFinished) {
        LOG.log("GatewayActivation - onTick(): timeUntilFinished = " + dateTimeUtils.formatHmsDuration(timeUntilFinished));
        // percentage of the timeout that has elapsed
        final int newProgress =
            (int) (((getActivationTimeoutMs() - timeUntilFinished) * 100L) / getActivationTimeoutMs());
        // Example: with 1,170,000 ms left, (30,000 × 100) / 1,200,000 gives 2. Multiplying by 100L
        // before dividing keeps whole-percent precision in long arithmetic.
        progress = newProgress;
        // progress is set before this call and previousProgress only after it, so
        // hasProgressAdvanced compares the new value with the one from the previous tick.
        showProgress(newProgress);
        previousProgress = newProgress;
      }

      @Override
      public void onFinish() {
        LOG.log("GatewayActivation - registerGateway: onFinish()");
        tracker.trackRegistrationTimeout();
        // Runs after the timeout is tracked, which stops polling and shows the idle view.
        cancelActivation();
      }
    }.start();
  }

  private void stopCountdown() {
    if (timer != null) {
      timer.cancel();
    }
  }

  /**
   * Update the progress in the view when it advanced and is at most 100.
   * @param progress the progress percentage
   */
  private void showProgress(int progress) {
    // The upper bound keeps the view from ever receiving more than 100 percent.
    if (hasProgressAdvanced() && progress <= 100) {
      // Example: 45 is sent as the fraction 0.45f together with the integer 45.
      view().updateProgress(progress / 100.0f, progress);
    }
  }

  @Override
  protected void showPluginPage() {
    super.showPluginPage();
    // The countdown is stopped after the base class has shown the plugin page.
    stopCountdown();
  }

  @Override
  protected void onPluginInstallationStatus(String status) {
    // Only the "INITIALIZED" status stops the countdown; the base class still handles every
    // status, including this one.
    if ("INITIALIZED".equals(status)) {
      stopCountdown();
    }
    super.onPluginInstallationStatus(status);
  }

  @Override
  public void retryRegistration() {
    // An unfinished activation takes precedence over registration; if neither flag is set, nothing
    // happens.
    if (loadingPending) {
      activateGateway(device.getSerialNumber(), gatewayId);
    } else if (registrationPending) {
      registerGateway(device.getSerialNumber());
    }
  }

  @Override
  public void stopTracking() {
    // Records the screen and start events, then asks the view to load one embed URL per video id,
    // in array order.
    tracker.trackActivationScreen();
    tracker.trackStart();
    for (String videoId : VIDEO_IDS) {
      view().loadVideo(String.format("https://www.youtube-nocookie.com/embed/%s?fs=1&modestbranding=1",videoId));
    }
  }

  @Override
  protected GatewayActivationView nullView() {
    return new GatewayActivationView.EmptyGatewayActivationView();
  }

  @Override
  public void activateGateway(String serialNumber, String gatewayId) {
    LOG.log("GatewayActivation - activateGateway: gatewayId = " + serialNumber);
    // The device found here is used immediately for its URL base and later for registration and
    // retries.
    device = discoverDevices.getGateway(serialNumber);
    this.gatewayId = gatewayId;
    // These flags steer retryRegistration back to activation rather than registration.
    loadingPending = true;
    registrationPending = false;
    // Replacing the executor discards any retry left from an earlier activation, so old polls do
    // not mix with this one.
    shutdownExecutor();
    executor = Executors.newSingleThreadScheduledExecutor(); // create a new executor for this activation
    // The countdown keeps running across repeated activateGateway calls instead of restarting at 0
    // percent.
    if (!activationStarted) {
      activationStarted = true; // start the countdown only once
      startCountdown();
    }
    // request gateway status via its url base
    activationStatusUseCase.getStatus(device.getURLBase(), gatewayId, tokenProvider.getActivationParams(), this);
  }

  @Override
  public void onGatewayActive() {
    tracker.trackRegistrationStatus("Active");
    // Registration reuses the same discovered device's serial number.
    registerGateway(device.getSerialNumber());
  }

  @Override
  public void onGatewayDisabled() {
    // Disabled and enabled answers both keep polling until another answer arrives or the countdown
    // ends.
    scheduleStatusRequest();
  }

  @Override
  public void onGatewayEnabled() {
    scheduleStatusRequest();
  }

  @Override
  public void onGatewayFault(final String faultCode) {
    // A null faultCode throws NullPointerException in this String switch.
    switch (faultCode) {
      case "9039":
        // For "9039" and "9040" no new request is scheduled, so polling stops there.
        view().showFaultDialog();
        break;
      case "9040":
        view().showFaultRetry();
        break;
      default:
        // Any other code keeps polling as for a status error.
        scheduleStatusRequest();
    }
  }

  @Override
  public void onGatewayStatusError() {
    tracker.trackRegistrationStatus("Error");
    scheduleStatusRequest();
  }

  @Override
  public void unbindView() {
    // Stops the countdown and any in-flight status request before the base class detaches the
    // view.
    stopCountdown();
    if (activationStatusUseCase != null) {
      activationStatusUseCase.cancel();
    }
    super.unbindView();
  }

  /**
   * 20 minutes.
   */
  private static long getActivationTimeoutMs() {
    return ACTIVATION_TIMEOUT_MS;
  }

}
