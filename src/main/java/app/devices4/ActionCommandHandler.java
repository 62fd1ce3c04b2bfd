/*
 * Acts as a DeviceFilter that turns a device plus an action name into a network command and sends
 * it through an Rx Completable. matches() unwraps a DeviceWrapper and asks DeviceCommandFactory
 * for a command. If one is produced, its map goes through executeCommand() into a Completable that
 * calls the networking facade. Every subscription is kept in one CompositeDisposable, so dispose()
 * cancels whatever is still pending. Errors go to the error-reporting helper in utils; success
 * only writes a debug log.
 */
package app.devices4;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import app.devices.wrapper.DeviceWrapper;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.devicemenu.DeviceFilter;

import app.automation10.DeviceCommand;
import app.automation10.DeviceCommandFactory;
import app.automation10.Device2;

public class ActionCommandHandler implements DeviceFilter {
  private static final Logger LOG = LoggerFactory.getLogger(ActionCommandHandler.class);
  /**
   * Holds every command subscription. Once dispose() has run, RxJava disposes any subscription
   * added later as soon as it is added.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  private final Utils utils;
  private final NetworkingFacade networkingFacade;

  public ActionCommandHandler(NetworkingFacade networkingFacade,Utils utils) {
    this.utils = utils;
    this.networkingFacade = networkingFacade;
  }

  private void executeCommand(Map<String, Object> query) {
    subscribeCompletable( Completable.fromAction(() -> callNetwork(query)) );
  }
  private void subscribeCompletable(Completable o) {
    // The transformer from utils' Rx helpers is applied before subscribing, so scheduling is
    // decided there; the resulting Disposable is tracked so dispose() can cancel it.
    disposables.add( o.compose(utils.getRxUtils().getAsyncCompletableTransformer())
        .subscribe(this::onFinished, this::onError) );
  }

  /**
   * Runs inside Completable.fromAction, so a thrown exception ends the Completable with an error
   * and reaches onError instead of the caller of matches().
   */
  private void callNetwork(Map query) throws Exception {
    networkingFacade.call(query);
  }

  private void onError(Throwable throwable) {
    utils.getSentryHelper().captureMessage("onErrorCommand");
    utils.getSentryHelper().captureException(throwable);
  }

  private void onFinished() {
    LOG.debug("Finished ActionCommand");
  }


  @Override public boolean matches(DeviceModel device, String action) {
    if (device instanceof DeviceWrapper) {
      Device2 deviceCommand = ((DeviceWrapper)device).getDevice();
      DeviceCommand command = DeviceCommandFactory.INSTANCE.create(deviceCommand, action);
      if (command!=null) {
        executeCommand(command.toMap());
      }
      // Returns true for any DeviceWrapper, even when the factory returns null for the action and
      // nothing is sent. Only other device types yield false.
      return true;
    }
    return false;
  }

  @Override public void dispose() {
    disposables.dispose();
  }
}
