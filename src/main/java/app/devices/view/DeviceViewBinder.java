/*
 * Turns a device model into a tile item for the device overview. Only ItemDevice models are
 * handled: their wrapped Item is mapped to an OverviewModel, and a DeviceView adapts that model to
 * the tile interface. Tile text comes from the model, the icon from a drawable name looked up
 * through ResourceResolver, and most display flags from DeviceTileDefaults.
 */
package app.devices.view;

import app.command.Item;
import app.devices4.ResourceResolver;
import app.device.item.ItemDevice;
import app.ui.devices.DeviceBinder;
import app.ui.devices.DeviceTileDefaults;
import app.ui.devices.DeviceTileItem;
import app.viewmodel.OverviewModel;
import app.viewmodel.ScreenModelMapper;

import android.content.Context;
import android.graphics.Bitmap;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceViewBinder implements DeviceBinder<DeviceTileItem> {
  private static final Logger log = LoggerFactory.getLogger(DeviceViewBinder.class);

  private final ScreenModelMapper viewFactory;

  public DeviceViewBinder(ScreenModelMapper viewFactory) {
    this.viewFactory = viewFactory;
  }

  @Override
  public DeviceTileItem bind(DeviceModel deviceModel, Context context) {
    // Returns null for any other model type, when the mapper yields null, or when mapping throws;
    // the exception is logged with the model rather than rethrown.
    if (deviceModel instanceof ItemDevice) {
      try {
        Item item = ((ItemDevice) deviceModel).getDevice();
        OverviewModel overviewModel = viewFactory.mapOverview(item);
        if (overviewModel != null) {
          // A new ResourceResolver is built for each binding, tied to the caller's context.
          return new DeviceView(overviewModel, new ResourceResolver(context));
        }
      } catch (Exception e) {
        log.error("Cannot create view binding for [" + deviceModel + "]!", e);
      }
    }
    return null;
  }

  /**
   * Holds only the model and the resolver, and each getter consults them on every call rather than
   * caching.
   */
  static class DeviceView implements DeviceTileItem {
    private final OverviewModel presenter;
    private final ResourceResolver stateHelper;

    private DeviceView(OverviewModel presenter, ResourceResolver stateHelper) {
      this.presenter = presenter;
      this.stateHelper = stateHelper;
    }

    @Override
    public int getIcon() {
      // Icon names are turned into drawable ids at call time through the resolver.
      return stateHelper.getDrawableIdByName(presenter.getIcon());
    }

    @Override
    public String getNameText() {
      return presenter.getTitle();
    }

    @Override
    public String getStateText() {
      return presenter.getSubtitle();
    }

    @Override
    public boolean shouldScrollStateText() {
      return DeviceTileDefaults.defaultShouldScrollStateText(this);
    }

    @Override
    public boolean shouldShowStateText() {
      return DeviceTileDefaults.defaultShouldShowStateText(this);
    }

    @Override
    public boolean shouldUseBitmap() {
      return DeviceTileDefaults.defaultShouldUseBitmap(this);
    }

    @Override
    public Bitmap getIconBitmap() {
      return DeviceTileDefaults.defaultIconBitmap(this);
    }

    @Override
    public boolean shouldShowNameText() {
      return presenter.getShouldShowNameText();
    }

    @Override
    public int getControlIcon() {
      return DeviceTileDefaults.defaultControlIcon(this);
    }

    @Override
    public int getDefaultStateText() {
      return -1;
    }

    /**
     * This tile type offers no switch or device controls, so all four control flags are fixed
     * false.
     */
    @Override public boolean hasSwitchControl() {
      return false;
    }

    @Override public boolean hasDeviceControlContainer() {
      return false;
    }

    @Override public boolean hasDeviceControl() {
      return false;
    }

    @Override public boolean isSwitchControlChecked() {
      return false;
    }
  }
}
