/*
 * Adapts a WebDAV file client to the CloudStorageClient interface. Listing, downloading and
 * deleting go through one WebDavFileClient that getSession creates lazily. Client exceptions are
 * rewrapped as CloudStorageException, while server codes and messages pass into Response2.
 * listFiles turns each matching file of a recursive listing into an UpdateInfo via toCloudFile,
 * which parses dates to epoch seconds and makes relative hrefs absolute with the session's base
 * URL.
 */
package cloud.lorvalio;

import app.config3.BaseCloudConfig;
import app.date.DateParser;
import interceptor.InterceptorConfig;
import app.network2.Response2;
import app.network2.UpdateInfo;
import app.pairs.KeyValuePair;
import app.pairs.PairRepository;
import app.webdav.WebDavFileClient;

import dav.DavCollection;
import dav.DavFile;
import dav.DavResource;
import dav.DavResponse;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.ProgressResponseBody;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.exception.CloudStorageException;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.webdav.client.exception.WebDavCloudStorageException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Implementation of the CloudStorageClient based on WebDav.
 */
public class WebDavStorageClient implements CloudStorageClient {

	/**
	 * Stays null until getSession first creates it.
	 */
	WebDavFileClient session = null;

	final BaseCloudConfig config;
	final PairRepository credentials;
	final InterceptorConfig connectionFactory;

	/**
	 * Rejects null arguments up front because later methods dereference them without checks.
	 */
	public WebDavStorageClient(BaseCloudConfig config, PairRepository credentials, InterceptorConfig endpointFactory) {
		if (config == null || credentials == null || endpointFactory == null) {
			throw new IllegalArgumentException("no null parameter allowed");
		}
		this.config = config;
		this.credentials = credentials;
		connectionFactory = endpointFactory;
	}

	private long parseIsoDate(String date) {
		return parseDate(date,
				  "yyyy-MM-dd'T'HH:mm:ss'Z'",
				  "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
				  "EEE, dd MMM yyyy HH:mm:ss Z"
		);
	}

	private long parseHttpDate(String date) {
		return parseDate(date,
				  "EEE, dd MMM yyyy HH:mm:ss Z",
				  "EEE, dd MMM yyyy HH:mm:ss 'Z'"
		);
	}

	/**
	 * Returns whole seconds since the epoch, so 1500 ms becomes 1. A ParseException or
	 * NullPointerException yields -1 instead of aborting the caller.
	 */
	private long parseDate(String date, String... formats) {
		Date validDate;
		try {
			validDate = DateParser.parse(date, formats);
		} catch (ParseException | NullPointerException ex) {
			return -1;
		}
		return validDate.getTime() / 1000;
	}

	/**
	 * Server-side failures come back only as the response code; client errors are rethrown.
	 */
	private Response2<Void> deleteRemote(String path) throws CloudStorageException {
		DavResponse<Void> response;
		try {
			response = getSession().delete(path);
		} catch (WebDavCloudStorageException ex) {
			throw new CloudStorageException(ex);
		}
		return new Response2<>(response.getCode(), response.getMessage(), null);
	}

	/**
	 * Here folder is the file's own resource and file is the same object as DavFile; directoryPath
	 * is the href of the containing collection.
	 */
	private UpdateInfo toCloudFile(String directoryPath, DavResource folder, DavFile file) {
		// For "/a/b/c/" the parent part is "/a/b/c", so the hardware version becomes "c". A path
		// without any slash makes substring throw StringIndexOutOfBoundsException.
		String parentHref = directoryPath.substring(0, directoryPath.lastIndexOf("/"));
		// Falls back to the last-modified date when no creation date is present.
		String updatedAt = (folder.getCreationDate() != null) ? folder.getCreationDate() : folder.getLastModified();
		return new UpdateInfo.Builder()
				.setCreatedAt(file.getCreatedAt())
				.setSoftwareVersion(file.getContentType())
				.setName(folder.getHref())
				.setType(resolveUrl(folder.getHref()))
				.setSerial(folder.getHref().substring(folder.getHref().lastIndexOf("/") + 1))
				.setModel(directoryPath)
				.setVendor(resolveUrl(directoryPath))
				.setHardwareVersion(parentHref.substring(parentHref.lastIndexOf("/") + 1))
				.setUpdatedAt(parseIsoDate(updatedAt))
				.setExpiresAt(parseHttpDate(folder.getLastModified()))
				.setUrl(file.getUrl())
				.build();
	}

