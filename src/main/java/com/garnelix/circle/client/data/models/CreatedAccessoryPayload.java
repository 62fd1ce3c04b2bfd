/*
 * Holds an id, two firmware version strings, a nullable force-update flag, and a server host and
 * port for a created accessory; isForceUpdate treats a null flag as false.
 */
package com.garnelix.circle.client.data.models;

public class CreatedAccessoryPayload {
    public String id;
    public String minFwVersion;
    public String nextFwVersion;
    public Boolean isForceUpdate;
    public String serverHostname;
    public int serverPort;

    public boolean isForceUpdate() {
        return isForceUpdate != null && isForceUpdate;
    }

    /**
     * Example: forced with min "1.0" and next "1.1" gives true; forced with equal versions or a
     * null min gives false, and a null next with a non-null min gives true.
     */
    public boolean isUpdateComplicated() {
        return isForceUpdate() && minFwVersion != null && !minFwVersion.equals(nextFwVersion);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CreatedAccessoryPayload{");

        sb.append("id='").append(id).append('\'');
        sb.append(", minFwVersion='").append(minFwVersion).append('\'');
        sb.append(", nextFwVersion='").append(nextFwVersion).append('\'');
        sb.append(", isForceUpdate=").append(isForceUpdate);
        sb.append(", serverHostname='").append(serverHostname).append('\'');
        sb.append(", serverPort=").append(serverPort);
        sb.append('}');
        return sb.toString();
    }
}
