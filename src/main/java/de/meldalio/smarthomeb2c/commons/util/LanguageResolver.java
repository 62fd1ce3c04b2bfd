/*
 * Reduces the default locale, whose text starts with the language as in "de_DE", to one of six
 * codes by prefix, and to "en" for anything else.
 */
package de.meldalio.smarthomeb2c.commons.util;

import java.util.Locale;

public class LanguageResolver {

    public String getLanguageCode() {

        String language = Locale.getDefault().toString();

        if (language.startsWith("de")) {
            return "de";
        } else if (language.startsWith("nl")) {
            return "nl";
        } else if (language.startsWith("sk")) {
            return "sk";
        } else if (language.startsWith("it")) {
            return "it";
        } else if (language.startsWith("el")) {
            return "el";
        } else if (language.startsWith("nb")) {
            return "nb";
        }

        return "en";
    }
}
