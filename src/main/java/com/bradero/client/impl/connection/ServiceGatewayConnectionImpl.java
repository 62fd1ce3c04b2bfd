/*
 * Base for gateway connections: adds a gateway id on top of the authorized connection; the
 * constructor sets it and code in the same package can replace it through setId.
 */
package com.bradero.client.impl.connection;

import com.bradero.client.HttpConnectionContext;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.ServiceGatewayConnection;

public abstract class ServiceGatewayConnectionImpl extends AuthorizedConnectionImpl implements ServiceGatewayConnection {

    private String gatewayId;

    public ServiceGatewayConnectionImpl(HttpConnectionContext connectionContext, String gatewayId, OAuth2TokenSource tokenSource) {
        super(connectionContext, tokenSource);
        this.gatewayId = gatewayId;
    }

    @Override
    public String getId() {
        return gatewayId;
    }

    /**
     * Package-private; subclasses that read getId at call time pick up the new value.
     */
    void setId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

}
