package dav;

/**
 * A WebDAV file: its content type, size in bytes and creation time (epoch seconds, -1 when the
 * server sent none or an unreadable one).
 */
public final class DavFile extends DavResource {
    private final String contentType;
    private final long contentLength;
    private final long createdAt;

    public DavFile(String href, String creationDate, String lastModified, String contentType,
                   long contentLength, long createdAt) {
        super(href, creationDate, lastModified);
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.createdAt = createdAt;
    }

    public String getContentType() {
        return contentType;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /** The file's href, which UrlResolver turns into its full URL. */
    public String getUrl() {
        return getHref();
    }

    @Override
    public boolean isCollection() {
        return false;
    }
}
