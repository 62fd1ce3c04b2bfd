/*
 * Drives a remote-control dimmer by sending each level change straight to the hardware. loadDevice
 * must run first: it fetches the dimmer state from the repository, keys the recent-values store by
 * the device type, and shows the level and the recent options. setLevel chooses between an off
 * command and a level command, subscribes asynchronously and updates the local state. refresh
 * stores the current level as a recent value. Command errors are reported to Sentry, with a label
 * naming the failed command.
 */
package app.remotecontrol.dimmer;

import app.devicemenu.DeviceRepository;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import io.reactivex.Completable;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link DimmerPresenter} MVP to display the dimmer activity. This implementation
 * is for the use by the remote control.
 */
public class DimmerCommandPresenter extends RxPresenter<DimmerView> implements DimmerPresenter {

  private static final Logger LOG =
      LoggerFactory.getLogger(DimmerCommandPresenter.class.getName());
  private final DeviceRepository repository;
  private final DeviceApi commandApi;
  private final RecentValuesStore remoteControlView;
  private final SentryHelper sentryHelper;
  /**
   * Null until loadDevice runs, so refresh, setLevel and onValueChanged need loadDevice to have
   * been called first.
   */
  private DimmerState device;

  public DimmerCommandPresenter(
      DeviceRepository repository,
      DeviceApi commandApi,
      RecentValuesStore remoteControlView,
      SentryHelper sentryHelper,
      RxUtils rxUtils) {
    super(rxUtils);
    this.repository = repository;
    this.commandApi = commandApi;
    this.remoteControlView = remoteControlView;
    this.sentryHelper = sentryHelper;
  }

  private void onSetLevelError(Throwable error) {
    // The fixed label set as user id tells the two command failures apart in the captured report.
    sentryHelper.setUserId("onErrorSetDimmerLevelCommand");
    sentryHelper.captureException(error);
  }

  private void onSetOnOffError(Throwable error) {
    sentryHelper.setUserId("onErrorSetDimmerOnOffCommand");
    sentryHelper.captureException(error);
  }

  private void onSetLevelFinished() {
    LOG.debug("Finished SetDimmerLevelCommand");
  }

  private void onSetOnOffFinished() {
    LOG.debug("Finished SetDimmerOnOffCommand");
  }

  private void subscribeSetLevel(Completable completable) {
    // Kept in the inherited compositeDisposable so the running command is tracked by the
    // presenter.
    compositeDisposable.add(
        completable
            .compose(rxUtils.getAsyncCompletableTransformer())
            .subscribe(this::onSetLevelFinished, this::onSetLevelError));
  }

  private void subscribeSetOnOff(Completable completable) {
    compositeDisposable.add(
        completable
            .compose(rxUtils.getAsyncCompletableTransformer())
            .subscribe(this::onSetOnOffFinished, this::onSetOnOffError));
  }

  @Override
  protected DimmerView nullView() {
    // No-op view that the presenter returns as its null view.
    return new DimmerView() {

      @Override
      public void showLevel(int level) {}

      @Override
      public void showOptions(JSONArray options) {}
    };
  }

  @Override
  public void refresh() {
    // Records the level the device currently holds, for example 40 after setLevel(40).
    remoteControlView.addRecentValue(device.getLevelInt());
  }

  @Override
  public void loadDevice(String uid, boolean toEdit, String virtualButtonUid) {
    device = (DimmerState) repository.getDevice(uid);
    remoteControlView.setKey(device.getType().toString());
    view().showLevel(device.getLevelInt());
    view().showOptions(remoteControlView.getRecentValues());
  }

  @Override
  public void onDoneClicked() {}

  @Override
  public void onValueChanged(Object value) {
    // The value must be an Integer; any other type throws ClassCastException, and null fails when
    // it is unboxed for setLevel.
    final Integer newLevel = (Integer) value;
    setLevel(newLevel);
    view().showLevel(newLevel);
  }

  @Override
  public void setLevel(int level) {
    // The state is marked unsynced before the command is issued, because the result arrives
    // asynchronously.
    device.setSynced(false);
    // Level zero sends an on/off command instead of a dimmer level. The flag is always false, so
    // the light is switched off.
    if (level == 0) {
      subscribeSetOnOff(commandApi.setLightOnOffAsync(device.getUuid(), false));
    } else {
      subscribeSetLevel(commandApi.setDimmerAsync(device.getUuid(), level));
    }
    // The local level is written right after subscribing, without waiting for the command to
    // succeed; setLevel(0) stores "0".
    device.setLevel(String.valueOf(level));
  }
}
