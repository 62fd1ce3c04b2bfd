/*
 * Parcelable.Creator that rebuilds an ExperimentTokens object from a SafeParcel-encoded Parcel. It
 * reads the object header to find where the object ends, then reads field headers one by one and
 * stores each value by its field id until that position. Fields that are missing stay null, and
 * unknown ids are skipped. ensureAtEnd then checks that the position matches the end, and the
 * collected values go to the constructor.
 */
package app.phenotype.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.phenotype.ExperimentTokens;

public final class ExperimentTokensCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        byte[][] extraTokens = null;
        String name = null;
        byte[] token = null;
        // The chained assignments only start all four array fields at null.
        byte[][] fourthTokens = extraTokens;
        byte[][] thirdTokens = fourthTokens;
        byte[][] secondTokens = thirdTokens;
        byte[][] firstTokens = secondTokens;
        int[] ids = null;
        // Returns the parcel position where this object's data ends. The loop below reads fields
        // up to that point.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // If a field id appears twice, the later value overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    token = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 4:
                    firstTokens = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 5:
                    secondTokens = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 6:
                    thirdTokens = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 7:
                    fourthTokens = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 8:
                    ids = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 9:
                    extraTokens = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order does not follow the field ids: field 9 is passed last, after field 8.
        return new ExperimentTokens(name, token, firstTokens, secondTokens, thirdTokens, fourthTokens, ids, extraTokens);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Builds a typed array of the requested size with every element null.
        return new ExperimentTokens[size];
    }
}
