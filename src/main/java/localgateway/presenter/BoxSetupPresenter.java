/*
 * Drives the local box setup screen through RxJava chains, and every subscription is added to
 * compositeDisposable. start() and retry() run the same flow: if local access is unsupported the
 * view shows it as unavailable; otherwise the presenter waits for the box, switches to a local
 * connection and, if the switch fails, fetches the box model string and picks a matching screen.
 * connectTo() takes its own path, which sets local mode and then authorises the box at the given
 * IP. Every outcome goes to the BoxView, and errors are also reported through the SentryHelper.
 */
package localgateway.presenter;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthomeb2c.commons.business.api.CustomerInfoApi2;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;

import app.di6.GatewayStatus;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import capabilities.BoxCapabilities;

/**
 * Presenter, which fetches and interprets the currently connected box model
 * and authorizes local box access.
 */
public final class BoxSetupPresenter extends RxPresenter<BoxView> implements BoxPresenter {

  /**
   * Used to wait for the connection, to switch the connection mode and to authorise a box by IP,
   * but not to fetch the model.
   */
  private final GatewayConnectionManager boxModelService;

  /**
   * Source of the box model string that picks the screen in the fallback path.
   */
  private final CustomerInfoApi2 boxModelFetcher;

  private final Bus bus;

  private final BoxCapabilities boxCapabilities;

  private final SentryHelper sentry;

  private final LocalGatewayAccess localGatewayAccess;

  private final GatewayStatus gatewayStatus;

  BoxSetupPresenter(GatewayConnectionManager boxModelService, Bus bus,
                    BoxCapabilities capabilities, RxUtils rxUtils, CustomerInfoApi2 boxModelFetcher,
                    SentryHelper sentry, LocalGatewayAccess localGatewayAccess, GatewayStatus gatewayStatus) {
    super(rxUtils);
    this.boxModelService = boxModelService;
    this.bus = bus;
    this.boxCapabilities = capabilities;
    this.boxModelFetcher = boxModelFetcher;

    this.sentry = sentry;
    this.localGatewayAccess = localGatewayAccess;
    this.gatewayStatus = gatewayStatus;
  }

  @Override
  public void start() {
    startFlow();
  }

  /**
   * Shared by start() and retry(), so a retry repeats the capability check and the reachability
   * wait from the beginning rather than resuming the step that failed.
   */
  private void startFlow() {
    if (boxCapabilities.isLocalAccessSupported()) {
      checkBoxReachable();
    } else {
      view().showUnavailable();
    }
  }

  @Override
  public void retry() {
    startFlow();
  }

  @Override
  public void connectTo(String boxIp) {
    connectToBox(boxIp);
  }

  //region SWITCH CONNECTION

  private void connectToBox(String boxIp) {
    // fromAction defers enableLocalAccess until subscription, and andThen subscribes to authorize
    // only after that completes, so the mode is already LOCAL when the authorize Completable is
    // subscribed. If setting the mode throws, authorize is never subscribed and the error goes to
    // onAuthorizationError.
    Completable enableLocal = Completable.fromAction(this::enableLocalAccess);
    Completable authorize = boxModelService.authorizeGatewayAsync(boxIp);
    Completable complete = enableLocal.andThen(authorize);
    // Success goes to the same onAuthorized handler as the reachability path, but a failure here
    // shows an authorization error instead of falling back to the model lookup.
    compositeDisposable.add(complete.compose(rxUtils.getAsyncCompletableTransformer())
            .subscribe(this::onAuthorized, this::onAuthorizationError));
  }

  private void enableLocalAccess() throws Exception {
    localGatewayAccess.setConnectionMode(LocalGatewayAccess.ConnectionMode.LOCAL);
  }

  //endregion

  //region REACHABLE

  private void checkBoxReachable() {
    // doOnSubscribe shows the authorizing state as soon as the wait begins. Each emitted value
    // goes to onBoxReachable, so each true emission starts its own switch to a local connection.
    compositeDisposable.add(boxModelService.waitForConnectionAsync()
            .compose(rxUtils.getAsyncObservableTransformer())
            .doOnSubscribe(this::onAuthorizationStarted)
            .subscribe(this::onBoxReachable, this::onReachableError));
  }

  private void onAuthorizationStarted(Disposable disposable) throws Exception {
    view().showAuthorizing();
  }

  private void onBoxReachable(boolean reachable) {
    if (reachable) {
      authorizeLocalAccess();
    } else {
      view().showConnectionError();
    }
  }

