/*
 * Api client contract that is notified when sign-in completes and when a sign-in response arrives.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends Api.Client {
    void onSignInComplete();

    void onSignInResponse(zak response);
}
