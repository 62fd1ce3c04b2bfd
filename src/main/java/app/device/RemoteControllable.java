/*
 * Single-method contract reporting the isRemoteControllable flag of the implementing object.
 */
package app.device;

public interface RemoteControllable {
    boolean isRemoteControllable();
}
