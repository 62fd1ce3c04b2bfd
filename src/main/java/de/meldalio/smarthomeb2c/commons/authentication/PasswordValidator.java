package de.meldalio.smarthomeb2c.commons.authentication;

import android.util.Patterns;

/**
 * Checks the e-mail and password of a new account. How strong a password must be is left to the
 * subclass.
 */
public abstract class PasswordValidator
      extends BaseValidator {

   /**
    * A non-empty address that has the form of an e-mail address.
    */
   public boolean isValidEmail(final String email) {
      return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
   }

   /**
    * A non-empty password that the subclass finds strong enough.
    */
   public boolean isValidPassword(final String password) {
      return !isEmpty(password) && isStrongPassword(password);
   }

   protected abstract boolean isStrongPassword(String password);
}
