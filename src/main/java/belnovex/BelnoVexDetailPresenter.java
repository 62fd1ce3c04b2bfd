/*
 * Presenter for a colour bulb's detail screen. loadDevice must run before refreshView or
 * applyChanges, since both use the loaded device. refreshView reads hue, saturation and brightness
 * from the model and pushes them to the view. applyChanges either sends an off command or a hue
 * update through DeviceApi, subscribes to it asynchronously, and then records the applied values.
 * Recent colour entries are kept in a RecentValuesStore keyed by device type.
 */
package belnovex;

import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import io.reactivex.Completable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

import logging.Logger2;

import app.devicemenu.DeviceRepository;

public class BelnoVexDetailPresenter extends RxPresenter<BelnoVexDetailView>
  implements BelnoVexDetailActions {
  private static final Logger2 log = Logger2.forClass(BelnoVexDetailPresenter.class);

  protected DeviceModel device;
  protected DeviceApi commands;
  protected DeviceRepository repository;
  private RecentValuesStore dialogLauncher;
  private float hue;
  private float saturation;
  private float originalHue;
  private float originalSaturation;
  /**
   * -1 marks that nothing has been applied yet; onBrightnessChanged only records values once this
   * is above 0.
   */
  private int brightness = -1;
  private Utils utils;

  public BelnoVexDetailPresenter(DeviceApi commands, DeviceRepository repository, RecentValuesStore dialogLauncher, Utils utils) {
    super(utils.getRxUtils());

    this.commands = commands;
    this.repository = repository;
    this.dialogLauncher = dialogLauncher;
    this.utils = utils;
  }

  private void onSetHueError(Throwable throwable) {
    utils.getSentryHelper().logMessage("onErrorSetHueCommand");
    utils.getSentryHelper().logException(throwable);

  }

  private void onSetHueFinished() {
    log.debug("Finished SetHueCommandFlow");
  }

  /**
   * The subscription is kept in compositeDisposable; command errors go to the Sentry helper
   * instead of reaching the caller.
   */
  private void subscribeCommand(Completable flow) {
    compositeDisposable
      .add(flow
        .compose(utils.getRxUtils().getAsyncCompletableTransformer())
        .subscribe(this::onSetHueFinished, this::onSetHueError));
  }

  /**
   * Returns 0 for models that are neither bulb type; if a model were both, the tunable white check
   * runs last and wins.
   */
  int readBrightness(DeviceModel device) {
    int brightness = 0;
    if (device instanceof BulbState) {
      brightness = ((BulbState) device).getLevel();
    }
    if (device instanceof TunableWhiteBelnoVexState) {
      brightness = ((TunableWhiteBelnoVexState) device).getLevel();
    }
    return brightness;
  }

  /**
   * The parsed hue is truncated to a whole number, e.g. "120.7" gives 120.0; a null or unparseable
   * string gives 0 and is reported, and other device types keep the "0" default.
   */
  float readHue(DeviceModel device) {
    String hue = "0";
    if (device instanceof BulbState) {
      hue = ((BulbState) device).getHue();
    }
    if (device instanceof TunableWhiteBelnoVexState) {
      hue = ((TunableWhiteBelnoVexState) device).getHue();
    }
    try {
      return (int)Float.parseFloat(hue);
    } catch (NumberFormatException | NullPointerException e) {
      repository.utils.getSentryHelper().reportException(e, "Failed to parse device hue");
    }
    return 0;
  }

  /**
   * Same truncation as readHue, e.g. "55.9" gives 55.0, but parse failures return 0 without being
   * reported.
   */
  float readSaturation(DeviceModel device) {
    String sat = "0";
    if (device instanceof BulbState) {
      sat = ((BulbState) device).getSaturation();
    }
    if (device instanceof TunableWhiteBelnoVexState) {
      sat = ((TunableWhiteBelnoVexState) device).getSaturation();
    }
    try {
      return (int)Float.parseFloat(sat);
    } catch (NumberFormatException | NullPointerException e) {
      return 0;
    }
  }

  @Override
  @NotNull
  protected BelnoVexDetailView nullView() {
    // A view whose methods ignore every call.
    return new BelnoVexDetailView() {
      @Override
      public void setHueSaturation(float a, float b, boolean c) {
      }

      @Override
      public void setBrightness(int a) {
      }

      @Override
      public void setColorOptions(JSONArray colorOptions) {

      }
    };
  }

  @Override
  public void onHueSaturationChanged(float hue, float saturation) {
    view().setHueSaturation(hue, saturation, true);
  }

  @Override
  public void loadDevice(String deviceUuid, boolean inGroup, String virtualButton) {
    device = repository.getDevice(deviceUuid);
    // The key is the type name plus a fixed suffix, so all devices of the same type share one
    // recent-values list.
    dialogLauncher.setKey(device.getType().toString() + "BelnoVexDetailDialog");
    view().setColorOptions(dialogLauncher.getRecentValues());
  }

  @Override
  public void onBrightnessChanged(int brightness) {
    // Only records a value after an apply with brightness above 0 and while the hue or saturation
    // read by refreshView differs from the last applied one. The entry is "<new>:<last applied>",
    // e.g. 50 after applying 80 gives "50:80".
    if (this.brightness > 0 && (saturation != originalSaturation || hue != originalHue)) {
      dialogLauncher.addRecentValue(brightness + ":" + this.brightness);
    }
  }

  @Override
  public void onDoneClicked() {

  }

  @Override
  public void refreshView() {
    hue = readHue(device);
    saturation = readSaturation(device);

    int brightness = readBrightness(device);

    view().setHueSaturation(hue, saturation, false);

    view().setBrightness(brightness);
  }

  @Override
  public void applyChanges(String hue, String saturation, String brightness) {
    // A brightness of "0" switches the light off; any other value sends a hue update. For tunable
    // white models the local color-temperature-only flag is cleared first.
    boolean itsTunableWhite = (device instanceof TunableWhiteBelnoVexState);
    if (brightness.equals("0")) {
      subscribeCommand(commands.setLightOnOffAsync(device.getUuid(), false));
    } else {
      if (device instanceof TunableWhiteBelnoVexState) {
        ((TunableWhiteBelnoVexState) device).setColorTemperatureOnly(false);
      }
      subscribeCommand(commands
        .updateHueAsync(device.getUuid(), hue, saturation, brightness, itsTunableWhite));
    }
    // These parses run after the command is already subscribed, so non-numeric input throws here
    // without cancelling the sent command.
    originalSaturation = Float.parseFloat(saturation);
    originalHue = Float.parseFloat(hue);
    this.brightness = Integer.parseInt(brightness);
  }
}
