/*
 * Rebuilds a StreetViewPanoramaLocation from safe-parcel data. It loops over field headers up to
 * the end position given by the object header. Nested values are built with their own creators:
 * the links array through StreetViewPanoramaLink.CREATOR and the position through LatLng.CREATOR.
 * Missing fields stay null, and a repeated id keeps its last value. The constructor receives
 * links, position and string in field-id order.
 */
package app.streetview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

/**
 * Builds a StreetViewPanoramaLocation. Field 2 holds the links array, 3 the LatLng and 4 the
 * string, and any other id is skipped.
 */
public final class StreetViewPanoramaLocationCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel){
    String str = null;
    LatLng latLng = null;
    // Marks where this object's fields end, so every field of the object is read before
    // ensureAtEnd checks the position.
    int k = SafeParcelReader.validateObjectHeader(parcel);
    StreetViewPanoramaLink[] links = null;
    while (parcel.dataPosition() < k){
      int i = SafeParcelReader.readHeader(parcel);
      int j = SafeParcelReader.getFieldId(i);
      if (j != 2) {
        if (j != 3) {
          if (j != 4)
            SafeParcelReader.skipUnknownField(parcel, i); 
          else
            str = SafeParcelReader.createString(parcel, i); 
        } else {
          latLng = SafeParcelReader.createParcelable(parcel, i, LatLng.CREATOR);
        } 
      } else {
        // Each array element is decoded by StreetViewPanoramaLink.CREATOR.
        links = SafeParcelReader.createTypedArray(parcel, i, StreetViewPanoramaLink.CREATOR);
      } 
    } 
    SafeParcelReader.ensureAtEnd(parcel, k);
    return new StreetViewPanoramaLocation(links, latLng, str);
  }

  @Override
  public final Object[] newArray(int size){ return new StreetViewPanoramaLocation[size]; }
}
