/*
 * Obtains an OAuth2 token from the gateway's local token endpoint through the gateway REST proxy.
 * It converts the reply into an OAuth2Token whose expiry is an absolute time.
 */
package de.meldalio.smarthome.gwcomm.rest;

import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;

import io.reactivex.Maybe;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LocalAccessTokenRetriever {

    private final GatewayRESTCaller gatewayRESTCaller;

    public LocalAccessTokenRetriever(GatewayRESTCaller gatewayRESTCaller) {
        this.gatewayRESTCaller = gatewayRESTCaller;
    }

    public Maybe<OAuth2Token> retrieve(String serviceGatewayId, String authorization) {
      // Form encoding replaces the text/plain default Content-Type. The given authorization value
      // is sent unchanged after the Basic prefix.
      Map <String, String> headers = new HashMap<String, String>() {{
          put("Content-Type", "application/x-www-form-urlencoded");
          put("Authorization", "Basic " + authorization);
      }};
      // The form body carries a fixed scope and grant type, with the service gateway id as
      // client_id.
      return gatewayRESTCaller.call(HTTPMethod.POST,"/system/oauth/token", LocalAccessTokenRetriever.JsonToken.class, "scope=BRADERO&grant_type=x_remote_authentication&client_id=" + serviceGatewayId, headers)
        .map(jsonToken -> {
            // Expiry is counted from when the reply is mapped. An expires_in of 3600 gives a time
            // one hour after that moment, and a missing expires_in reads as 0, which means already
            // due.
            final Calendar c = Calendar.getInstance();
            c.add(Calendar.SECOND, JsonToken.getExpiresIn(jsonToken));

            return new OAuth2Token(
                    JsonToken.getAccessToken(jsonToken), JsonToken.getRefreshToken(jsonToken),
                    c.getTime());
        });
  }

  /**
   * Field names follow the token JSON keys; the static accessors read the private fields for the
   * outer class.
   */
  private static final class JsonToken {
        private String access_token;
        private int expires_in;
        private String refresh_token;

        static String getAccessToken(LocalAccessTokenRetriever.JsonToken jsonToken) {
            return jsonToken.access_token;
        }

        static int getExpiresIn(LocalAccessTokenRetriever.JsonToken jsonToken) {
            return jsonToken.expires_in;
        }

        static String getRefreshToken(LocalAccessTokenRetriever.JsonToken jsonToken) {
            return jsonToken.refresh_token;
        }
    }
}
