/*
 * Static helpers that classify URL strings and join them with single slashes; every check goes
 * through isValidPart.
 */
package net.norvilor;

import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.HttpUrl;

public class UrlUtils {

    private static final String URL_DELIMITER = "/";


    static boolean isAbsoluteUrl(String imageUrl) {
        try {
            URI fullUrl = new URI(imageUrl);
            // A URL counts as absolute only when java.net.URI finds both a scheme and a host, so a
            // relative path or unparsable text is not absolute.
            return isValidPart(fullUrl.getScheme()) && isValidPart(fullUrl.getHost());
        } catch (URISyntaxException e) {
            return false;
        }
    }

    private static String getUrlPath(String imageUrl) {
        try {
            URI fullUrl = new URI(imageUrl);
            String urlPath = fullUrl.getPath();
            if (isValidPart(urlPath)) {
                // A base path of /api/ comes back as api/, while a bare / yields the empty string.
                return (urlPath.startsWith(URL_DELIMITER)) ?
                                urlPath.substring(1) :
                                urlPath;
            } else {
                return "";
            }
        } catch (URISyntaxException e) {
            // unparsable input is returned unchanged
            return imageUrl;
        }
    }

    // null and single-character parts count as missing
    static boolean isValidPart(String text) {
        return text != null && text.length() > 1;
    }

    public static boolean containsBaseUrl(String baseUrl, String imageUrl) {
        HttpUrl parsedUrl = HttpUrl.parse(imageUrl);
        // HttpUrl.parse returns null for text without an http or https scheme, so relative paths
        // count as having no host.
        boolean hasNoHost = !isValidPart(parsedUrl != null ? parsedUrl.host() : null);
        if (hasNoHost && baseUrl != null) {
            String baseUrlPath = getUrlPath(baseUrl);
            // With a base path of /api/, images/a.png gives false and api/images/a.png gives true;
            // a base path that reduces to empty matches every image URL.
            return imageUrl.contains(baseUrlPath);

        } else {
            return false;
        }
    }

    static String addTrailingSlash(String text) {
        if (isValidPart(text)) {
            return (!text.endsWith("/")) ?
                           text + "/" :
                           text;
        }

        // For example, "a" and "/" both give the empty string, not a slash.
        return "";
    }

    static String removeLeadingSlash(String text) {
        if (isValidPart(text)) {
            return (text.startsWith("/")) ?
                           text.substring(1) :
                           text;
        }
        return "";
    }
}
