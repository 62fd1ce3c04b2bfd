/*
 * Parses the multistatus XML answer of a WebDAV PROPFIND into a DavCollection that is one level
 * deep. parse builds a namespace-aware DOM and walks every DAV: response element in document
 * order. The first response supplies the collection's own href and dates. Each later one becomes
 * either a child DavCollection or a DavFile with its content type, length and creation time. The
 * helpers turn absent or malformed values into null or -1 instead of throwing, and every parse
 * call reuses the one DocumentBuilder, which is not guaranteed to be thread-safe.
 */
package webdav;

import dav.DavCollection;
import dav.DavFile;
import dav.DavResource;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the multistatus answer of a depth-1 PROPFIND: the first response is the requested
 * collection itself, every further one an entry directly below it.
 */
public final class WebDavParser {
    /**
     * The WebDAV namespace URI; lookups by namespace match the elements whatever prefix the server
     * gives them.
     */
    private static final String DAV = "DAV:";

    private final DocumentBuilder builder;

    public WebDavParser() throws ParserConfigurationException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Required: without namespace awareness the getElementsByTagNameNS lookups below find no
        // elements.
        factory.setNamespaceAware(true);
        builder = factory.newDocumentBuilder();
    }

    /**
     * @param path the requested path; it names the collection when the answer lists no entry.
     */
    public DavCollection parse(InputStream stream, String path) throws IOException, SAXException {
        Document document = builder.parse(stream);
        NodeList responses = document.getElementsByTagNameNS(DAV, "response");
        // With no response at all, the result is an empty collection named by the requested path.
        String href = path;
        String creationDate = null;
        String lastModified = null;
        List<DavResource> children = new ArrayList<>();
        for (int i = 0; i < responses.getLength(); i++) {
            Element response = (Element) responses.item(i);
            String entryHref = text(response, "href");
            String entryCreated = text(response, "creationdate");
            String entryModified = text(response, "getlastmodified");
            if (i == 0) {
                // A first response without an href also falls back to the requested path.
                href = entryHref != null ? entryHref : path;
                creationDate = entryCreated;
                lastModified = entryModified;
            } else if (response.getElementsByTagNameNS(DAV, "collection").getLength() > 0) {
                // Child collections get an empty child list; their contents are never fetched or
                // parsed here.
                children.add(new DavCollection(entryHref, entryCreated, entryModified, new ArrayList<>()));
            } else {
                // A missing or non-numeric content length becomes -1, and the creation date is
                // also converted to epoch seconds.
                children.add(new DavFile(entryHref, entryCreated, entryModified,
                        text(response, "getcontenttype"), toLong(text(response, "getcontentlength")),
                        toEpochSeconds(entryCreated)));
            }
        }
        return new DavCollection(href, creationDate, lastModified, children);
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagNameNS(DAV, name);
        // Takes the first matching descendant, trimmed, so a same-named element nested deeper can
        // also match; returns null when there is none.
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
    }

    private static long toLong(String value) {
        try {
            return value != null ? Long.parseLong(value) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long toEpochSeconds(String isoDate) {
        if (isoDate == null) {
            return -1;
        }
        // A fresh formatter per call, as SimpleDateFormat keeps parse state and is not
        // thread-safe; a value with fractional seconds or a numeric offset does not match the
        // literal Z and yields -1.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Integer division drops the milliseconds.
            return format.parse(isoDate).getTime() / 1000;
        } catch (ParseException e) {
            return -1;
        }
    }
}
