/*
 * Hands out PlugStateHandler instances; the factory is a lazily created singleton through its
 * holder class, while every get() returns a new handler.
 */
package app.automation7;

public final class PlugStateHandlerFactory implements 
    dagger.internal.Factory<PlugStateHandler>
{
    @Override
    public PlugStateHandler get() {
        return newInstance();
    }

    public static PlugStateHandlerFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static PlugStateHandler newInstance() {
        return new PlugStateHandler();
    }

    private static final class SingletonHolder {
        private static final PlugStateHandlerFactory instance = new PlugStateHandlerFactory();
    }
}
