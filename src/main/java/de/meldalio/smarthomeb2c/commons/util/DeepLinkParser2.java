/*
 * Reads deep-link Uri values: the activation_code and eup query parameters, and whether the link
 * is an exit link.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.net.Uri;

public class DeepLinkParser2 {

    DeepLinkParser2() {
        // Instances are created through DeepLinkParserFactory.
    }

    public String getActivationCode(final Uri deepLinkUri) {
        return deepLinkUri.getQueryParameter("activation_code");
    }

    public String getEup(final Uri deepLinkUri) {
        return deepLinkUri.getQueryParameter("eup");
    }

    public boolean isExitLink(final Uri deepLinkUri) {
        // Both must hold: the path is exactly /exit, and an eup parameter is present.
        return "/exit".equals(deepLinkUri.getPath()) && deepLinkUri.getQueryParameter("eup") != null;
    }
}
