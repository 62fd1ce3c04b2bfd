/*
 * Rebuilds a StreetViewSource from safe-parcel data by scanning field headers up to the end
 * position of the object header. If field 2 is absent the int stays 0. If it repeats, the last
 * value wins.
 */
package app.streetview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewSource;

/**
 * Builds a StreetViewSource from a single int in field 2. Any other id is skipped.
 */
public final class StreetViewSourceCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel){
    int j = 0;
    int k = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < k){
      int i = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(i) != 2) {
        SafeParcelReader.skipUnknownField(parcel, i);
        // Unknown fields are skipped by their header length so the loop stays aligned with the
        // next header.
        continue;
      }
      j = SafeParcelReader.readInt(parcel, i);
    }
    // Throws if the fields did not end exactly at k.
    SafeParcelReader.ensureAtEnd(parcel, k);
    return new StreetViewSource(j);
  }

  @Override
  public final Object[] newArray(int size){ return new StreetViewSource[size]; }
}
