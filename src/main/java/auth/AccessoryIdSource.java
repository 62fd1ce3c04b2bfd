package auth;

/**
 * Gives the accessory authorization the live-view session is requested with (WebRtcSignaling
 * sends it as the Authorization header unless a stream token overrides it); null while none is
 * stored, which the login presenter reads as logged out.
 */
public interface AccessoryIdSource {

    String getAccessoryId();
}
