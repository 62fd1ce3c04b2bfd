package app.di.providers;

/**
 * Holds the Wi-Fi credentials that the WiZ Bluetooth setup hands to the lamp: the user picks the
 * network and types the password in one step, and the BLE service reads both later.
 */
public class WizBleCache {
    private String networkSsid;
    private String password;

    public String getNetworkSsid() {
        return networkSsid;
    }

    public void setNetworkSsid(String networkSsid) {
        this.networkSsid = networkSsid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
