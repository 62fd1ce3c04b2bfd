/*
 * Hands out WindowContactStateHandler instances; one lazily created factory is shared through the
 * holder class, while each get() or newInstance() call builds a new handler.
 */
package app.automation7;

public final class WindowContactStateHandlerFactory implements 
    dagger.internal.Factory<WindowContactStateHandler>
{
    @Override
    public WindowContactStateHandler get() {
        return newInstance();
    }

    public static WindowContactStateHandlerFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static WindowContactStateHandler newInstance() {
        return new WindowContactStateHandler();
    }

    private static final class SingletonHolder {
        private static final WindowContactStateHandlerFactory instance = new WindowContactStateHandlerFactory();
    }
}
