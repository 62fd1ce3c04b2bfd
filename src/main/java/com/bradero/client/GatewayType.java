/*
 * Lists gateway kinds; isEmbedded treats two constants as embedded.
 */
package com.bradero.client;

public enum GatewayType {
	QHB1,
	QHB2,
	EMBEDDED_QHB,
	EmbeddedQHB,
	SIMULATOR,
	VIRTUAL_GW;
	
	public static boolean isEmbedded(GatewayType gwType) {
		return EMBEDDED_QHB == gwType || EmbeddedQHB == gwType;
	}
}
