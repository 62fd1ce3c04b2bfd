/*
 * WebDAV client that deletes files, downloads files and lists folders recursively below the
 * session's cloud storage base URL. Paths are resolved against that base URL, and a null or empty
 * result aborts the call before any request is made. At construction it rejects null arguments,
 * treats the session as a BaseCloudConfig, and registers the interceptor config's network and app
 * interceptors with the ids SYSTEM0, SYSTEM1 and so on. HTTP error statuses do not throw; they
 * return a DavResponse with the code, message and null data. Transport and XML parse failures
 * throw WebDavCloudStorageException.
 */
package app.webdav;

import app.config3.BaseCloudConfig;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.ProgressRequestBodyInterceptor;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.ProgressResponseBody;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.webdav.client.exception.WebDavCloudStorageException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xml.sax.SAXException;

import app.pairs.PairRepository;
import net.norvilor.UrlResolver;
import webdav.WebDavParser;
import dav.DavCollection;
import dav.DavResource;
import dav.DavResponse;
import session.AppSession;
import interceptor.InterceptorConfig;

public class WebDavFileClient extends BaseWebDavClient {

    final BaseCloudConfig config;
    final InterceptorConfig interceptorSource;
    private final UrlResolver pathResolver;

    public WebDavFileClient(AppSession session, PairRepository credentialsStore,
                            InterceptorConfig interceptorSource) {
        super(credentialsStore);
        if (session == null || credentialsStore == null || interceptorSource == null) {
            throw new IllegalArgumentException("no null parameter allowed");
        }
        // The cast needs the session object to also be a BaseCloudConfig, or construction ends
        // with a ClassCastException.
        config = (BaseCloudConfig) session;
        this.interceptorSource = interceptorSource;
        // The resolver gets the base URL once, here, while getBaseUrl reads it from config on
        // every call.
        pathResolver = new UrlResolver(session.getCloudStorageBaseUrl());
        registerAllInterceptors();
    }

    /**
     * Registers the app interceptors from the config, using the ids SYSTEM0, SYSTEM1 and so on.
     */
    private void registerSystemInterceptors() {
        int i = 0;
        for (Interceptor interceptor : interceptorSource.getInterceptors()) {
            addInterceptor("SYSTEM" + i, interceptor);
            i++;
        }
    }

    private void registerAllInterceptors() {
        registerNetworkInterceptors();
        registerSystemInterceptors();
    }

    private void registerNetworkInterceptors() {
        int i = 0;
        for (Interceptor interceptor : interceptorSource.getNetworkInterceptors()) {
            // Network interceptors reuse the SYSTEM ids of the app interceptors, but the two kinds
            // are kept in separate registries.
            addNetworkInterceptor("SYSTEM" + i, interceptor);
            i++;
        }
    }

    /**
     * Lists a folder and its direct children by sending PROPFIND with Depth 1. A successful XML
     * answer is parsed into a DavCollection.
     */
    private DavResponse<DavCollection> propfind(String path) throws WebDavCloudStorageException {
        String fullPath = buildFullPath(path);
        if (fullPath == null || fullPath.isEmpty()) {
            throw new WebDavCloudStorageException("Error building the file full path!");
        }
        Request.Builder requestBuilder = new Request.Builder();
        // The XML body asks for the listed DAV properties plus the ownCloud and Nextcloud
        // extension properties.
        requestBuilder.method("PROPFIND", RequestBody.create(
                MediaType.parse("text/xml"),
                "<?xml version=\"1.0\"?><d:propfind xmlns:d=\"DAV:\" xmlns:oc=\"http://owncloud.org/ns\" xmlns:nc=\"http://nextcloud.org/ns\">  <d:prop>\n        <d:getlastmodified />\n        <d:getetag />\n        <d:getcontenttype />\n        <d:resourcetype />\n        <oc:fileid />\n        <oc:permissions />\n        <oc:size />\n        <d:getcontentlength />\n        <nc:has-preview />\n        <oc:favorite />\n        <oc:comments-unread />\n        <oc:owner-display-name />\n        <oc:share-types />\n  </d:prop>\n</d:propfind>"
                        .getBytes(StandardCharsets.UTF_8)
        ));
        requestBuilder.addHeader("Depth", String.valueOf(1));
        requestBuilder.url(fullPath);
        Response response = execute(requestBuilder.build());
        if (response.isSuccessful()) {
            WebDavParser parser;
            try {
                parser = new WebDavParser();
            } catch (ParserConfigurationException | SAXException ex) {
                // The response is closed on every path: here when no parser can be created, in the
                // finally block after parsing, and in the error branch.
                response.close();
                throw new WebDavCloudStorageException(ex);
            }
            try {
                DavCollection collectionXML = parser.parse(response.body().byteStream(), path);
                return new DavResponse<>(response.code(), response.message(), collectionXML);
            } catch (IOException | SAXException ex) {
                throw new WebDavCloudStorageException(ex);
            } finally {
                response.close();
            }
        } else {
            response.close();
            return new DavResponse<>(response.code(), response.message(), null);
        }
    }

