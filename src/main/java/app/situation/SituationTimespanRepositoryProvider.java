/*
 * Factory with a single lazily created instance. get() and create() still return a new, unshared
 * repository on every call.
 */
package app.situation;

import dagger.internal.Factory;

public final class SituationTimespanRepositoryProvider implements Factory<SituationTimespanRepository>
{
    public static SituationTimespanRepositoryProvider getInstance()
    {
        return SingletonHolder.instance;
    }

    @Override
    public SituationTimespanRepository get()
    {
        return create();
    }

    public static SituationTimespanRepository create()
    {
        return new SituationTimespanRepository();
    }

    /**
     * The holder class is initialised on the first getInstance() call, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    private static final class SingletonHolder
    {
        static final SituationTimespanRepositoryProvider instance = new SituationTimespanRepositoryProvider();
    }
}
