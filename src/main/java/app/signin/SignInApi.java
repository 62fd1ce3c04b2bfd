/*
 * Static registry for the Google Play services sign-in API. It holds two Api entries, each pairing
 * a name with its client builder and client key, plus the profile and email scopes.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInApi {
    public static final Api.ClientKey<SignInClientImpl> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder BUILDER = new SignInClientBuilder();
    public static final Api<SignInOptions> API = new Api<>("SignIn.API", BUILDER, CLIENT_KEY);
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    /**
     * A separate key and builder keep clients made for INTERNAL_API apart from those made under
     * CLIENT_KEY.
     */
    public static final Api.ClientKey<SignInClientImpl> INTERNAL_CLIENT_KEY = new Api.ClientKey<>();
    static final Api.AbstractClientBuilder INTERNAL_BUILDER = new SignInInternalClientBuilder();
    public static final Api<SignInInternalOptions> INTERNAL_API = new Api<>("SignIn.INTERNAL_API", INTERNAL_BUILDER, INTERNAL_CLIENT_KEY);
}
