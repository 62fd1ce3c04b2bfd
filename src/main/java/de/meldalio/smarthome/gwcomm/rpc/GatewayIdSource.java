/*
 * Supplies the gateway id for RPC calls; when it returns null, the caller sends no gateway header.
 */
package de.meldalio.smarthome.gwcomm.rpc;

public interface GatewayIdSource {
    String getCurrentGatewayId();
}
