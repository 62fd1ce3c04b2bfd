package app.remote.scene;

import android.content.Context;

import app.resources.ResourceIds;

import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.LevelSensor;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthome.android.data.remotecontrol.Thermostat;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Builds list items for devices, trying the injected builders before the built-in per-type
 * defaults.
 */
public class DeviceItemFactory {

  private final Context context;
  private final Utils utils;

  private final Set<DeviceItemBuilder> builders;

  public DeviceItemFactory(Context context, Utils utils, Set<DeviceItemBuilder> builders) {
    this.context = context;
    this.utils = utils;
    this.builders = builders;
  }

  /**
   * Type-based fallback used only when no builder produces an item.
   */
  @Deprecated
  private DeviceListItem defaultItem(DeviceModel device) {
    DeviceListItem item = new DeviceListItem();
    item.setUuid(device.getUuid());
    // A null name becomes an empty string; the other fields are copied unchanged.
    item.setName(device.getName() != null ? device.getName() : "");
    item.setRoomId(device.getRoomId());
    item.setType(device.getType().toString());
    String temperatureStr;
    float temperature = 0f;
    switch (device.getType()) {

      case PLUG:
        Plug plug = (Plug) device;
        item.setLabel(plug.isOn() ? context.getString(ResourceIds.ResourceIds2.plug_state_on) : context.getString(ResourceIds.ResourceIds2.plug_state_off));
        item.setIconRes(plug.isOn() ? ResourceIds.DrawableIds.ic_plug_on : ResourceIds.DrawableIds.ic_plug_off);
        break;

      case DIMMER:
        DimmerState dimmerDevice = (DimmerState) device;
        // Off is judged on the integer level, but the label shows getLevel() as returned.
        item.setLabel(dimmerDevice.getLevelInt() == 0 ? context.getString(ResourceIds.ResourceIds2.dimmer_state_off) : context.getString(ResourceIds.ResourceIds2.device_state_on) + " | " + dimmerDevice.getLevel() + " %");
        item.setIconRes(dimmerDevice.getLevelInt() == 0 ? ResourceIds.DrawableIds.ic_light_off : ResourceIds.DrawableIds.ic_light_on);
        break;

      case BULB_DEVICE:
        BulbState bulbDevice = (BulbState) device;
        item.setLabel(bulbDevice.getLevel() == 0 ? context.getString(ResourceIds.ResourceIds2.bulb_state_off) : context.getString(ResourceIds.ResourceIds2.device_state_on) + " | " + bulbDevice.getLevel() + " %");
        if (bulbDevice.getLevel() == 0) {
          item.setIconRes(ResourceIds.DrawableIds.ic_bulb_off);
        } else {
          // Bulbs that are on get a bitmap tinted with their hue and saturation instead of a
          // drawable resource.
          item.setIcon(utils.getColorUtils().createColorBitmap(context, bulbDevice.getHue(), bulbDevice.getSaturation()));
        }
        break;

      case TUNABLE_WHITE_BULB:
        LevelSensor tunableWhiteBulb = (TunableWhiteBulbState) device;
        item.setLabel(tunableWhiteBulb.getLevel() == 0 ? context.getString(ResourceIds.ResourceIds2.bulb_state_off) : context.getString(ResourceIds.ResourceIds2.device_state_on) + " | " + String.valueOf(tunableWhiteBulb.getLevel()) + " %");
        item.setIconRes(tunableWhiteBulb.getLevel() == 0 ? ResourceIds.DrawableIds.ic_light_off : ResourceIds.DrawableIds.ic_light_on);
        break;

      case SIRENE:
        item.setLabel(context.getString(ResourceIds.ResourceIds2.siren_label));
        item.setIconRes(ResourceIds.DrawableIds.ic_siren);
        break;

      case THERMOSTAT:
        Thermostat thermostatDevice = (Thermostat) device;
        try {
          // A missing or unparsable temperature shows "--" and is reported; the label is still
          // built.
          temperature = Float.parseFloat(thermostatDevice.getTemperature());
          // Uses the default locale, so the decimal separator follows the device locale, e.g.
          // "21,5" in German.
          temperatureStr = String.format(Locale.getDefault(), "%.1f", temperature);
        } catch (NumberFormatException | NullPointerException e) {
          temperatureStr = "--";
          utils.getSentryHelper().reportException(e, "Failed to parse thermostat temperature");
        }
        item.setLabel(String.format(Locale.getDefault(), "%s %s °C", context.getString(ResourceIds.ResourceIds2.temperature_label), temperatureStr));
        item.setIconRes(ResourceIds.DrawableIds.ic_thermostat);
        break;

      case JUNKERS_HOT_CIRCUIT_DEVICE:
        JunkersHotWaterState ccDevice = (JunkersHotWaterState) device;
        String label;
        // A null temperature shows "--"; a value of exactly 0 shows the off state.
        if (ccDevice.getTemperature() != null) {
          if (ccDevice.getTemperatureValue() == 0) {
            label = context.getString(ResourceIds.ResourceIds2.junkers_state_off);
          } else {
            String f = String.format(Locale.getDefault(),"%.1f", ccDevice.getTemperatureValue());
            label = String.format(Locale.getDefault(),"%s %s °C", context.getString(ResourceIds.ResourceIds2.temperature_label), f);
          }
        } else {
          label = String.format(Locale.getDefault(),"%s %s °C", context.getString(ResourceIds.ResourceIds2.temperature_label), "--" );
        }
        item.setIconRes(ResourceIds.DrawableIds.ic_hot_circuit);
        item.setLabel(label);
        break;

      case JUNKERS_HOT_WATER_DEVICE:
        JunkersHotWaterDevice device2 = (JunkersHotWaterDevice) device;
        item.setIconRes(device2.getLoad() ? ResourceIds.DrawableIds.ic_hot_water_on : ResourceIds.DrawableIds.ic_hot_water_off);
        // No locale is passed here, unlike the other formats; the default locale applies either
        // way.
        item.setLabel(String.format("%s %s", context.getString(ResourceIds.ResourceIds2.hot_water_label), context.getString(device2.getLoad() ? ResourceIds.ResourceIds2.junkers_state_on : ResourceIds.ResourceIds2.junkers_state_off)));
        break;

      case CAMERA:
        Camera camera = (Camera) device;
        int iconId;
        String cameraLabel;
        // Recording or not proxied counts as offline; otherwise live view and online differ only
        // in the label.
        if (camera.isRecording() || !camera.isProxied()) {
          cameraLabel = context.getString(ResourceIds.ResourceIds2.camera_offline);
          iconId = ResourceIds.DrawableIds.ic_camera_inactive;
        } else {
          if (camera.isLiveView()) {
            iconId = ResourceIds.DrawableIds.ic_camera_active;
            cameraLabel = context.getString(ResourceIds.ResourceIds2.camera_live_view);
          } else {
            iconId = ResourceIds.DrawableIds.ic_camera_active;
            cameraLabel = context.getString(ResourceIds.ResourceIds2.camera_online);
          }
        }
        item.setLabel(cameraLabel);
        item.setIconRes(iconId);
        break;

      default:
        item.setIconRes(ResourceIds.DrawableIds.ic_unsupported);
        // Hard-coded, not a string resource, so this label is not localized.
        item.setLabel("Not supported");
        break;
    }

    return item;
  }

  private DeviceListItem buildFromPlugins(DeviceModel device) {
    // The first non-null result wins, so if builders overlap the set's iteration order decides
    // which one is used.
    for (DeviceItemBuilder builder : builders) {
      DeviceListItem item = builder.build(device, context);
      if (item != null) {
        return item;
      }
    }

    return null;
  }

  public DeviceListItem create(DeviceModel device) {
    DeviceListItem item = buildFromPlugins(device);
    if (item != null) {
      return item;
    }

    return defaultItem(device);
  }

  /**
   * Returns one item per input device, in the input's iteration order.
   */
  public Collection<DeviceListItem> createAll(Collection<DeviceModel> devices) {
    final List<DeviceListItem> items = new ArrayList<>();
    for (final DeviceModel device : devices) {
      items.add(create(device));
    }
    return items;
  }
}
