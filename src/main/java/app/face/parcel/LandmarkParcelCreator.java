/*
 * Decodes a landmark from a SafeParcel-encoded Parcel. Field 1 is an int type, fields 2 and 3 are
 * float coordinates, and field 4 is an int id. Unknown ids are skipped and missing fields default
 * to 0.
 */
package app.face.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.LandmarkParcel;

public final class LandmarkParcelCreator implements Parcelable.Creator
{
   @Override
   public final Object createFromParcel (Parcel parcel)
   {
      int     end      = SafeParcelReader.validateObjectHeader(parcel);
      int     type     = 0;
      float   positionY    = 0.0f;
      float   positionX    = 0.0f;
      int     positionId   = 0;
      while (parcel.dataPosition() < end)
      {
         int v = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(v))
         {
            case 1 :
               type = SafeParcelReader.readInt(parcel, v);
               break;
            case 2 :
               // Field 2 holds the Y coordinate and field 3 the X coordinate; the constructor
               // receives them in that same y-then-x order.
               positionY = SafeParcelReader.readFloat(parcel, v);
               break;
            case 3 :
               positionX = SafeParcelReader.readFloat(parcel, v);
               break;
            case 4 :
               positionId = SafeParcelReader.readInt(parcel, v);
               break;
            default :
               SafeParcelReader.skipUnknownField(parcel, v);
               break;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new LandmarkParcel(type, positionY, positionX, positionId);
   }

   @Override
   public final Object[] newArray (int i)
   {
      return new LandmarkParcel[i];
   }
}
