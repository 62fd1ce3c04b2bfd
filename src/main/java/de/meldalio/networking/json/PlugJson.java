/*
 * Device payload that adds a boolean state to the base device fields. It also carries current and
 * total readings as strings from the keys "current" and "total".
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class PlugJson extends AbstractDeviceJson {

    @SerializedName("current")
    private String current;

    /**
     * A missing "state" key leaves this false, which looks the same as an explicit false.
     */
    @SerializedName("state")
    private boolean state;

    @SerializedName("total")
    private String total;

    public String getCurrent() {
        return current;
    }

    public String getTotal() {
        return total;
    }

    public boolean isState() {
        return state;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
