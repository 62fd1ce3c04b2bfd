/*
 * Fetches a file URL from cloud storage off the main thread and reports it to a StreamUrlListener
 * once done.
 */
package cameras;

import android.os.AsyncTask;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import java.util.Arrays;

import logging.Logger;

public class StreamUrlTask extends AsyncTask<Void, Integer, String>
{
	private static final Logger logger = Logger.getLogger(StreamUrlTask.class);
	private final CloudStorageClient cloudClient;
	private final StreamUrlListener callback;
	private final String url;

	private SentryHelper sentry;

	public StreamUrlTask(CloudStorageClient cloudClient, String url, StreamUrlListener callback, SentryHelper sentry)
	{
		this.cloudClient = cloudClient;
		this.callback = callback;
		this.url = url;
		this.sentry = sentry;
	}

	@Override
	protected String doInBackground(Void... params)
	{
		try
		{
			// Any exception is reported to Sentry and logged, and the method returns null;
			// onPostExecute turns null into a failure callback, and a null body from getFileUrl
			// has the same result.
			return cloudClient.getFileUrl(url).getBody();
		}
		catch( Exception e )
		{
			sentry.captureExceptionWithMessage(e, "error obtaining a streaming url");
			logger.error("error by obtaining a streaming url for " + Arrays.toString(params), e);
		}

		return null;
	}


	@Override
	protected void onPostExecute(String streamUrl)
	{
		if( streamUrl == null )
			callback.onFailure();
		else
			callback.onSuccess(streamUrl);

		super.onPostExecute(streamUrl);
	}
}
