/*
 * A collection entry of a WebDAV listing that keeps the entries directly below it; isCollection
 * always answers true.
 */
package dav;

import java.util.List;

/**
 * A WebDAV collection (folder) with the entries directly below it.
 */
public final class DavCollection extends DavResource {
    /**
     * Stored as passed and returned as the same list, so changes on either side show through.
     */
    private final List<DavResource> children;

    public DavCollection(String href, String creationDate, String lastModified, List<DavResource> children) {
        super(href, creationDate, lastModified);
        this.children = children;
    }

    public List<DavResource> getChildren() {
        return children;
    }

    @Override
    public boolean isCollection() {
        return true;
    }
}
