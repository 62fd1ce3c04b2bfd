package com.bradero.client.types;

/** A gateway of the user as the backend lists it, read with Gson. */
public class ServiceGateway {

    private String homebaseSerial;

    public String getHomebaseSerial() {
        return homebaseSerial;
    }
}
