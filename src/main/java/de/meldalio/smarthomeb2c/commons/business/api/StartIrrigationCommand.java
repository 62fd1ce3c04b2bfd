/*
 * Sends one irrigation on/off command for a device off the calling thread and reports failures to
 * the SentryHelper. startWithRuntime picks the target state, and buildCompletable wraps the
 * network call in a deferred Completable. subscribe then runs it through the async transformer and
 * tracks it in a CompositeDisposable that dispose() cancels.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import garden.device.IrrigationDevice;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartIrrigationCommand {
  private static final Logger logger = LoggerFactory.getLogger(StartIrrigationCommand.class);

  private final CompositeDisposable disposables = new CompositeDisposable();

  private final Utils utils;

  private final NetworkingFacade networking;

  public StartIrrigationCommand(NetworkingFacade networkingFacade, Utils utils) {
    this.utils = utils;
    this.networking = networkingFacade;
  }

  /**
   * Any exception from the networking call propagates into the Completable and ends up in
   * handleError.
   */
  private void sendCommand(String thingId, boolean open, Integer duration) throws Exception {
    networking.setIrrigation(thingId, open, duration);
  }

  private void handleError(Throwable throwable) {
    // Tags the report with a fixed user id naming this command before the throwable is captured.
    utils.getSentryHelper().setUserId("onErrorStartIrrigationCommand");
    utils.getSentryHelper().captureException(throwable);
  }

  private void logFinished() {
    logger.debug("Finished StartIrrigationCommand");
  }

  private Completable buildCompletable(final String thingId, final boolean open,
      final Integer duration) {
    // fromAction defers the call, so nothing is sent until subscribe attaches an observer.
    return Completable.fromAction(() -> sendCommand(thingId, open, duration));
  }

  private void subscribe(Completable completable) {
    disposables.add(completable.compose(utils.getRxUtils().getAsyncCompletableTransformer()).subscribe(this::logFinished, this::handleError));
  }

  /**
   * After this, CompositeDisposable disposes any subscription added later as soon as it is added.
   */
  public void dispose() {
    disposables.dispose();
  }

  public void start(IrrigationDevice device) {
    // A null duration is passed through unchanged to the networking call.
    startWithRuntime(device, null);
  }

  public void startWithRuntime(IrrigationDevice device, Integer duration) {
    // Toggles irrigation: switches it on unless it is currently on
    final boolean open = device.getOnOffState() != IrrigationDevice.OnOffState.ON;
    subscribe(buildCompletable(device.getUuid(), open, duration));
  }
}
