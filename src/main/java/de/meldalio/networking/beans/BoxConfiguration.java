package de.meldalio.networking.beans;

/**
 * The location of the home box that setHomeboxProperties sends: postcode, city text and the
 * coordinates as text.
 */
public class BoxConfiguration {

    private String postcode;
    private String city;
    private String longitude;
    private String latitude;

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
