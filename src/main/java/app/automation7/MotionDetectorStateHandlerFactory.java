/*
 * Hands out MotionDetectorStateHandler instances; the factory itself is one lazily created shared
 * object, but every get() builds a new handler.
 */
package app.automation7;

public final class MotionDetectorStateHandlerFactory implements 
    dagger.internal.Factory<MotionDetectorStateHandler>
{
    @Override
    public MotionDetectorStateHandler get() {
        return newInstance();
    }

    public static MotionDetectorStateHandlerFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static MotionDetectorStateHandler newInstance() {
        return new MotionDetectorStateHandler();
    }

    private static final class SingletonHolder {
        /**
         * The JVM initialises this holder on the first getInstance call, which creates the single
         * factory lazily.
         */
        private static final MotionDetectorStateHandlerFactory instance = new MotionDetectorStateHandlerFactory();
    }
}
