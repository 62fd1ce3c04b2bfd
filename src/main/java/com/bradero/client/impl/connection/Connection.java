package com.bradero.client.impl.connection;

import com.bradero.client.GlobalSettings;
import com.bradero.client.HttpConnectionContext;

/**
 * common part for all connection classes.
 *
 *
 */
public abstract class Connection {

	private final HttpConnectionContext ctx;
	private final GlobalSettings gbl;

	public Connection(HttpConnectionContext ctx) {
		this.ctx = ctx;
		this.gbl = ctx.getGlobalSettings();
	}


	/**
	 * @return the connection context
	 */
	protected HttpConnectionContext getConnectionContext() {
		return ctx;
	}

	/**
	 * @return the globals settings
	 */
	protected GlobalSettings getGlobalSettings() {
		return gbl;
	}

}
