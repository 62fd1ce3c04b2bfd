/*
 * Fills a PlayerValue for SYLADEX_DEVICE from the device's pending control, its selection and any
 * volume change, then stores it with setPlayerValue; the control switch and the volume step are
 * independent, so one bean can carry both.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.PlayerValue;

/**
 * Turns a Syladex device into a PlayerValue; string input is rejected.
 */
public final class SyladexPlayerConverter extends DeviceConverter<Syladex> {

    SyladexPlayerConverter() {
    }

    /**
     * Each call starts from a new PlayerValue and sets only the fields that the control case
     * needs, leaving the rest at PlayerValue's defaults; a null control throws
     * NullPointerException at the switch.
     */
    private PlayerValue toPlayerValue(final Syladex device) {
        final PlayerValue value = new PlayerValue();
        switch (device.getControl()) {
            case PLAY:
                value.setControl(PlayerValue.ControlEnum.PLAY);
                break;
            case PAUSE:
                value.setControl(PlayerValue.ControlEnum.PAUSE);
                break;
            case NEXT:
                value.setControl(PlayerValue.ControlEnum.NEXT);
                break;
            // The sound case sets only the sound id, and only when getSoundId is not null; it sets
            // no control enum.
            case SOUND:
                if (device.getSoundId() != null) {
                    value.setSound(device.getSoundId());
                }
                break;
            case SELECT_PLAYLIST:
                value.setControl(PlayerValue.ControlEnum.SELECT_PLAYLIST);
                if (device.getSelectedPlaylistId() != null) {
                    value.setPlaylist(device.getSelectedPlaylistId());
                }
                break;
            case SELECT_FAVOURITE:
                value.setControl(PlayerValue.ControlEnum.SELECT_FAVOURITE);
                if (device.getSelectedPlaylistId() != null) {
                    value.setFavourite(device.getSelectedPlaylistId());
                }
                break;
            // Any other control value leaves the control field unset, though the volume step below
            // still runs.
            default:
                break;
        }
        // Volume is added for any control whenever getChangeVolume is true; e.g. PAUSE with a
        // volume change and volume 40 gives control PAUSE and volume 40.0.
        if (device.getChangeVolume()) {
            value.setVolume((double) device.getVolume());
        }
        return value;
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.SYLADEX_DEVICE == type;
    }

    @Override
    public void writeValue(final ConstValue constValue, final Syladex device) {
        constValue.setPlayerValue(toPlayerValue(device));
    }

    @Override
    public void writeString(final ConstValue constValue, final String value) {
        throw new UnsupportedOperationException("device not supported");
    }
}
