/*
 * Builds a DeviceListItem for list display from an item-backed device. The mapper derives a header
 * (title, subtitle and icon name) from the item and the device's action, and the resolver turns
 * the icon name into a drawable id. Uuid, room id and type are copied straight from the device
 * model. Non-item devices, a null header and any exception all end in a null return.
 */
package app.devicestate;

import app.command.Item;
import app.device.item.ItemDevice;
import app.devices4.ResourceResolver;
import app.remote.scene.DeviceItemBuilder;
import app.remote.scene.DeviceListItem;
import app.viewmodel.HeaderModel;
import app.viewmodel.ItemCommandMapper;

import android.content.Context;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceViewModelBuilder implements DeviceItemBuilder {

    private final static Logger logger = LoggerFactory.getLogger(DeviceViewModelBuilder.class);

    private final ResourceResolver converter;

    private final ItemCommandMapper repository;

    public DeviceViewModelBuilder(final ResourceResolver converter, final ItemCommandMapper repository) {
        this.converter = converter;
        this.repository = repository;
    }

    @Override
    public DeviceListItem build(final DeviceModel deviceModel, final Context context) {
        if (deviceModel instanceof ItemDevice) {
            try {
                final ItemDevice device = (ItemDevice) deviceModel;
                final Item item = device.getDevice();
                // A null header means the mapper offers no view for this item, and the method then
                // returns null without logging anything.
                final HeaderModel headerModel = this.repository.mapHeader(item, device.getAction());
                if (headerModel != null) {
                    final DeviceListItem ret = new DeviceListItem();
                    ret.setUuid(deviceModel.getUuid());
                    ret.setRoomId(deviceModel.getRoomId());
                    // If getType() returns null, toString() throws here, and the catch below turns
                    // that into a logged null result.
                    ret.setType(deviceModel.getType().toString());
                    ret.setName(headerModel.getTitle());
                    ret.setLabel(headerModel.getSubtitle());
                    ret.setIconRes(this.converter.getDrawableIdByName(headerModel.getIcon()));
                    return ret;
                }
            } catch (final Exception e) {
                // Failures are logged at error level with the device's string form, then fall
                // through to the shared null return.
                logger.error("Cannot create view model for [" + deviceModel + "]!", e);
            }
        }
        return null;
    }

}
