/*
 * Models a camera accessory record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Derived checks read the model number and the nested Configuration to
 * classify the device: comet versus any other model, and battery versus wired power. Null
 * configuration or null flags mostly map to false. writeToParcel and the Parcel constructor must
 * keep the same field order, since a Parcel is read back in sequence. Accessories sort
 * case-insensitively by name, and the nested Validator reports the first missing required field.
 */
package com.garnelix.circle.client.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garnelix.circle.client.data.models.ConfigPropertiesValues.CameraMountValues;
import com.garnelix.circle.client.data.models.ConfigPropertiesValues.ModelNumberValues;
import com.garnelix.circle.client.data.models.ConfigPropertiesValues.PowerSourceValues;
import com.garnelix.circle.client.data.models.configuration.Configuration;

import org.joda.time.DateTime;

public class Accessory implements Parcelable, Comparable<Accessory> {
    @Expose
    @SerializedName("accountId")
    public String accountId;
    @Expose
    @SerializedName("accessoryId")
    public String accessoryId;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("nodeId")
    public String nodeId;
    @Expose
    @SerializedName("configuration")
    public Configuration configuration;
    @Expose
    @SerializedName("created")
    public String created;
    @Expose
    @SerializedName("modified")
    public String modified;
    @Expose
    @SerializedName("certId")
    public String certId;
    @Expose
    @SerializedName("messengerConnectedId")
    public String messengerConnectedId;
    @Expose
    @SerializedName("nodeConnectedId")
    public String nodeConnectedId;
    @Expose
    @SerializedName("planId")
    public String planId;
    @Expose
    @SerializedName("planLastUpdate")
    public DateTime planLastUpdate;
    @Expose
    @SerializedName("planName")
    public String planName;

    @Expose
    public String subscriptionId;
    @Expose
    public DateTime subscriptionExpiration;

    /**
     * Boxed so an absent JSON value stays null; isConnected() turns null into false.
     */
    @Expose
    @SerializedName("isConnected")
    public Boolean isConnected;
    @Expose
    @SerializedName("location")
    public AccessoryLocation location;
    @Expose
    @SerializedName("locationModifiedBy")
    public String locationModifiedBy;
    /**
     * Filled from the JSON key "mac", not "btMac".
     */
    @Expose
    @SerializedName("mac")
    public String btMac;
    /**
     * Private and without a setter, so only Gson or the Parcel constructor fill it; isComet reads
     * this field, while isModelAvailable reads the model number from configuration instead.
     */
    @Expose
    @SerializedName("modelNumber")
    private String modelNumber;
    @Expose
    @SerializedName("network")
    public AccessoryNetwork network;

    public Accessory() {
    }

    public AccessoryLocation getLocation() {
        return location;
    }

