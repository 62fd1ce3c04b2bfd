/*
 * Dagger factory for TriggerTypesUpdater: one shared factory, created lazily through the nested
 * holder class, returns a new updater on every get().
 */
package eventing.updates;

public final class TriggerTypesUpdaterFactory implements dagger.internal.Factory<TriggerTypesUpdater> {
    public static TriggerTypesUpdaterFactory getInstance() {
        return TriggerTypesUpdaterFactory.InstanceHolder.INSTANCE;
    }

    public static TriggerTypesUpdater newInstance() {
        return new TriggerTypesUpdater();
    }

    @Override
    public TriggerTypesUpdater get() {
        return newInstance();
    }

    /**
     * The JVM initializes this holder, and so builds INSTANCE, only on the first getInstance call.
     */
    private static final class InstanceHolder {
        static final TriggerTypesUpdaterFactory INSTANCE = new TriggerTypesUpdaterFactory();
    }
}
