/*
 * Holds a box's address and map position and moves them between Android components as a
 * Parcelable. writeToParcel flattens every field into one array of eight strings. The Parcel
 * constructor, reached through CREATOR, reads them back by index, so both methods must keep the
 * same order and length.
 */
package de.meldalio.smarthomeb2c.commons.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class BoxLocation implements Parcelable {
  public static final Creator CREATOR = new Creator() {
    @Override
    public BoxLocation createFromParcel(Parcel in) {
      return new BoxLocation(in);
    }

    @Override
    public BoxLocation[] newArray(int size) {
      return new BoxLocation[size];
    }
  };

  private String name;

  private String city;

  private String country;

  private LatLng position;

  private String zipCode;

  private String street;

  private String region;

  public BoxLocation() {
  }

  public String getName() {
    return this.name;
  }

  public String getCity() {
    return this.city;
  }

  public String getCountry() {
    return this.country;
  }

  @Override
  public int describeContents() {
    // Zero because no file descriptors are written into the parcel.
    return 0;
  }

  public LatLng getPosition() {
    return this.position;
  }

  public String getZipCode() {
    return this.zipCode;
  }

  public String getRegion() {
    return this.region;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setPosition(LatLng position) {
    this.position = position;
  }

  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Coordinates travel as decimal strings; position must be set beforehand, since its latitude
    // and longitude are read without a null check.
    dest.writeStringArray(
        new String[] {this.name, this.street, this.city, Double.toString(this.position.latitude), Double.toString(this.position.longitude), this.zipCode, this.region, this.country});
  }

  public BoxLocation(Parcel source) {
    String[] data = new String[8];
    source.readStringArray(data);
    this.name = data[0];
    this.street = data[1];
    this.city = data[2];
    // Double.toString output parses back to the same double, so 52.52 written above comes back as
    // exactly 52.52.
    this.position = new LatLng(Double.parseDouble(data[3]), Double.parseDouble(data[4]));
    this.zipCode = data[5];
    this.region = data[6];
    this.country = data[7];
  }
}
