/*
 * Parcelable.Creator that rebuilds a Configuration from a SafeParcel-encoded Parcel. Field 2 is an
 * int id, field 3 is a typed array of zzi decoded with zzi.CREATOR, and field 4 is a string array.
 * Other ids are skipped, and the read position must end at the header's end. Missing fields leave
 * the id at 0 and the arrays null.
 */
package app.phenotype.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.phenotype.Configuration;
import com.google.android.gms.phenotype.zzi;

public final class PhenotypeConfigurationCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int id = 0;
        zzi[] entries = null;
        String[] strings = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // The nested ifs pick one of three ids. Any other id falls through to
            // skipUnknownField, and a repeated id overwrites the earlier value.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        strings = SafeParcelReader.createStringArray(parcel, header);
                    }
                } else {
                    entries = SafeParcelReader.createTypedArray(parcel, header, zzi.CREATOR);
                }
            } else {
                id = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Configuration(id, entries, strings);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Configuration[size];
    }
}
