/*
 * Device variant holding Wi-Fi settings: an SSID, a passphrase and an expiry held as a long.
 */
package app.device.model;

public class WifiDevice extends SmartDevice {

    private String ssid;
    /**
     * Primitive long that reads 0 until setExpiresAt is called; no unit is enforced here.
     */
    private long expiresAt;
    private String passphrase;

    public String getSsid() {
        return ssid;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }
}
