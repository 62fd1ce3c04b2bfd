package auth;

/**
 * Gives the id of the accessory (camera) the live-view session is opened for; null while no
 * accessory is stored, which the login presenter reads as logged out.
 */
public interface AccessoryIdSource {

    String getAccessoryId();
}
