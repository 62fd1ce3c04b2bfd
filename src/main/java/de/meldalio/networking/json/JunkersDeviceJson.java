/*
 * Device payload that adds one boolean, read from the JSON key "load", to the base device fields.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class JunkersDeviceJson extends AbstractDeviceJson {

    @SerializedName("load")
    private boolean load;

    public boolean isLoad() {
        return load;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

}
