package app.signin;

/**
 * Options type that SignInApi.INTERNAL_API is keyed to.
 */
public final class SignInInternalOptions implements com.google.android.gms.common.api.a_2.d_2 {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
