package connection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Follows the outcome of the start screen's switch to the gateway on the local network: connected
 * after a successful switch, unreachable when waiting for the local gateway failed.
 */
public class GatewayConnectionMonitor {

    private static final Logger LOG = LoggerFactory.getLogger(GatewayConnectionMonitor.class);

    public void onConnected() {
        LOG.info("Local gateway connected");
    }

    public void onUnreachable() {
        LOG.info("Local gateway unreachable");
    }
}