    /**
     * Walks depth first, querying each child collection before adding the parent. The starting
     * folder therefore ends up last; for example, / containing /a, which contains /a/b, gives
     * [/a/b, /a, /]. The results of the child calls are not checked, so a failed child request
     * leaves out its subtree, and the returned response is that of this level's PROPFIND.
     */
    private DavResponse<DavCollection> collectTree(String path, List<DavCollection> tree)
            throws WebDavCloudStorageException {
        DavResponse<DavCollection> response = propfind(path);
        if (!response.isSuccessful()) {
            return response;
        }
        DavCollection collection = response.getData();
        for (DavResource resource : collection.getChildren()) {
            if (resource.isCollection()) {
                collectTree(resource.getPath(), tree);
            }
        }
        tree.add(collection);
        return response;
    }

    String buildFullPath(String path) {
        return pathResolver.resolve(path);
    }

    /**
     * Delete a file or folder.
     *
     * @param path the file or path to be deleted.
     * @return a DavResponse from which the server's response code can be retrieved.
     * @throws WebDavCloudStorageException if an error occurs.
     */
    public DavResponse<Void> delete(String path)
            throws WebDavCloudStorageException {
        String fullPath = buildFullPath(path);
        if (fullPath == null || fullPath.isEmpty()) {
            throw new WebDavCloudStorageException("Error building the file full path!");
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.delete();
        requestBuilder.url(fullPath);
        Response response = execute(requestBuilder.build());
        // Only the status code and message are used, so the body is closed right away; an error
        // status returns normally instead of throwing.
        response.close();
        return new DavResponse<>(response.code(), response.message(), null);
    }

    /**
     * Download a file from the WebDAV server.
     *
     * @param path            the path to the file with name and extension.
     * @param progressHandler a progress handler to monitor file download progress.
     * @return a DavResponse object with the file bytes.
     * @throws WebDavCloudStorageException if an error occurs.
     */
    public DavResponse<byte[]> download(String path, ProgressResponseBody.Callback progressHandler)
            throws WebDavCloudStorageException {
        String fullPath = buildFullPath(path);
        if (fullPath == null || fullPath.isEmpty()) {
            throw new WebDavCloudStorageException("Error building the file full path!");
        }
        // This must be registered before execute, because the client is built from the registered
        // interceptors when the call runs.
        addNetworkInterceptor("BODY_PROGRESS", new ProgressRequestBodyInterceptor(progressHandler));
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(fullPath);
        Response response = execute(requestBuilder.build());
        if (response.isSuccessful()) {
            try {
                // The whole body is read into memory, and bytes() closes it once it has been read.
                byte[] content = response.body().bytes();
                return new DavResponse<>(response.code(), response.message(), content);
            } catch (IOException ex) {
                throw new WebDavCloudStorageException(ex);
            }
        } else {
            response.close();
            return new DavResponse<>(response.code(), response.message(), null);
        }
    }

    /**
     * @return the base URL of the WebDAV connection.
     */
    public String getBaseUrl() {
        // This reads the URL from config on each call.
        return config.getCloudStorageBaseUrl();
    }

    /**
     * Iterates over a drive and returns all collections found below the given path.
     *
     * @param path the path to iterate recursively.
     * @return a DavResponse object with a list of DavCollections, or no data if a request failed.
     * @throws WebDavCloudStorageException if an error occurs.
     */
    public DavResponse<List<DavCollection>> listRecursively(String path)
            throws WebDavCloudStorageException {
        List<DavCollection> tree = new ArrayList<>();
        DavResponse<DavCollection> response = collectTree(path, tree);
        // On success, the data is the whole collected tree, while the code and message come from
        // the top-level PROPFIND.
        if (response.isSuccessful()) {
            return new DavResponse<>(response.getCode(), response.getMessage(), tree);
        }
        return new DavResponse<>(response.getCode(), response.getMessage(), null);
    }
}
