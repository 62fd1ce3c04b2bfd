/*
 * Decodes a face record from a SafeParcel-encoded Parcel. Each field header's id, 1 to 15, picks
 * the local variable that receives the value. Unknown ids are skipped, so newer writers with extra
 * fields still decode. Fields missing from the parcel keep the defaults declared below. The loop
 * ends at the offset given by the object header. The locals are then passed to the FaceParcel
 * constructor in an order that differs from the field ids.
 */
package app.face.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.FaceParcel;
import com.google.android.gms.vision.face.internal.client.LandmarkParcel;
import com.google.android.gms.vision.face.internal.client.zza;

public final class FaceParcelCreator implements Parcelable.Creator
{
   @Override
   public final Object createFromParcel (Parcel parcel)
   {
      int           end           = SafeParcelReader.validateObjectHeader(parcel);
      int           id            = 0;
      int           version       = 0;
      float         eulerY        = 0.0f;
      float         eulerZ        = 0.0f;
      float         eulerX        = 0.0f;
      float         mHappiness    = 0.0f;
      // The eye-open and mouth-open values default to Float.MAX_VALUE, so a parcel without them is
      // told apart from one that wrote 0.
      float         mLeftEyeOpen  = Float.MAX_VALUE;
      float         mRightEyeOpen = Float.MAX_VALUE;
      // centerX (field 15) defaults to -1 while centerY (field 12) defaults to 0, so a parcel
      // lacking both yields an asymmetric centre.
      float         centerX       = -1.0f;
      LandmarkParcel[] landmarks           = null;
      float         width         = 0.0f;
      float         height        = 0.0f;
      float         centerY       = 0.0f;
      zza[] contours        = null;
      float         mMouthOpen    = Float.MAX_VALUE;
      while (parcel.dataPosition() < end)
      {
         int v = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(v))
         {
            // Each case ends with continue, which returns to the loop test; with nothing after the
            // switch it acts like break.
            case 1 :
               id = SafeParcelReader.readInt(parcel, v);
               continue;
            case 2 :
               version = SafeParcelReader.readInt(parcel, v);
               continue;
            case 3 :
               eulerY = SafeParcelReader.readFloat(parcel, v);
               continue;
            case 4 :
               eulerZ = SafeParcelReader.readFloat(parcel, v);
               continue;
            case 5 :
               eulerX = SafeParcelReader.readFloat(parcel, v);
               continue;
            case 6 :
               mHappiness = SafeParcelReader.readFloat(parcel, v);
               continue;
            case 7 :
               mLeftEyeOpen = SafeParcelReader.readFloat(parcel, v);
               continue;
            case 8 :
               mRightEyeOpen = SafeParcelReader.readFloat(parcel, v);
               continue;
            case 9 :
               landmarks = SafeParcelReader.createTypedArray(parcel, v, LandmarkParcel.CREATOR);
               continue;
            case 10 :
               width = SafeParcelReader.readFloat(parcel, v);
               continue;
            case 11 :
               height = SafeParcelReader.readFloat(parcel, v);
               continue;
            case 12 :
               centerY = SafeParcelReader.readFloat(parcel, v);
               continue;
            case 13 :
               contours = SafeParcelReader.createTypedArray(parcel, v, zza.CREATOR);
               continue;
            case 14 :
               mMouthOpen = SafeParcelReader.readFloat(parcel, v);
               continue;
            case 15 :
               centerX = SafeParcelReader.readFloat(parcel, v);
               continue;
            default :
               SafeParcelReader.skipUnknownField(parcel, v);
               continue;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Argument order is not field-id order: mouth-open (14) comes before landmarks (9), and
      // centerX (15) is last, so reordering parameters must follow the constructor, not the ids.
      return new FaceParcel(id, version, eulerY, eulerZ, eulerX, mHappiness, mLeftEyeOpen, mRightEyeOpen, mMouthOpen, landmarks, width, height, centerY, contours, centerX);
   }

   @Override
   public final Object[] newArray (int i)
   {
      return new FaceParcel[i];
   }
}
