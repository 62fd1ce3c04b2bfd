/*
 * Stateless Dagger factory for DeviceHighlighter, shared as a single instance.
 */
package ui.highlight;

import dagger.internal.Factory;

public final class ViewModelProviderFactory implements Factory<DeviceHighlighter>
{
	public static DeviceHighlighter createModel()
	{
		return new DeviceHighlighter();
	}

	public static ViewModelProviderFactory getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	@Override
	public DeviceHighlighter get()
	{
		return createModel();
	}

	/**
	 * The JVM initializes this holder on the first getInstance call, creating exactly one factory.
	 */
	private static final class SingletonHolder
	{
		static final ViewModelProviderFactory INSTANCE = new ViewModelProviderFactory();
	}
}
