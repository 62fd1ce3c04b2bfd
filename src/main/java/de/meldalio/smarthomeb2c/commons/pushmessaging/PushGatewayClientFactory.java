/*
 * Dagger Factory for FcmTokenManager: get() and newInstance() build a new manager on every call,
 * while getInstance() returns one shared factory.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import dagger.internal.Factory;

public final class PushGatewayClientFactory implements Factory<FcmTokenManager> {

	@Override
	public FcmTokenManager get() {
		return newInstance();
	}

	public static PushGatewayClientFactory getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The JVM initializes this holder on the first getInstance call and only once.
	 */
	private static final class SingletonHolder {
		static final PushGatewayClientFactory INSTANCE = new PushGatewayClientFactory();
	}

	public static FcmTokenManager newInstance() {
		return new FcmTokenManager();
	}
}
