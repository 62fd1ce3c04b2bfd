/*
 * Hands out WaterDetectorStateHandler instances; one lazily created factory is shared through the
 * holder class, while each get() or newInstance() call builds a new handler.
 */
package app.automation7;

public final class WaterDetectorStateHandlerFactory implements 
    dagger.internal.Factory<WaterDetectorStateHandler>
{
    @Override
    public WaterDetectorStateHandler get() {
        return newInstance();
    }

    public static WaterDetectorStateHandlerFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static WaterDetectorStateHandler newInstance() {
        return new WaterDetectorStateHandler();
    }

    private static final class SingletonHolder {
        private static final WaterDetectorStateHandlerFactory instance = new WaterDetectorStateHandlerFactory();
    }
}
