/*
 * Hands out SmokeDetectorStateHandler instances; one lazily created factory is shared through the
 * holder class, while each get() or newInstance() call builds a new handler.
 */
package app.automation7;

public final class SmokeDetectorStateHandlerFactory implements 
    dagger.internal.Factory<SmokeDetectorStateHandler>
{
    @Override
    public SmokeDetectorStateHandler get() {
        return newInstance();
    }

    public static SmokeDetectorStateHandlerFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static SmokeDetectorStateHandler newInstance() {
        return new SmokeDetectorStateHandler();
    }

    private static final class SingletonHolder {
        private static final SmokeDetectorStateHandlerFactory instance = new SmokeDetectorStateHandlerFactory();
    }
}
