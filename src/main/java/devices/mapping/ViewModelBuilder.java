/*
 * Builds a list-row model for a device. For DeviceWrapper models it asks the shared
 * DeviceItemFactory for a header, then fills a new DeviceListItem with the model's uuid, room id
 * and type and with the header's title, subtitle and icon. Any other model, a null header or an
 * exception yields null, and only the exception is logged.
 */
package devices.mapping;

import app.devices.items.DeviceItemFactory;
import app.devices.items.ItemHeader;
import app.devices4.ResourceResolver;
import app.remote.scene.DeviceItemBuilder;
import app.remote.scene.DeviceListItem;

import android.content.Context;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.automation10.Device2;

import app.devices.wrapper.DeviceWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewModelBuilder implements DeviceItemBuilder {
    private static final Logger logger = LoggerFactory.getLogger(ViewModelBuilder.class);

    @Override
    public DeviceListItem build(DeviceModel deviceModel, Context context) {
        if (deviceModel instanceof DeviceWrapper) {
            try {
                ResourceResolver resourceResolver = new ResourceResolver(context);
                Device2 device = ((DeviceWrapper) deviceModel).getDevice();
                DeviceItemFactory itemFactory = DeviceItemFactory.instance;
                ItemHeader header = itemFactory.createHeader(device, resourceResolver);
                if (header != null) {
                    DeviceListItem item = new DeviceListItem();
                    item.setUuid(deviceModel.getUuid());
                    item.setRoomId(deviceModel.getRoomId());
                    item.setName(header.getTitle());
                    // The type is stored in its string form; a model with no type throws here, and
                    // the catch block turns that into a null result.
                    item.setType(deviceModel.getType().toString());
                    item.setLabel(header.getSubtitle());
                    // The header's icon goes through the resolver to get the drawable id, so the
                    // item stores a resource id rather than the header's icon value.
                    int icon = resourceResolver.getDrawableId(header.getIcon());
                    item.setIconRes(icon);
                    return item;
                }
            } catch (Exception e) {
                logger.error("Cannot create view model for [" + deviceModel + "]!", e);
            }
        }
        return null;
    }
}
