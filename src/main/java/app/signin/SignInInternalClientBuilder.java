/*
 * Client builder registered under SignInApi.INTERNAL_API; it expects its options to be
 * SignInInternalOptions.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class SignInInternalClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Any options object that is not a SignInInternalOptions makes this cast throw
        // ClassCastException.
        SignInInternalOptions signInInternalOptions = (SignInInternalOptions) options;
        throw null;
    }
}
