/*
 * Rebuilds a StreetViewPanoramaOrientation from safe-parcel data. Field 2 fills the first
 * constructor float and field 3 the second, and any other id is skipped. An absent field leaves
 * its float at 0.0F, and a repeated id keeps its last value. ensureAtEnd then checks that reading
 * stopped at the object's end.
 */
package app.streetview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public final class StreetViewPanoramaOrientationCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel){
    int k = SafeParcelReader.validateObjectHeader(parcel);
    float f1 = 0.0F;
    float f2 = 0.0F;
    while (parcel.dataPosition() < k){
      int i = SafeParcelReader.readHeader(parcel);
      int j = SafeParcelReader.getFieldId(i);
      // Example: a parcel holding only field 3 with 12.5 yields the floats (0.0F, 12.5F).
      if (j != 2) {
        if (j != 3)
          SafeParcelReader.skipUnknownField(parcel, i); 
        else
          f2 = SafeParcelReader.readFloat(parcel, i); 
      } else {
        f1 = SafeParcelReader.readFloat(parcel, i);
      } 
    } 
    SafeParcelReader.ensureAtEnd(parcel, k);
    return new StreetViewPanoramaOrientation(f1, f2);
  }

  @Override
  public final Object[] newArray(int size){ return new StreetViewPanoramaOrientation[size]; }
}
