package de.meldalio.smarthomeb2c.commons.authentication;

/**
 * Checks shared by the login forms' validators.
 */
class BaseValidator {

   /**
    * True for null or a string without characters.
    */
   boolean isEmpty(final String string) {
      return string == null || string.isEmpty();
   }

   /**
    * A user name has at least one character and no white space.
    */
   boolean isValidUsername(final String username) {
      return !isEmpty(username) && !username.matches(".*\\s.*");
   }
}
