/*
 * Device variant holding network settings: IP address, port, MAC address, host name and a secure
 * flag, each with a plain getter and setter and no validation.
 */
package app.device.model;

public class NetworkConfig extends SmartDevice {

    private String ipAddress;
    /**
     * Reads 0 until setPort is called; setPort makes no range check, so any int is stored as
     * given.
     */
    private int port;
    private String macAddress;
    private String hostName;
    private boolean secure;

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getHostName() {
        return hostName;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
