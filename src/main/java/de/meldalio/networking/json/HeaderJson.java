/*
 * Pairs a URL with a set of request headers. The constructor fills in a default header object, and
 * toString prints both.
 */
package de.meldalio.networking.json;

public class HeaderJson {

    private String url;
    private SmartCameraHeaderJson header;

    /**
     * Sets the default header.
     */
    public HeaderJson() {
        super();
        header = new SmartCameraHeaderJson();
    }

    public SmartCameraHeaderJson getHeader() {
        return header;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Relies on header being non-null. A null url prints as 'null' inside the quotes.
        return "{header:" + header.toString() + ", url:'" + url + "'}";
    }

}
