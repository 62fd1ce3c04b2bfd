package gateway;

/**
 * Told which gateway the user picked from the list of gateways found on the local network.
 */
public interface GatewaySelectionHandler {

    void onGatewaySelected(String gatewayId);
}
