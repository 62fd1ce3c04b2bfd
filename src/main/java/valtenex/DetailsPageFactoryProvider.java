/*
 * Dagger factory for DetailsPageFactory; each get call builds a new instance, and nothing is
 * cached.
 */
package valtenex;

import dagger.internal.Factory;

public final class DetailsPageFactoryProvider implements Factory<DetailsPageFactory> {
	public static DetailsPageFactory newDetailsPageFactory() {
		return new DetailsPageFactory();
	}

	@Override
	public DetailsPageFactory get() {
		return newDetailsPageFactory();
	}
}
