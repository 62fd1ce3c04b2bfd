/*
 * Adds a non-empty check that treats null as empty to the rules inherited from BaseValidator.
 */
package de.meldalio.smarthomeb2c.commons.authentication;

/**
 * Validation helper.
 */
class CredentialValidator
      extends BaseValidator {

   protected boolean isNonEmpty(final String string) {
      return string != null && !string.isEmpty();
   }
}
