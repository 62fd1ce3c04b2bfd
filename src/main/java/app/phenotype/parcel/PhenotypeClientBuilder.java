/*
 * Client builder for the GoogleApiClient framework that makes a PhenotypeClient for each requested
 * connection. It passes the context, looper, client settings and connection callbacks through
 * unchanged.
 */
package app.phenotype.parcel;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import phenotype.PhenotypeClient;

final class PhenotypeClientBuilder extends Api.AbstractClientBuilder {

    @Override // Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        // The options argument is not passed on and has no effect on the client.
        return new PhenotypeClient(context, looper, settings, callbacks, failureListener);
    }
}
