/*
 * Options type tied to SignInApi.INTERNAL_API and its client builder, declared as optional API
 * options.
 */
package app.signin;

import com.google.android.gms.common.api.Api;

public final class SignInInternalOptions implements Api.ApiOptions.Optional {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
