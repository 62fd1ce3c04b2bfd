/*
 * Sends home box configuration commands (location, login, logout) through the inherited makeCall,
 * and looks up a locally discovered gateway's address by its id.
 */
package de.meldalio.networking;

import com.bradero.client.LocalServiceGatewayConnection;

import de.meldalio.networking.beans.BoxConfiguration;
import de.meldalio.networking.exceptions.BackendException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class BoxConfigurationClient extends BaseClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(BoxConfigurationClient.class);

    BoxConfigurationClient(MobileClient mobileClient) {
        super(mobileClient);
    }

    /**
     * Returns the address of the discovered local gateway with that id, or an empty string when
     * none matches; the found connection is cast to LocalServiceGatewayConnection.
     */
    String getBoxIpAddressForGatewayId(String gatewayId) {
        LocalServiceGatewayConnection connection = (LocalServiceGatewayConnection) mobileClient.getConnectionFactory()
                .discoverLocalGateways(true).get(gatewayId);
        return connection != null ? connection.getAddrAsString() : "";
    }

    void sendBoxLocation(BoxConfiguration boxConfiguration) throws BackendException {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("postcode", boxConfiguration.getPostcode());
        try {
            // The city is URL-encoded, for example "Bad Homburg" is sent as "Bad+Homburg". Java
            // platforms must support UTF-8, so the raw fallback below is not expected to run.
            hashMap.put("city", URLEncoder.encode(boxConfiguration.getCity(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LOGGER.debug("encoding UTF-8 not supported", e);
            hashMap.put("city", boxConfiguration.getCity());
        }
        hashMap.put("longitude", boxConfiguration.getLongitude());
        hashMap.put("latitude", boxConfiguration.getLatitude());
        hashMap.put("command", "setHomeboxProperties");
        makeCall(hashMap, false);
    }

    /**
     * A one-entry map, so a failed call surfaces with SCOPE_PLUGIN_REQUEST unless the gateway
     * reports no connection.
     */
    void sendLoginCommand() throws BackendException {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("command", "login");
        makeCall(hashMap, false);
    }

    void sendLogoutCommand() throws BackendException {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("command", "logout");
        makeCall(hashMap, false);
    }

}
