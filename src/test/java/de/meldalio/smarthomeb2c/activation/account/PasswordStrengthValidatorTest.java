package de.meldalio.smarthomeb2c.activation.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class PasswordStrengthValidatorTest {

    private final PasswordStrengthValidator validator = new PasswordStrengthValidator();

    @Test
    public void aNewAccountNeedsAnEmailAddressAndAPasswordOfEightCharactersWithTwoOfDigitCaseAndSymbol() {
        assertTrue(validator.isValidEmail("user@example.org"));
        assertFalse(validator.isValidEmail("user.example.org"));
        assertFalse(validator.isValidEmail(""));

        assertTrue(validator.isValidPassword("Abcdefg1"));
        assertTrue(validator.isValidPassword("abcdefg1!"));
        // one class only, or too short, or empty
        assertFalse(validator.isValidPassword("abcdefgh1"));
        assertFalse(validator.isValidPassword("Abcdef1"));
        assertFalse(validator.isValidPassword(""));
    }
}
