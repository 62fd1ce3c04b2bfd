/*
 * Maps a UPnP device description XML into a serializable bean and classifies its model. Simple
 * reads the children of the device element through the @Path fields, plus the top-level URLBase.
 * strict=false on the root makes Simple skip unknown elements, and required=false leaves missing
 * ones null. The Retrofit interface UpnpDeviceService issues the GET whose body is converted into
 * this class, and LoadDeviceTask then sets locationURL. isSpeedport looks up modelName in the
 * nested DeviceModel enum.
 */
package de.meldalio.speedport;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Model that can be used to get an xml mapped to a readable Upnp device
 * Is used by the LoadDeviceTask to retrieve the device information from the description url
 */
@Root(strict = false)
public class UpnpDevice implements java.io.Serializable {
    /**
     * The description url this device was loaded from
     */
    private String locationURL;
    @Path(value = "device")
    @Element(name = "deviceType", required = false)
    private String deviceType;
    @Path(value = "device")
    @Element(name = "friendlyName", required = false)
    private String friendlyName;
    @Path(value = "device")
    @Element(name = "manufacturer", required = false)
    private String manufacturer;
    @Path(value = "device")
    @Element(name = "manufacturerURL", required = false)
    private String manufacturerURL;

    /**
     * locationURL has no Simple annotation, so parsing never fills it; it holds whatever
     * setLocationURL was given and is null until then.
     */
    public String getLocationURL() {
        return locationURL;
    }

    public void setLocationURL(String locationURL) {
        this.locationURL = locationURL;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getManufacturerURL() {
        return manufacturerURL;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getModelURL() {
        return modelURL;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductVersionNumber() {
        return productVersionNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getUDN() {
        return UDN;
    }

    public String getURLBase() {
        return URLBase;
    }

    @Path(value = "device")
    @Element(name = "modelName", required = false)
    private String modelName;
    @Path(value = "device")
    @Element(name = "modelNumber", required = false)
    private String modelNumber;
    @Path(value = "device")
    @Element(name = "modelURL", required = false)
    private String modelURL;
    @Path(value = "device")
    @Element(name = "productType", required = false)
    private String productType;
    @Path(value = "device")
    @Element(name = "productVersionNumber", required = false)
    private String productVersionNumber;
    @Path(value = "device")
    @Element(name = "serialNumber", required = false)
    private String serialNumber;
    @Path(value = "device")
    @Element(name = "UDN", required = false)
    private String UDN;
    @Element(name = "URLBase", required = false)
    private String URLBase;

    /**
     * A null or unknown model name resolves to NONE and so gives false; matching ignores case, so
     * "speedport pro" gives true through SPEED_PORT_PRO.
     */
    public boolean isSpeedport() {
        return DeviceModel.isSpeedport(modelName);
    }

    /**
     * Matches model names from the device description case-insensitively, so HOME_BASE_1_V1 and
     * HOME_BASE_1_V2 both match "bradero"; the first one in declaration order wins.
     */
    public enum DeviceModel {
        NONE("none", false),
        HOME_BASE_1_V1("bradero", false),
        HOME_BASE_1_V2("BRADERO", false),
        HOME_BASE_2_V1("3101", false),
        HOME_BASE_2_V2("3102", false),
        SPEED_PORT_SMART("Speedport Smart", true),
        SPEED_PORT_SMART_2("Speedport Smart 2", true),
        SPEED_PORT_SMART_3("Speedport Smart 3", true),
        SPEED_PORT_PRO("Speedport Pro", true),
        SPEED_PORT_PRO_PLUS("Speedport Pro Plus", true),
        SPEED_PORT_PRO_PLUS_GAMING_EDITION("Speedport Pro Plus Gaming Edition", true),
    	SPEED_PORT_SMART_4A("Speedport Smart 4 Typ A", true),
        SPEED_PORT_SMART_4B("Speedport Smart 4 Typ B", true),
        SPEED_PORT_SMART_4_PLUS("Speedport Smart 4 Plus", true);

        private final String modelName;
        /**
         * The flag returned by isSpeedport: false for NONE and the four HOME_BASE constants, true
         * for the rest.
         */
        private final boolean isSpeedport;

        DeviceModel(String modelName, boolean isSpeedport) {
            this.modelName = modelName;
            this.isSpeedport = isSpeedport;
        }

        /**
         * Scans the constants in declaration order and returns the first whose model name equals
         * the argument, ignoring case. With no match, including a null argument, it returns NONE;
         * the string "none" also maps to NONE.
         */
        static public DeviceModel deviceModelFromString(String modelName) {
            for (final DeviceModel model : DeviceModel.values()) {
                if (model.modelName.equalsIgnoreCase(modelName)) {
                    return model;
                }
            }
            return NONE;
        }

        /**
         * Returns the model name string, not the constant name; for example HOME_BASE_2_V1 gives
         * "3101".
         */
        public String getDeviceModel() {
            return this.modelName;
        }

        public static boolean isSpeedport(String modelName) {
            return DeviceModel.deviceModelFromString(modelName).isSpeedport;
        }
    }
    /**
     * Predefined simple interface to define which kind of http request is made to the given url
     */
    public interface UpnpDeviceService {
        @GET
        Call<UpnpDevice> getDevice(@Url String url);
    }
}
