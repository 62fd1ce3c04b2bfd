/*
 * Holds camera recording settings as five strings: a base folder, an endpoint, an interface type,
 * a username and a password. Each is read and written through plain accessors with no checks, and
 * each stays null until its setter runs.
 */
package de.meldalio.networking.beans;

public class CameraRecordingProperties {
    private String baseFolder;
    private String endpoint;
    private String interfaceType;
    private String password;
    private String username;

    public String getBaseFolder() {
        return this.baseFolder;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public String getInterfaceType() {
        return this.interfaceType;
    }

    public String getPassword() {
        return this.password;
    }

    public String getUsername() {
        return this.username;
    }

    public void setBaseFolder(String baseFolder) {
        this.baseFolder = baseFolder;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
