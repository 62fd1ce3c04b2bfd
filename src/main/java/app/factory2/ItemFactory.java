/*
 * Dagger factory that builds a new ServiceConfig on each get() or create() call. The factory
 * itself is one instance, created lazily by InstanceHolder on the first getInstance().
 */
package app.factory2;

import dagger.internal.Factory;

public final class ItemFactory implements Factory<ServiceConfig> {

    private static final class InstanceHolder {
        static final ItemFactory INSTANCE = new ItemFactory();
    }

    public static ItemFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ServiceConfig create() {
        return new ServiceConfig();
    }

    @Override 
    public ServiceConfig get() {
        return create();
    }
}
