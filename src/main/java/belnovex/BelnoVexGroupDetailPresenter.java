/*
 * Detail presenter that edits a scene copy of a bulb held in SceneStore instead of the live
 * device. loadDevice resolves the uuid, loads the scene copy as the device and keeps its values as
 * the new values, and keeps the live device's values as the saved values. applyChanges stores the
 * latest values before running the base apply. onBrightnessChanged resends the saved live values.
 * onDoneClicked writes the new values into the scene copy, removes scenes sharing its parent, and
 * adds the copy back.
 */
package belnovex;

import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;
import app.remote3.RemoteControlDeviceRepository;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import java.util.ArrayList;

public class BelnoVexGroupDetailPresenter extends BelnoVexDetailPresenter {
  private final Utils utils2;
  private final SceneStore manager;

  /**
   * Chooses which of the store's scene collections every get, remove and list call works on.
   */
  private boolean inGroup = false;
  private String newHue;
  private String newSaturation;
  private String newBrightness;
  private String savedHue;
  private String savedSaturation;
  private String savedBrightness;
  private RecentValuesStore dialogLauncher2;

  public BelnoVexGroupDetailPresenter(SceneStore SceneStore, DeviceApi commands, DeviceRepository repository, RecentValuesStore dialogLauncher, Utils utils) {
    super(commands, repository, dialogLauncher, utils);
    this.manager = SceneStore;
    this.dialogLauncher2 = dialogLauncher;
    this.utils2 = utils;
  }

  // For a LIFX Clean device, the sibling tunable white color bulb is used instead.
  private String resolveBulbUuid(String deviceUuid) {
    // The first matching sibling wins; a missing device, any other type, or no matching sibling
    // returns the given uuid unchanged.
    DeviceModel dev = repository.getDevice(deviceUuid);
    if (dev != null && DeviceType.LIFX_CLEAN == dev.getType()) {
      for (DeviceModel d : repository.getDevicesOfParent(dev.getParentUuid())) {
        if (DeviceType.TUNABLE_WHITE_COLOR_BULB == d.getType()) {
          return d.getUuid();
        }
      }
    }
    return deviceUuid;
  }

  private void unlinkChildren(String parentUuid) {
    // Iterates over a copy so removing scenes does not change the collection being looped over.
    ArrayList<DeviceModel> scenes = new ArrayList(manager.getScenes(inGroup));
    for (DeviceModel s : scenes) {
      if (s.getParentUuid().equals(parentUuid)) {
        manager.removeScene(s.getUuid(), inGroup);
      }
    }
  }

  private void saveChanges() {
    // Sends the live values captured at load; errors are dropped by onErrorComplete and the
    // subscription is not added to compositeDisposable.
    commands.updateHueAsync(device.getUuid(), savedHue, savedSaturation, savedBrightness, device instanceof TunableWhiteBelnoVexState)
      .compose(utils2.getRxUtils().getAsyncCompletableTransformer())
      .onErrorComplete()
      .subscribe();
  }

  @Override
  public void loadDevice(String deviceUuid, boolean inGroup, String virtualButton) {
    // A non-null virtual button requires the store to be a RemoteControlDeviceRepository,
    // otherwise the cast throws.
    if (virtualButton != null) {
      ((RemoteControlDeviceRepository) manager).setVirtualButtonUid(virtualButton);
    }

    this.inGroup = inGroup;
    String bulb = resolveBulbUuid(deviceUuid);
    // The scene copy and the saved values below both come from the resolved uuid.
    device = manager.getScene(bulb, inGroup);
    // readHue and readSaturation return floats, so these strings look like "120.0", while
    // brightness comes from an int, e.g. "50".
    this.newHue = String.valueOf(readHue(device));
    this.newSaturation = String.valueOf(readSaturation(device));
    this.newBrightness = String.valueOf(readBrightness(device));
    dialogLauncher2.setKey(device.getType().toString() + "BelnoVexDetailDialog");
    view().setColorOptions(dialogLauncher2.getRecentValues());
    DeviceModel device2 = repository.getDevice(bulb);
    savedHue = String.valueOf(readHue(device2));
    savedSaturation = String.valueOf(readSaturation(device2));
    savedBrightness = String.valueOf(readBrightness(device2));
  }

  @Override
  public void onBrightnessChanged(int brightness) {
    // Runs for plain bulbs, and for tunable white only in "HSB" colour mode. The brightness
    // argument is not used; the saved live values are resent.
    if (!(device instanceof TunableWhiteBelnoVexState) || "HSB".equals(((TunableWhiteBelnoVexState) device).getColorMode())) {
      saveChanges();
    }
  }

  @Override
  public void onDoneClicked() {
    // Only the two bulb model types get the new values; any other type is still unlinked and
    // re-added unchanged.
    if (device instanceof TunableWhiteBelnoVexState) {
      ((TunableWhiteBelnoVexState) device).setHue(newHue);
      ((TunableWhiteBelnoVexState) device).setSaturation(newSaturation);
      ((TunableWhiteBelnoVexState) device).setFromString(newBrightness);
      ((TunableWhiteBelnoVexState) device).setColorTemperatureOnly(false);

    } else if (device instanceof BulbState) {
      ((BulbState) device).setHue(newHue);
      ((BulbState) device).setSaturation(newSaturation);
      ((BulbState) device).setFromString(newBrightness);
    }

    // Every scene with the same parent uuid is removed before the updated copy is added, so any
    // entry for this device goes too.
    unlinkChildren(device.getParentUuid());

    manager.addScene(device, "");
  }

  @Override
  public void applyChanges(String hue, String saturation, String brightness) {
    // Stored before the base call, so onDoneClicked uses these values even if the base parse
    // throws.
    newHue = hue;
    newSaturation = saturation;
    newBrightness = brightness;
    super.applyChanges(hue, saturation, brightness);
  }
}
