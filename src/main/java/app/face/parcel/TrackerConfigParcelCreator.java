/*
 * Decodes a face-tracker configuration from a SafeParcel-encoded Parcel: three ints (fields 2–4),
 * two booleans (fields 5–6) and a float interval (field 7). Anything else, including a field with
 * id 1, is skipped. Missing values keep their defaults: 0 for the ints, false for the booleans and
 * -1.0 for the interval. The values reach the constructor in field-id order.
 */
package app.face.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.zzf;

public final class TrackerConfigParcelCreator implements Parcelable.Creator
{
   @Override
   public final Object createFromParcel (Parcel parcel)
   {
      int            end                    = SafeParcelReader.validateObjectHeader(parcel);
      int            mode                   = 0;
      int            mMinFaceSize           = 0;
      int            mLandmarkMode          = 0;
      boolean        mIsClassificationAllowed = false;
      boolean        mShouldUseVGA           = false;
      // Defaults to -1.0f rather than 0, so a parcel without field 7 is told apart from one that
      // wrote a zero interval.
      float          mMinIntervalMillis     = -1.0f;
      while (parcel.dataPosition() < end)
      {
         int v = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(v))
         {
            case 2 :
               mode = SafeParcelReader.readInt(parcel, v);
               continue;
            case 3 :
               mMinFaceSize = SafeParcelReader.readInt(parcel, v);
               continue;
            case 4 :
               mLandmarkMode = SafeParcelReader.readInt(parcel, v);
               continue;
            case 5 :
               mIsClassificationAllowed = SafeParcelReader.readBoolean(parcel, v);
               continue;
            case 6 :
               mShouldUseVGA = SafeParcelReader.readBoolean(parcel, v);
               continue;
            case 7 :
               mMinIntervalMillis = SafeParcelReader.readFloat(parcel, v);
               continue;
            default :
               SafeParcelReader.skipUnknownField(parcel, v);
               continue;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Arguments follow field ids 2 through 7 in order.
      return new zzf(mode, mMinFaceSize, mLandmarkMode, mIsClassificationAllowed, mShouldUseVGA, mMinIntervalMillis);
   }

   @Override
   public final Object[] newArray (int i)
   {
      return new zzf[i];
   }
}
