/*
 * Client builder behind SignInApi.API. It creates a SignInClientImpl on the given looper, passing
 * the connection callbacks and a bundle derived from the client settings.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // options must be a SignInOptions, or this cast throws ClassCastException; a null value
        // passes the cast.
        SignInOptions signInOptions = (SignInOptions) options;
        return new SignInClientImpl(context, looper, true, clientSettings,
                SignInClientImpl.createBundleFromClientSettings(clientSettings), connectionCallbacks, connectionFailedListener);
    }
}
