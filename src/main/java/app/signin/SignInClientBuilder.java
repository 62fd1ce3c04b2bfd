package app.signin;

import android.content.Context;
import android.os.Looper;

import common.ClientSettings;

final class SignInClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper, ClientSettings clientSettings, Object options,
            com.google.android.gms.common.api.c_2.a_2 connectionCallbacks, com.google.android.gms.common.api.c_2.b_2 connectionFailedListener) {
        // Options registered with SignInApi.API must be SignInOptions; any other type fails here
        // with ClassCastException.
        SignInOptions signInOptions = (SignInOptions) options;
        // One client is created per call, using the given looper and callbacks.
        return new com.google.android.gms.signin.internal.a_2(context, looper, true, clientSettings,
                com.google.android.gms.signin.internal.a_2.j0(clientSettings), connectionCallbacks, connectionFailedListener);
    }
}
