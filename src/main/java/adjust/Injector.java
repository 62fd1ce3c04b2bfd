package adjust;

import android.content.Context;

import auth.AccessoryIdSource;
import auth.CameraAccessoryIdSource;

import com.garnelix.circle.client.network.webrtc.WebRtcSignaling;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;

/**
 * Builds the live view's WebRTC objects from the application's component.
 */
public final class Injector {

    private final AccessoryIdSource accessoryIdSource;

    private Injector(AccessoryIdSource accessoryIdSource) {
        this.accessoryIdSource = accessoryIdSource;
    }

    public static Injector from(Context context) {
        BraderoApplication application = (BraderoApplication) context.getApplicationContext();
        return new Injector(new CameraAccessoryIdSource(application.getAppComponent().getDeviceRegistry()));
    }

    /**
     * A new signaling client on every call, so each live view holds its own socket. It starts
     * without an API key; the caller sets one before requesting an offer.
     */
    public WebRtcSignaling webRtcSignaling() {
        return new WebRtcSignaling(accessoryIdSource, null);
    }
}
