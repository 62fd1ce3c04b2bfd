package app.streetview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

/**
 * Builds a StreetViewPanoramaLocation. Field 2 holds the links array, 3 the LatLng and 4 the
 * string, and any other id goes to K.
 */
public final class StreetViewPanoramaLocationCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel){
    // Each field stays null when its id never appears in the parcel.
    String str = null;
    LatLng latLng = null;
    int k = SafeParcelReader.L(parcel);
    StreetViewPanoramaLink[] links = null;
    while (parcel.dataPosition() < k){
      int i = SafeParcelReader.B(parcel);
      int j = SafeParcelReader.v(i);
      if (j != 2) {
        if (j != 3) {
          if (j != 4)
            SafeParcelReader.K(parcel, i); 
          else
            str = SafeParcelReader.p(parcel, i); 
        } else {
          // The nested LatLng is rebuilt through its own CREATOR.
          latLng = SafeParcelReader.o(parcel, i, LatLng.CREATOR);
        } 
      } else {
        // Each array element is rebuilt through StreetViewPanoramaLink.CREATOR.
        links = SafeParcelReader.s(parcel, i, StreetViewPanoramaLink.CREATOR);
      } 
    } 
    SafeParcelReader.u(parcel, k);
    // Argument order differs from field-id order: links, then position, then the string.
    return new StreetViewPanoramaLocation(links, latLng, str);
  }

  @Override
  public final Object[] newArray(int size){ return new StreetViewPanoramaLocation[size]; }
}
