/*
 * Holds a type plus lists of subtypes and attributes, all plain strings. The getters return the
 * stored lists directly and the setters replace them, so a caller that mutates a returned list
 * changes this object.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SemanticsJson {

    @SerializedName("attributes")
    private List<String> attributes;
    @SerializedName("subtypes")
    private List<String> subtypes;
    @SerializedName("type")
    private String type;


    public List<String> getAttributes() {
        return attributes;
    }

    public List<String> getSubtypes() {
        return subtypes;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(List<String> attributes) {
        this.attributes = attributes;
    }

    public void setSubtypes(List<String> subtypes) {
        this.subtypes = subtypes;
    }

    public void setType(String type) {
        this.type = type;
    }

}
