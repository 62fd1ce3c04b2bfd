package app.signin;

import response.SignInResponse;

/**
 * Client-side callbacks that receive the sign-in outcome.
 */
public interface SignInCallbacks extends com.google.android.gms.common.api.a_2.f_2 {
    void onSignInComplete();

    void onSignInResponse(SignInResponse response);
}
