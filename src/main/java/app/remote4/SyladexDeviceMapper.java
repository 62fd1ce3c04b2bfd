/*
 * Converts networking Device beans into Syladex remote-control models behind the
 * DeviceStateFactory interface. fromDevice forwards to mapDevice. mapDevice copies the playback,
 * volume, track, favourites, playlist, coordinator and functional-name fields one to one, and
 * turns the device's group-type string into the Syladex enum.
 */
package app.remote4;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyladexDeviceMapper implements DeviceStateFactory {

    private static final Logger logger = LoggerFactory.getLogger(SyladexDeviceMapper.class);

    /**
     * Returns null for any device whose type is not SYLADEX_DEVICE, so callers of fromDevice must
     * handle a null model.
     */
    private Syladex mapDevice(final Device singleDevice) {
        if (DeviceType.SYLADEX_DEVICE.equals(singleDevice.getType())) {
            final var syladex = new Syladex();
            syladex.setPlaying(singleDevice.isPlaying());
            syladex.setVolume(singleDevice.getVolume());
            syladex.setCurrentArtist(singleDevice.getCurrentArtist());
            syladex.setCurrentTitle(singleDevice.getCurrentTitle());
            syladex.setFavourites(singleDevice.getFavourites());
            syladex.setPlaylist(singleDevice.getPlaylist());
            syladex.setCoordinator(singleDevice.isCoordinator());
            // The uuid is read only to identify the device in the log messages below.
            var uuid = singleDevice.getUuid();
            var groupType = singleDevice.getGroupType();
            Syladex.SyladexGroupType type = null;
            // valueOf throws NullPointerException for a missing group type, which leaves type
            // null. It throws IllegalArgumentException for a name with no matching constant, which
            // falls back to SINGLE.
            try {
                type = Syladex.SyladexGroupType.valueOf(groupType);
            } catch (final NullPointerException exception) {
                logger.error("no grouptype set for {}", uuid);
            } catch (final IllegalArgumentException exception) {
                logger.error("unknown grouptype {} set for {}", groupType, uuid);
                type = Syladex.SyladexGroupType.SINGLE;
            }
            syladex.setGroupType(type);
            syladex.setFunctionalName(singleDevice.getFunctionalName());
            return syladex;
        }
        return null;
    }

    /**
     * The Syladex is returned as a DeviceModel, so callers that need Syladex fields must cast it.
     */
    @Override
    public DeviceModel fromDevice(final Device device) {
        return mapDevice(device);
    }

}
