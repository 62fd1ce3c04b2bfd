/*
 * Root of the action catalog JSON, split by kind into complex, range and simple device lists that
 * Gson fills. Each getter returns its list as stored, or null when that key is absent.
 */
package app.devicemodel.action;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceCatalog {
    @SerializedName("complex_devices")
    private List<ComplexAction> complexDevices;
    @SerializedName("range_devices")
    private List<RangeAction> rangeDevices;
    @SerializedName("simple_devices")
    private List<SimpleAction> simpleDevices;

    public List<ComplexAction> getComplexDevices() {
        return this.complexDevices;
    }

    public List<RangeAction> getRangeDevices() {
        return this.rangeDevices;
    }

    public List<SimpleAction> getSimpleDevices() {
        return this.simpleDevices;
    }
}
