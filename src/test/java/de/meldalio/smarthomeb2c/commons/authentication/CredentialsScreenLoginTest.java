package de.meldalio.smarthomeb2c.commons.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;
import app.resources.ResourceIds;
import com.bradero.client.exceptions.AuthException;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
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

    // The login screen, signing in where the back end cannot be reached for it (the stand-in refuses): the remote-connection notice
    // comes up and offers the local connection and cancel.
    @Test
    public void aLoginWithNoRemoteConnectionOffersTheLocalConnection() throws Exception {
        KnownUserApp.online(); // the device is online
        CredentialsScreenActivity screen = Robolectric.buildActivity(CredentialsScreenActivity.class).setup().get();
        screen.networkManager.refresh(); // as the app's network callback does
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(ResourceIds.form_dropdown_text)).setText("someone@example.org");
        ((TextView) screen.findViewById(ResourceIds.form_input_text)).setText("wrong-password");
        screen.findViewById(ResourceIds.form_submit_button).performClick();
        assertTrue(KnownUserApp.waitFor(() -> { // the notice comes up 200 ms after the refusal
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        }));
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Server not reached|The sign-in server cannot be reached. You can connect to your gateway on your home network instead.",
                Shadows.shadowOf(notice).getTitle() + "|" + Shadows.shadowOf(notice).getMessage());
        assertEquals("Local connection|Cancel", notice.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "|" + notice.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    }

    // The login screen's Login pressed with the fields empty, then with a user name that has a blank: each field says in words what
    // is wrong with it.
    @Test
    public void theLoginScreenSaysInWordsWhatIsWrongWithAnEmptyFieldAndAUserNameWithABlank() throws Exception {
        KnownUserApp.online();
        CredentialsScreenActivity screen = Robolectric.buildActivity(CredentialsScreenActivity.class).setup().get();
        screen.findViewById(ResourceIds.form_submit_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please fill in this field.", String.valueOf(((com.google.android.material.textfield.TextInputLayout) screen.findViewById(ResourceIds.form_input_layout)).getError()));
        ((TextView) screen.findViewById(ResourceIds.form_dropdown_text)).setText("some one");
        ((TextView) screen.findViewById(ResourceIds.form_input_text)).setText("secret");
        screen.findViewById(ResourceIds.form_submit_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please enter your user name without spaces.", String.valueOf(((com.google.android.material.textfield.TextInputLayout) screen.findViewById(ResourceIds.form_dropdown_layout)).getError()));
    }
}
