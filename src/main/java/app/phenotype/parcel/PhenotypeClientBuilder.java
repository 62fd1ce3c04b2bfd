package app.phenotype.parcel;

import android.content.Context;
import android.os.Looper;

final class PhenotypeClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    /**
     * options is ignored; the client gets context, looper, settings and both callback objects.
     */
    @Override // com.google.android.gms.common.api.a_2.a_3
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper, r3.c_2 settings, Object options, com.google.android.gms.common.api.c_2.a_2 callbacks, com.google.android.gms.common.api.c_2.b_2 failureListener) {
        return new L3.e_2(context, looper, settings, callbacks, failureListener);
    }
}
