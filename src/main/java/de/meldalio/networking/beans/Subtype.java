/*
 * Pairs a uuid with a subtype string; the no-argument constructor leaves both null for the
 * setters, while the other constructor sets both at once.
 */
package de.meldalio.networking.beans;

public class Subtype {
    private String uuid;

    private String subtype;

    public Subtype() {
    }

    public Subtype(String uuid, String subtype) {
        this.uuid = uuid;
        this.subtype = subtype;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getUuid() {
        return uuid;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
