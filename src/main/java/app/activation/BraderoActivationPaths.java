package app.activation;

/**
 * Paths under the bradero vendor object of the device's services tree.
 */
public final class BraderoActivationPaths implements ActivationPaths {
    public String getEnablePath() {
        return "Device.Services.X_BRADERO-COM_SmartHome.Enable";
    }

    public String getActivationCodePath() {
        return "Device.Services.X_BRADERO-COM_SmartHome.ActivationCode";
    }

    public String getStatusPath() {
        return "Device.Services.X_BRADERO-COM_SmartHome.Status";
    }
}