	private String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	@Override
	public Response2<String> getFileUrl(String path) throws CloudStorageException {
		KeyValuePair credentials = this.credentials.getView();
		if (credentials == null) {
			throw new CloudStorageException("invalid credentials");
		}
		String baseUrl = config.getCloudStorageBaseUrl();
		try {
			baseUrl = baseUrl.replace("://", "://" + URLEncoder.encode(nullToEmpty(credentials.getKey()), "UTF-8") + ":" + URLEncoder.encode(nullToEmpty(credentials.getValue()), "UTF-8") + "@");
			baseUrl = new StringBuilder(baseUrl).append(URLEncoder.encode(nullToEmpty(credentials.getKey()), "UTF-8")).append('/').append(path).toString();
			return new Response2<>(200, "", baseUrl);
		} catch (UnsupportedEncodingException ex) {
			throw new CloudStorageException(ex);
		}
	}

	@Override
	public Response2<List<UpdateInfo>> listFiles(String path, FileType... fileTypes) throws CloudStorageException {
		DavResponse<List<DavCollection>> response;
		try {
			response = getSession().listRecursively(path);
		} catch (WebDavCloudStorageException ex) {
			throw new CloudStorageException(ex);
		}
		// A failed listing returns the code and message with null data rather than throwing.
		if (!response.isSuccessful()) {
			return new Response2<>(response.getCode(), response.getMessage(), null);
		}
		List<UpdateInfo> result = new ArrayList<>();
		List<DavCollection> hrefs = response.getData();
		for (DavCollection folder : hrefs) {
			for (DavResource fileInfo : folder.getChildren()) {
				if (fileInfo.isCollection()) {
					// only files are listed, collections are skipped
					continue;
				}
				// Non-collection children are assumed to be DavFile; anything else would throw
				// ClassCastException.
				DavFile file = (DavFile) fileInfo;
				// The break stops at the first requested type that is ALL or equals the file's
				// content type, so each file is added at most once. Passing no fileTypes lists
				// nothing.
				for (FileType requestedFileType : fileTypes) {
					boolean matchingFileType = (requestedFileType == FileType.ALL || requestedFileType == FileType.fromString(file.getContentType()));
					if (matchingFileType) {
						// Resources without an href are dropped, since toCloudFile takes
						// substrings of both hrefs.
						if (fileInfo.getHref() == null || folder.getHref() == null) {
							break;
						}
						result.add(toCloudFile(folder.getHref(), fileInfo, file));
						break;
					}
				}
			}
		}
		return new Response2<>(response.getCode(), response.getMessage(), result);
	}

	@Override
	public Response2<String> getThumbnailUrl(String path, int width, int height) throws CloudStorageException {
		throw new UnsupportedOperationException("SmartHome WebDav does not support retrieving the URL for thumbnails!");
	}

	/**
	 * HttpUrl.parse returns null for a relative href like "/dav/x", which then gets the session
	 * base URL prepended by plain concatenation.
	 */
	String resolveUrl(String href) {
		HttpUrl url = HttpUrl.parse(href);
		String host = (url != null) ? url.host() : null;
		if (host == null || host.isEmpty()) {
			// seems to be relative, make the url absolute
			String baseUrl = getSession().getBaseUrl();
			return baseUrl + href;
		}
		// seems to be absolute, return it as it is.
		return href;
	}

	@Override
	public Response2<Void> deleteFile(String path) throws CloudStorageException {
		return deleteRemote(path);
	}

	@Override
	public Response2<byte[]> downloadFile(String path, DownloadFileListener listener) throws CloudStorageException {
		DavResponse<byte[]> response;
		try {
			response = getSession().download(path, new ProgressResponseBody.Callback() {
				@Override
				public void onProgress(int progress) {
					listener.onProgress(progress);
				}
			});
		} catch (WebDavCloudStorageException ex) {
			throw new CloudStorageException(ex);
		}
		return new Response2<>(response.getCode(), response.getMessage(), response.getData());
	}

	@Override
	public Response2<byte[]> getFileThumbnail(String path, int height, int width) throws CloudStorageException {
		throw new UnsupportedOperationException("SmartHome WebDav does not support retrieving the thumbnail for a file!");
	}

	/**
	 * Synchronized so that concurrent first calls still create a single client, which all later
	 * calls share.
	 */
	synchronized WebDavFileClient getSession() {
		if (session == null) {
			session = new WebDavFileClient(config, credentials, connectionFactory);
		}
		return session;
	}
}
