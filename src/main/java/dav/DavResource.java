package dav;

/**
 * One entry of a PROPFIND answer: its href (the server path, also used as the path of further
 * requests) and its dates as the server sent them.
 */
public abstract class DavResource {
    private final String href;
    private final String creationDate;
    private final String lastModified;

    DavResource(String href, String creationDate, String lastModified) {
        this.href = href;
        this.creationDate = creationDate;
        this.lastModified = lastModified;
    }

    public String getHref() {
        return href;
    }

    public String getPath() {
        return href;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getLastModified() {
        return lastModified;
    }

    public abstract boolean isCollection();
}