  /**
   * The box is marked unreachable before the view is updated, and the error is then reported with
   * a fixed message.
   */
  private void onReachableError(Throwable error) {
    gatewayStatus.markBoxUnreachable();
    view().showConnectionError();
    sentry.captureExceptionWithMessage(error, "Check box reachable error");
  }

  //endregion

  //region LOCAL_AUTHORIZE

  private void authorizeLocalAccess() {
    compositeDisposable.add(boxModelService.switchConnectionAsync(LocalGatewayAccess.ConnectionMode.LOCAL)
            .compose(rxUtils.getAsyncCompletableTransformer())
            .subscribe(this::onAuthorized, this::onLocalAccessFailed));
  }

  /**
   * A failed switch is not shown as an error; it only starts the model fallback.
   */
  private void onLocalAccessFailed(Throwable throwable) throws Exception {
    fallBackToBoxModel();
  }

  /**
   * Order of steps: show success, record the grant, post the AUTHORIZE_GATEWAY and then the
   * SWITCH_CONNECTION success events, and then set local mode. On the connectTo path the mode is
   * already LOCAL, so the last call sets it a second time.
   */
  private void onAuthorized() {
    view().showAuthorizationSuccess();
    gatewayStatus.markLocalAccessGranted();
    bus.post(TaskType.AUTHORIZE_GATEWAY.getSuccessEvent());
    bus.post(TaskType.SWITCH_CONNECTION.getSuccessEvent());
    localGatewayAccess.setConnectionMode(LocalGatewayAccess.ConnectionMode.LOCAL);
  }

  private void onAuthorizationError(Throwable error) {
    view().showAuthorizationError();
    sentry.captureExceptionWithMessage(error, "Local connection authorization error");
  }

  //endregion

  //region BOX_MODEL

  private void fallBackToBoxModel() {
    // The view is told that local access failed before the model request is subscribed.
    view().showLocalAccessFailed();
    fetchBoxModel();
  }

  private void fetchBoxModel() {
    compositeDisposable.add(boxModelFetcher.fetchGatewayModel()
            .compose(rxUtils.getAsyncSingleTransformer())
            .subscribe(this::onBoxModelFetched, this::onBoxModelError));
  }

  private void onBoxModelFetched(String model) {
    // The match is exact and case-sensitive. "3101" and "3102" share one screen, and six different
    // strings all reach showGenericBox. Any string not listed here, such as a known model written
    // with different spacing, shows the unknown-box screen and is reported with the model text
    // appended.
    switch (model) {
      case "Speedport Smart 4 Plus":
        view().showSpeedportSmart4PlusBox();
        break;
      case "3101":
      case "3102":
        view().showSpeedport3101Box();
        break;
      case "SpeedportSmart":
      case "SpeedportSmart2":
      case "SpeedportSmart3":
      case "Speedport Smart 2":
        view().showGenericBox();
        break;
      case "Speedport Smart 4 Typ A":
      case "Speedport Smart 4 Typ B":
        view().showSpeedportSmart4TypeBox();
        break;
      case "CONTAINERLESS":
      case "RaspberryPi":
        view().showGenericBox();
        break;
      case "SpeedportPro":
        view().showSpeedportProBox();
        break;
      case "Homebase10":
        view().showHomebaseBox();
        break;
      default:
        view().showBoxUnknown();
        sentry.captureMessage("Box model could not be identified: " + model);
        break;
    }
  }

  /**
   * A failed fetch shows the same unknown-box screen as an unmatched model string and differs only
   * in the message that is reported.
   */
  private void onBoxModelError(Throwable error) {
    view().showBoxUnknown();
    sentry.captureExceptionWithMessage(error, "Error fetching box model");
  }

  //endregion

  @Override
  protected BoxView nullView() {
    // Every method of this BoxView is empty, so calls made through it have no visible effect.
    return new BoxView() {
      @Override
      public void showHomebaseBox() {}

      @Override
      public void showSpeedportProBox() {}

      @Override
      public void showSpeedportSmart4TypeBox() {}

      @Override
      public void showLocalAccessFailed() {}

      @Override
      public void showAuthorizationSuccess() {}

      @Override
      public void showBoxUnknown() {}

      @Override
      public void showSpeedport3101Box() {}

      @Override
      public void showSpeedportSmart4PlusBox() {}

      @Override
      public void showUnavailable() {}

      @Override
      public void showAuthorizationError() {}

      @Override
      public void showConnectionError() {}

      @Override
      public void showGenericBox() {}

      @Override
      public void showAuthorizing() {}
    };
  }
}
