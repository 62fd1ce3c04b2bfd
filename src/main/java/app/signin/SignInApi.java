package app.signin;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {
    /**
     * Each API pairs a display name, a builder and its own client key.
     */
    public static final com.google.android.gms.common.api.a_2.g_2<com.google.android.gms.signin.internal.a_2> CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.a_3 BUILDER = new SignInClientBuilder();
    public static final com.google.android.gms.common.api.a_2<SignInOptions> API = new com.google.android.gms.common.api.a_2<>("SignIn.API", BUILDER, CLIENT_KEY);
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    /**
     * A separate key keeps the internal client apart from the one registered under CLIENT_KEY.
     */
    public static final com.google.android.gms.common.api.a_2.g_2<com.google.android.gms.signin.internal.a_2> INTERNAL_CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
    /**
     * Package-private, unlike BUILDER, so only this package reaches it directly.
     */
    static final com.google.android.gms.common.api.a_2.a_3 INTERNAL_BUILDER = new SignInInternalClientBuilder();
    public static final com.google.android.gms.common.api.a_2<SignInInternalOptions> INTERNAL_API = new com.google.android.gms.common.api.a_2<>("SignIn.INTERNAL_API", INTERNAL_BUILDER, INTERNAL_CLIENT_KEY);
}
