package de.meldalio.smarthomeb2c.commons.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import com.bradero.client.exceptions.AuthException;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import start.FirstStart;

/**
 * The password login as the app's graph builds it for the login screen (the screen itself opens: PasswordSignInTest signs in through it);
 * the only back end is the local stand-in, which knows no user gateways and so refuses the sign-in.
 */
@RunWith(FirstStart.WithStandIns.class)
public class CredentialsScreenLoginTest {

    @Test
    public void malformedCredentialsAreNotSentAndARefusedLoginEndsInTheFailureState() throws Exception {
        KnownUserApp.online(); // the device is online
        CredentialsScreenActivity screen = new CredentialsScreenActivity();
        ((BraderoApplication) RuntimeEnvironment.getApplication()).androidInjector().inject(screen);
        screen.networkManager.refresh(); // as the app's network callback does
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LoginViewModel model = screen.viewModelFactory.create(LoginViewModel.class);

        model.login("some one", "secret"); // blanks in the user name
        assertEquals(LoginViewModel.ValidationError.INVALID_USERNAME, model.getValidationErrors().getValue());
        assertNull(model.getLoginState().getValue());

        model.login("someone@example.org", "wrong-password");
        long until = System.currentTimeMillis() + 20_000; // the login runs on the io scheduler
        while (model.getLoginState().getValue() != LoginViewModel.LoginState.LOGIN_FAILURE && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(LoginViewModel.ValidationError.VALID_CREDENTIALS, model.getValidationErrors().getValue());
        assertEquals(LoginViewModel.LoginState.LOGIN_FAILURE, model.getLoginState().getValue());
        assertEquals(AuthException.Type.NO_REMOTE_CONNECTION, model.getLoginError().getValue());
    }
}
