/*
 * A device record built through the nested DeviceBuilder: callers set values with chained with*
 * calls, then build copies the builder's fields into a new Device2 through the private
 * constructor. After construction, the online flag is the only field that can change, through
 * setOnline.
 */
package app.home.model;

import de.meldalio.networking.enums.DeviceType;

public class Device2 {
    private String identifier;
    private String label;
    private String address;
    private DeviceType type;
    private boolean online;

    public String getAddress() {
        return address;
    }

    public DeviceType getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean value) {
        online = value;
    }

    /**
     * Reads the builder's fields directly. Any value never set on the builder stays null here, or
     * false for online.
     */
    private Device2(DeviceBuilder builder) {
        identifier = builder.identifier;
        label = builder.label;
        address = builder.address;
        type = builder.type;
        setOnline(builder.online);

    }

    /**
     * Each with* method returns this same builder so the calls chain. Calling one twice keeps the
     * last value. build can run repeatedly, and each call makes a separate Device2 from the values
     * current at that moment.
     */
    public static final class DeviceBuilder {

        private String identifier;
        private String label;
        private String address;
        private DeviceType type;
        private boolean online;

        public DeviceBuilder() {
        }

        public Device2 build() {
            return new Device2(this);
        }

        public DeviceBuilder withOnline(boolean val) {
            online = val;
            return this;
        }

        public DeviceBuilder withAddress(String val) {
            address = val;
            return this;
        }

        public DeviceBuilder withIdentifier(String val) {
            identifier = val;
            return this;
        }

        public DeviceBuilder withType(DeviceType val) {
            type = val;
            return this;
        }

        public DeviceBuilder withLabel(String val) {
            label = val;
            return this;
        }


    }
}
