/*
 * Edits the dimmer level stored in a scene and previews each change live on the hardware.
 * loadDevice takes the scene copy from the SceneStore and remembers the device's real level from
 * the repository. setLevel sends the previewed level, and onDoneClicked writes it into the scene
 * and saves it. refresh sends the remembered real level back to the device. Command errors are
 * swallowed, so a failed preview or restore passes without notice.
 */
package app.remotecontrol.dimmer;

import app.devices.SceneStore;
import app.devicemenu.DeviceRepository;
import app.remote3.RemoteControlDeviceRepository;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

/**
 * Implementation of {@link DimmerPresenter} MVP to display the dimmer activity. This implementation
 * is for the use by the remote control edit view.
 */
public class DimmerSettingsPresenter extends RxPresenter<DimmerView> implements DimmerPresenter {

  private final SceneStore dimmerService;
  private final RecentValuesStore remoteControlView;
  private final RxUtils rxUtils;
  private final DeviceApi commandApi;
  private DimmerState device;
  private DeviceRepository repository;
  /**
   * The level picked in the editor; it reaches the scene only when onDoneClicked runs.
   */
  private int level;
  /**
   * The device's real level when loadDevice ran, taken from the repository and not from the scene.
   */
  private int storedLevel;

  /**
   * Constructor for the presenter
   *
   * @param dimmerService Dimmer service
   * @param remoteControlView Remote control edit view
   * @param rxUtils RX utils for asynchronous operations
   * @param commandApi Command DeviceApi for executing commands on the hardware
   * @param repository repository providing the current device state
   */
  public DimmerSettingsPresenter(
      SceneStore dimmerService,
      RecentValuesStore remoteControlView,
      RxUtils rxUtils,
      DeviceApi commandApi,
      DeviceRepository repository) {
    super(rxUtils);
    this.dimmerService = dimmerService;
    this.remoteControlView = remoteControlView;
    this.rxUtils = rxUtils;
    this.commandApi = commandApi;
    this.repository = repository;
  }

  /**
   * onErrorComplete turns a failed restore into completion, so nothing is reported.
   */
  private void saveLevel() {
    commandApi
        .setDimmerAsync(device.getUuid(), storedLevel)
        .compose(rxUtils.getAsyncCompletableTransformer())
        .onErrorComplete()
        .subscribe();
  }

  @Override
  @NotNull
  protected DimmerView nullView() {
    return new DimmerView() {

      @Override
      public void showLevel(int level) {}

      @Override
      public void showOptions(JSONArray options) {}
    };
  }

  @Override
  public void refresh() {
    saveLevel();
  }

  @Override
  public void loadDevice(String uid, boolean toEdit, String virtualButtonUid) {
    // A non-null virtualButtonUid requires the SceneStore to be a RemoteControlDeviceRepository,
    // or this cast throws ClassCastException.
    if (virtualButtonUid != null) {
      ((RemoteControlDeviceRepository) dimmerService).setVirtualButtonUid(virtualButtonUid);
    }
    device = (DimmerState) dimmerService.getScene(uid, toEdit);
    remoteControlView.setKey(device.getType().toString());
    level = device.getLevelInt();
    view().showLevel(device.getLevelInt());
    view().showOptions(remoteControlView.getRecentValues());
    // This is read after the scene is loaded and does not change when the scene is edited, so
    // refresh can undo the previews.
    storedLevel = ((DimmerState) repository.getDevice(uid)).getLevelInt();
  }

  @Override
  public void onDoneClicked() {
    // For example, after sliding to 70 the device already shows 70, and here the scene gets "70"
    // and is saved under an empty string.
    device.setLevel(String.valueOf(level));
    dimmerService.addScene(device, "");
  }

  @Override
  public void onValueChanged(Object value) {
    final Integer newLevel = (Integer) value;
    // The Integer is unboxed, so values are compared, not references; a repeated 50 sends no
    // second command, and null throws.
    if (newLevel != level) {
      setLevel(newLevel);
      view().showLevel(newLevel);
    }
  }

  @Override
  public void setLevel(int level) {
    this.level = level;
    commandApi
        .setDimmerAsync(device.getUuid(), this.level)
        .compose(rxUtils.getAsyncCompletableTransformer())
        .onErrorComplete()
        .subscribe();
  }
}
