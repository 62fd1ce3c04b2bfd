/*
 * Rebuilds a contour object from a SafeParcel-encoded Parcel. It reads the object header to find
 * where the object ends, then reads field headers until that end. Field 2 becomes a PointF array,
 * field 3 an int id, and other ids are skipped. Absent fields stay null and 0.
 */
package app.face.parcel;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.zza;

public final class ContourParcelCreator implements Parcelable.Creator
{
   @Override
   public final Object createFromParcel (Parcel parcel)
   {
      // The returned value is the parcel position at which this object's data ends; the loop reads
      // until there.
      int     end           = SafeParcelReader.validateObjectHeader(parcel);
      PointF[] points        = null;
      int     contourId      = 0;
      while (parcel.dataPosition() < end)
      {
         int v = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(v))
         {
            case 2 :
               points = SafeParcelReader.createTypedArray(parcel, v, PointF.CREATOR);
               break;
            case 3 :
               contourId = SafeParcelReader.readInt(parcel, v);
               break;
            default :
               SafeParcelReader.skipUnknownField(parcel, v);
               break;
         }
      }
      // Makes the read fail if the position does not land exactly on the end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new zza(points, contourId);
   }

   @Override
   public final Object[] newArray (int i)
   {
      return new zza[i];
   }
}
