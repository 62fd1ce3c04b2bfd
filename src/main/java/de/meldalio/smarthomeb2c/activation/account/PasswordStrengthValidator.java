/*
 * Rates a password as strong when it has at least eight characters and matches at least two of
 * three patterns: a digit, an uppercase letter directly followed by a lowercase one, or a listed
 * punctuation character.
 */
package de.meldalio.smarthomeb2c.activation.account;

import de.meldalio.smarthomeb2c.commons.authentication.PasswordValidator;

import java.util.regex.Pattern;

final class PasswordStrengthValidator extends PasswordValidator {

	private static final Pattern[] patterns = new Pattern[3];

	static {
		//digit
		patterns[0] = Pattern.compile(".*\\d.*");
		//uppercase letter followed by lowercase
		patterns[1] = Pattern.compile(".*([A-Z][a-z]).*");
		//special character
		patterns[2] = Pattern
				.compile(".*[`~!@#$%^&*()\\-_=+\\\\|\\[{\\]};:'\",<.>/?].*");
	}

	protected boolean isStrongPassword(String input) {
		boolean retval = false;

		// Example: "Password1" has 9 characters and matches the digit and "Pa" patterns, so it is
		// strong; "password" matches none, and null or a 7-character input is rejected before any
		// pattern runs.
		if (input != null && input.length() >= 8) {

			// check for strength (at least two matches is good)
			int numOfMatches = 0;

			for (final Pattern pattern : patterns) {
				if (pattern.matcher(input).matches()) {
					numOfMatches++;
				}
			}

			if (numOfMatches >= 2) {
				retval = true;
			}
		}

		return retval;
	}
}
