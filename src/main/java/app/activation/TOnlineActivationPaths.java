/*
 * Supplies fixed activation paths under a vendor SmartHome object in the Device.Services tree, and
 * each getter returns the same constant string on every call.
 */
package app.activation;

public final class TOnlineActivationPaths implements ActivationPaths {
    public String getEnablePath() {
        return "Device.Services.X_T-ONLINE-DE_SmartHome.Enable";
    }

    public String getActivationCodePath() {
        return "Device.Services.X_T-ONLINE-DE_SmartHome.ActivationCode";
    }

    public String getStatusPath() {
        return "Device.Services.X_T-ONLINE-DE_SmartHome.Status";
    }
}
