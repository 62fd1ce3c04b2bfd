/*
 * Dagger factory whose get() builds a new WizBleCache on every call, while the factory itself is
 * one lazily created instance held in a static holder class.
 */
package app.di.providers;

import dagger.internal.Factory;

public final class ProviderSingleton implements Factory<WizBleCache> {

	private static final class InstanceHolder {
		static final ProviderSingleton INSTANCE = new ProviderSingleton();
	}

	public static ProviderSingleton getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/** Point d'entrée centralisé pour créer l'instance. */
	public static WizBleCache createInstance() {
		return new WizBleCache();
	}

	@Override
	public WizBleCache get() {
		return createInstance();
	}
}
