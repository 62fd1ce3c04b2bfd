/*
 * Value holder for a labelled endpoint address with a secure flag; equality and hashing cover all
 * three fields.
 */
package remotecontrol.settings;

import java.util.Objects;

public class EndpointConfig {
    private String label;
    private String address;
    private boolean secure;

    /**
     * Copies another config field by field; the two objects share the immutable String references.
     */
    public EndpointConfig(EndpointConfig config) {
        this.label = config.getLabel();
        this.address = config.getAddress();
        this.secure = config.getSecure();
    }

    public EndpointConfig(String endpointLabel, String endpointAddress, boolean endpointSecure) {
        this.label = endpointLabel;
        this.address = endpointAddress;
        this.secure = endpointSecure;
    }

    public String getAddress() {
        return address;
    }

    public String getLabel() {
        return label;
    }

    public boolean getSecure() {
        return secure;
    }

    /**
     * The address is the only field with a setter, so changing it on a config held in a hash-based
     * collection changes that config's hash code.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EndpointConfig)) return false;
        EndpointConfig that = (EndpointConfig) o;
        return getSecure() == that.getSecure() &&
                getLabel().equals(that.getLabel()) &&
                getAddress().equals(that.getAddress());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLabel(), getAddress(), getSecure());
    }
}
