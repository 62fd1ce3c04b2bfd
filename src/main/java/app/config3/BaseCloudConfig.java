/*
 * Abstract session type that adds two cloud endpoint settings for subclasses to supply.
 */
package app.config3;

import session.AppSession;

public abstract class BaseCloudConfig extends AppSession {
    public abstract String getMagentaCloudBaseUrl();

    public abstract String getOcsEndpoint();
}
