package com.bradero.client.types;

import com.bradero.client.GatewayType;

/** The gateway's answer to /system/info, read with Gson. */
public class SystemInfo {

    private String serialNumber;
    private GatewayType type;

    public String getSerialNumber() {
        return serialNumber;
    }

    public GatewayType getType() {
        return type;
    }
}
