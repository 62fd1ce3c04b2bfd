package app.streetview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewSource;

/**
 * Builds a StreetViewSource from a single int in field 2. Any other id goes to K.
 */
public final class StreetViewSourceCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel){
    // Stays 0 when field 2 is absent.
    int j = 0;
    int k = SafeParcelReader.L(parcel);
    while (parcel.dataPosition() < k){
      int i = SafeParcelReader.B(parcel);
      if (SafeParcelReader.v(i) != 2) {
        SafeParcelReader.K(parcel, i);
        continue;
      }
      j = SafeParcelReader.D(parcel, i);
    }
    SafeParcelReader.u(parcel, k);
    return new StreetViewSource(j);
  }

  @Override
  public final Object[] newArray(int size){ return new StreetViewSource[size]; }
}
