/*
 * Rebuilds a Feature from a SafeParcel-encoded parcel. Field 1 is read as a string, field 2 as an
 * int and field 3 as a long, and unknown fields are skipped. Fields absent from the parcel keep
 * null, 0 and -1.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        // validateObjectHeader returns the offset where this object's data ends, which bounds the
        // loop; ensureAtEnd then checks that reading stopped exactly there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String s = null;
        int j = 0;
        long l = -1L;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    s = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    j = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    l = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Feature(s, j, l);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Feature[i];
    }
}
