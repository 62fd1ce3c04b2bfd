/*
 * Resolves a stream URL for a camera recording in the background and hands the updated recording
 * to a callback. loadStreamUrl cancels any earlier request, builds a cloud storage path, and runs
 * a StreamUrlTask. On success, deliverUrl stores the URL on the shared recording field, plus a
 * Basic auth header built from the URL's user-info.
 */
package cameras;

import android.os.AsyncTask;
import android.util.Base64;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthomeb2c.cameras.model.Recording;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import session.AppSession;

public class RecordingStreamLoader
{

	private final CloudStorageClient	cloudClient;
	private final AppSession	urlProvider;
	private final SentryHelper	sentry;
	private		  StreamUrlTask			task;
	private		  Recording				recording;

	public RecordingStreamLoader( CloudStorageClient cloudClient, AppSession urlProvider, SentryHelper sentry )
	{
		this.cloudClient = cloudClient;
		this.urlProvider = urlProvider;
		this.sentry = sentry;
	}

	/**
	 * Takes the authority text before the first '@', URL-decodes it, and Base64-encodes it without
	 * line breaks; for example, user:p%21w@host gives the encoding of user:p!w. A URL without '@'
	 * makes substring throw, which deliverUrl catches.
	 */
	private String buildAuthHeader( String url ) throws MalformedURLException, UnsupportedEncodingException
	{
		URL streamUrl = new URL( url );
		String authority = streamUrl.getAuthority();
		authority = authority.substring( 0, authority.indexOf( '@' ) );
		authority = URLDecoder.decode( authority, "UTF-8" );
		return Base64.encodeToString( authority.getBytes( StandardCharsets.UTF_8 ), Base64.NO_WRAP );
	}

	private String buildStreamPath( Camera selectedCamera, Recording recording )
	{
		final String localIp = selectedCamera.getLocalIp();
		final String fileName = recording.getFileName();
		return urlProvider.getCloudStorageBaseDirectoryPath() + "/" + localIp + "/" + fileName;
	}

	private void deliverUrl( String url, RecordingCallback callback )
	{
		if( task.isCancelled() )
		{
			return;
		}

		// A null or empty URL leaves the recording unchanged, but the recording is still passed to
		// the callback.
		if( url != null && !url.isEmpty() )
		{
			try
			{
				final String authHeader = "Basic " + buildAuthHeader( url );
				// The header goes into the recording's category field; if building it fails, the
				// local path is still set.
				recording.setCategory( authHeader );
			}
			catch( Exception ignored )
			{
				// continue without an auth header
			}
			recording.setLocalPath(url);
		}

		callback.accept( recording );
	}

	public void loadStreamUrl( Camera selectedCamera, Recording recording, RecordingCallback callback )
	{
		cancelLoad();
		this.recording = recording;
		// Collapses doubled slashes, so a base directory ending in '/' still yields one separator.
		// onFailure is empty, so the callback is not called when no URL is found.
		task = new StreamUrlTask(cloudClient, buildStreamPath( selectedCamera, recording ).replace( "//", "/" ), new StreamUrlListener()
		{
			@Override public void onFailure() { }

			@Override public void onSuccess( String streamUrl )
			{
				RecordingStreamLoader.this.deliverUrl( streamUrl, callback );
			}
		}, sentry);
		// A cancelled task gets no onPostExecute call from AsyncTask, so a superseded load does
		// not reach its callback.
		task.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
	}

	public void cancelLoad()
	{
		if( task != null )
		{
			task.cancel( true );
		}
	}

	@FunctionalInterface public interface RecordingCallback
	{
		void accept( Recording recording );
	}
}
