/*
 * Shutter device that reports itself as VENETIAN_BLIND; copying goes through ShutterDevice, which
 * also copies the level.
 */
package shutter;

import de.meldalio.networking.enums.DeviceType;

/** A venetian blind ("venetian_blind" on the gateway). */
public class VenetianBlind extends ShutterDevice {

    public VenetianBlind() {
    }

    public VenetianBlind(VenetianBlind blind) {
        super(blind);
    }

    @Override
    public DeviceType getType() {
        return DeviceType.VENETIAN_BLIND;
    }
}
