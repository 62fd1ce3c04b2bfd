package net.norvilor;

import java.net.URI;
import java.net.URISyntaxException;

public class UrlResolver {

    private final String baseUrl;

    public UrlResolver(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    static String toOrigin(String url) {
        try {
            URI uri = new URI(url);
            return uri.getScheme() + "://" + uri.getHost()
                    + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
        } catch (URISyntaxException e) {
            return url;
        }
    }

    /***
     * Transforms the passed image url to an absolute url which contains the
     * baseUrl that is passed to {@link UrlResolver}
     * Cases:
     * 1. imageUrl is absolute
     *     a) take it as is.
     * 2. imageUrl is not absolute but contains the base url path
     *     a) prepend the scheme and host of the base url
     *     b) convert it to absolute url
     * 3. imageUrl is not absolute but is a path
     *     a) append it to the base url
     *     b) convert it to absolute url
     * @param imageUrl {@link String} which contains the image name or
     * image path.
     * @return {@link String} An absolute image url to downloads the image from.
     */
    public String resolve(String imageUrl) {
        // The absolute check must stay first so full URLs never get the base prepended.
        if (UrlUtils.isAbsoluteUrl(imageUrl)) {
            return imageUrl;
        }
        if (UrlUtils.containsBaseUrl(baseUrl, imageUrl)) {
            return UrlUtils.addTrailingSlash(toOrigin(baseUrl)) + UrlUtils.removeLeadingSlash(
                    imageUrl);
        } else {
            return UrlUtils.addTrailingSlash(baseUrl) + UrlUtils.removeLeadingSlash(imageUrl);
        }
    }
}