    public String getLocationModifiedBy() {
        return locationModifiedBy;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    /**
     * Example: model "V-R0008" is comet, so the result depends on the power source being
     * "battery"; any other model, including a null one, counts as krypto and yields true whenever
     * configuration is set.
     */
    public boolean hasBattery() {
        return configuration != null && (isKrypto() || isBatteryPowerSource());
    }


    /**
     * Unlike the power-source checks, this and isWiredMount read configuration directly, so
     * configuration must be non-null before calling them.
     */
    public boolean isBatteryMount() {
        return CameraMountValues.BATTERY.equals(configuration.getCameraMount());
    }

    public boolean isBatteryPowerSource() {
        return configuration == null ? false : PowerSourceValues.BATTERY.equals(configuration.getPowerSource());
    }

    public boolean isComet() {
        return ModelNumberValues.COMET_MODEL.equals(modelNumber);
    }

    public boolean isConnected() {
        return isConnected == null ? false : isConnected;
    }

    /**
     * Streaming also needs a non-empty nodeConnectedId; a connected accessory with a null or empty
     * id returns false.
     */
    public boolean isConnectedAndStreaming() {
        return isConnected() && !TextUtils.isEmpty(nodeConnectedId);
    }

    /**
     * Any model number other than the comet one, null included, counts as krypto.
     */
    public boolean isKrypto() {
        return !isComet();
    }

    /**
     * True only when configuration names one of the two known models; configuration must be
     * non-null here too.
     */
    public boolean isModelAvailable() {
        return ModelNumberValues.COMET_MODEL.equals(configuration.getModelNumber()) ||
                ModelNumberValues.KRYPTO_MODEL.equals(configuration.getModelNumber());
    }

    public boolean isPirWakeUp() {
        return configuration != null && configuration.isPirWakeUp();
    }

    public boolean isWiredMount() {
        return CameraMountValues.WIRED.equals(configuration.getCameraMount());
    }

    public boolean isWiredPowerSource() {
        return configuration == null ? false : PowerSourceValues.WIRED.equals(configuration.getPowerSource());
    }

    public void setAccessoryId(String accessoryId) {
        this.accessoryId = accessoryId;
    }

    @Override
    public String toString() {
        return "{\n" +
                "accountId ='" + accountId + '\'' + '\n' +
                "accessoryId = '" + accessoryId + '\'' + '\n' +
                "name = '" + name + '\'' + '\n' +
                "nodeId = '" + nodeId + '\'' + '\n' +
                "configuration = " + configuration +
                "created = '" + created + '\'' + '\n' +
                "modified = '" + modified + '\'' + '\n' +
                "certId = '" + certId + '\'' + '\n' +
                "messengerConnectedId = '" + messengerConnectedId + '\'' + '\n' +
                "nodeConnectedId = '" + nodeConnectedId + '\'' + '\n' +
                "planId = '" + planId + '\'' + '\n' +
                "planLastUpdate = '" + planLastUpdate + '\'' + '\n' +
                "planName = '" + planName + '\'' + '\n' +
                "subscriptionId = '" + subscriptionId + '\'' + '\n' +
                "subscriptionExpiration = '" + subscriptionExpiration + '\'' + '\n' +
                "isConnected = '" + isConnected + '\'' + '\n' +
                "locationModifiedBy = '" + locationModifiedBy + '\'' + '\n' +
                "btMac = '" + btMac + '\'' + '\n' +
                "modelNumber = '" + modelNumber + '\'' + '\n' +
                "network = " + network +
                '}';
    }

    /*
     * Parcelable implementation
     */

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in exactly the order the Parcel constructor reads, so adding, removing or reordering
     * a field here needs the same change there. The Boolean goes through writeValue so null
     * survives, and the DateTime fields are written as Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountId);
        dest.writeString(accessoryId);
        dest.writeString(name);
        dest.writeString(nodeId);
        dest.writeParcelable(configuration, flags);
        dest.writeString(created);
        dest.writeString(modified);
        dest.writeString(certId);
        dest.writeString(messengerConnectedId);
        dest.writeString(nodeConnectedId);
        dest.writeString(planId);
        dest.writeSerializable(planLastUpdate);
        dest.writeString(planName);
        dest.writeString(subscriptionId);
        dest.writeSerializable(subscriptionExpiration);
        dest.writeValue(isConnected);
        dest.writeParcelable(location, flags);
        dest.writeString(locationModifiedBy);
        dest.writeString(btMac);
        dest.writeString(modelNumber);
        dest.writeParcelable(network, flags);
    }

    protected Accessory(Parcel in) {
        accountId = in.readString();
        accessoryId = in.readString();
        name = in.readString();
        nodeId = in.readString();
        // Nested Parcelables need a class loader so their CREATOR can be found.
        configuration = in.readParcelable(Configuration.class.getClassLoader());
        created = in.readString();
        modified = in.readString();
        certId = in.readString();
        messengerConnectedId = in.readString();
        nodeConnectedId = in.readString();
        planId = in.readString();
        planLastUpdate = (DateTime) in.readSerializable();
        planName = in.readString();
        subscriptionId = in.readString();
        subscriptionExpiration = (DateTime) in.readSerializable();
        isConnected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        location = in.readParcelable(AccessoryLocation.class.getClassLoader());
        locationModifiedBy = in.readString();
        btMac = in.readString();
        modelNumber = in.readString();
        network = in.readParcelable(AccessoryNetwork.class.getClassLoader());
    }

    /**
     * Android looks up this public static field to rebuild Accessory instances and arrays from a
     * Parcel.
     */
    public static final Creator<Accessory> CREATOR = new Creator<Accessory>() {
        @Override
        public Accessory createFromParcel(Parcel source) {
            return new Accessory(source);
        }

        @Override
        public Accessory[] newArray(int size) {
            return new Accessory[size];
        }
    };

    /**
     * Orders by name ignoring case, so "camera" and "Camera" compare equal; both names must be
     * non-null.
     */
    @Override
    public int compareTo(Accessory other) {
        return name.toLowerCase().compareTo(other.name.toLowerCase());
    }

    /**
     * Checks required fields in a fixed order and returns the first failure, or null when all
     * pass. Example: an accessory with an id but an empty accountId returns ACCOUNT_ID even if
     * planId is also missing.
     */
    public static final class Validator {
        /**
         * String arguments resolve to this overload at compile time, so empty strings fail as well
         * as null ones; other types use the null-only overload below.
         */
        private boolean isNotValid(String prop) {
            return TextUtils.isEmpty(prop);
        }

        private boolean isNotValid(Object prop) {
            return prop == null;
        }

        public Error isValid(Accessory accessory) {
            if (isNotValid(accessory)) {
                return Error.ENTITY_NULL;
            } else if (isNotValid(accessory.accessoryId)) {
                return Error.ID;
            } else if (isNotValid(accessory.accountId)) {
                return Error.ACCOUNT_ID;
            } else if (isNotValid(accessory.planId)) {
                return Error.PLAN_ID;
            } else if (isNotValid((accessory.configuration))) {
                return Error.CFG_NULL;
            } else if (isNotValid(accessory.configuration.getFirmwareVersion())) {
                return Error.FW_EMPTY;
            }

            return null;
        }

        public enum Error {
            ENTITY_NULL, CFG_NULL, ID, ACCOUNT_ID, PLAN_ID, FW_EMPTY
        }

    }
}
