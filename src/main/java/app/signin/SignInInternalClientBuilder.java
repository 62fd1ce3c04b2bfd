package app.signin;

import android.content.Context;
import android.os.Looper;

import common.ClientSettings;

final class SignInInternalClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper, ClientSettings clientSettings, Object options,
            com.google.android.gms.common.api.c_2.a_2 connectionCallbacks, com.google.android.gms.common.api.c_2.b_2 connectionFailedListener) {
        // Options for INTERNAL_API must be SignInInternalOptions; any other type throws
        // ClassCastException at this cast.
        SignInInternalOptions signInInternalOptions = (SignInInternalOptions) options;
        int i = com.google.android.gms.signin.internal.a_2.M;
        throw null;
    }
}
