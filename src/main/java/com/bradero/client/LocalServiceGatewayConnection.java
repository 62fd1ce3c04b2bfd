/*
 * A locally made gateway connection, exposing its address, URLs and the gateway's system info.
 */
package com.bradero.client;

import com.bradero.client.exceptions.ClientBaseException;
import com.bradero.client.types.SystemInfo;

public interface LocalServiceGatewayConnection extends ServiceGatewayConnection {

    String getBaseUrl();

    String getAddrAsString();

    String getUrl();

    SystemInfo getSystemInfo() throws ClientBaseException;

}
