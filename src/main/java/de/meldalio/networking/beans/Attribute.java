/*
 * Pairs a uuid with an attribute string; an instance is either made empty and filled by setters,
 * or built in one step with the two-argument constructor.
 */
package de.meldalio.networking.beans;

public class Attribute {
    private String uuid;
    private String attribute;

    public Attribute() {

    }

    public String getAttribute() {
        return attribute;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Attribute(String uuid, String attribute) {
        this.uuid = uuid;
        this.attribute = attribute;
    }
}
