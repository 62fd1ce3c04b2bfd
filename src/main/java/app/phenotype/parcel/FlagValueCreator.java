/*
 * Parcelable.Creator that rebuilds a zzi object from a SafeParcel-encoded Parcel. Field ids 2 to 9
 * map in turn to a name, a long, a boolean, a double, a string, a byte array and two ints. Unknown
 * ids are skipped and the final position is checked against the header's end. Fields the parcel
 * lacks keep their defaults: null, 0, false or 0.0.
 */
package app.phenotype.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.phenotype.zzi;

public final class FlagValueCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        byte[] bytesValue = null;
        String name = null;
        String stringValue = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean boolValue = false;
        double doubleValue = 0.0d;
        long longValue = 0;
        int firstIntValue = 0;
        int secondIntValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // If an id repeats, the later value wins. The constructor receives the fields in id
            // order, 2 through 9.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    boolValue = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    doubleValue = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 6:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    bytesValue = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 8:
                    firstIntValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    secondIntValue = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The two int fields come from ids 8 and 9 and are passed in that order as the last two
        // arguments.
        return new zzi(name, longValue, boolValue, doubleValue, stringValue, bytesValue, firstIntValue, secondIntValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzi[size];
    }
}
