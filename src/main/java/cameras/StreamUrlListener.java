/*
 * Receives the result of a stream URL lookup, either a URL or a failure.
 */
package cameras;

public interface StreamUrlListener
{
	void onFailure();

	void onSuccess(String streamUrl);
}
