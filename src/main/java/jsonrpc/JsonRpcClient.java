/*
 * JSON-RPC client that passes a fixed client name to BaseJsonRpcClient along with the caller's
 * endpoint, timeout and secure flag.
 */
package jsonrpc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonRpcClient extends BaseJsonRpcClient
{
	private static final Logger logger2 = LoggerFactory.getLogger( JsonRpcClient.class );

	public JsonRpcClient(String endpointUri, int timeoutSec, boolean secure) {
		super("mPRM Json RPC", endpointUri, timeoutSec, secure);
	}
}
