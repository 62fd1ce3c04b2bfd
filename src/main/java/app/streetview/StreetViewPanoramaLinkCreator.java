/*
 * Rebuilds a StreetViewPanoramaLink from safe-parcel data. It reads the object header to find
 * where the object ends, then walks field headers until that position, keeping the values it
 * recognises. If a field id appears twice, the later value replaces the earlier one. It finally
 * checks that reading stopped exactly at the end.
 */
package app.streetview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;

/**
 * Builds a StreetViewPanoramaLink from a parcel. Field id 2 supplies the string and id 3 the
 * float, and any other id is skipped.
 */
public final class StreetViewPanoramaLinkCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel){
    // These defaults, a null string and 0.0F, are passed to the constructor when their fields are
    // absent.
    float f = 0.0F;
    int k = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    // k is the end position returned by validateObjectHeader, so the loop never reads past this
    // object.
    while (parcel.dataPosition() < k){
      int i = SafeParcelReader.readHeader(parcel);
      int j = SafeParcelReader.getFieldId(i);
      if (j != 2) {
        if (j != 3)
          SafeParcelReader.skipUnknownField(parcel, i); 
        else
          f = SafeParcelReader.readFloat(parcel, i); 
      } else {
        str = SafeParcelReader.createString(parcel, i);
      } 
    } 
    // Throws if the fields did not end exactly at k.
    SafeParcelReader.ensureAtEnd(parcel, k);
    return new StreetViewPanoramaLink(str, f);
  }

  @Override
  public final Object[] newArray(int size){ return new StreetViewPanoramaLink[size]; }
}
