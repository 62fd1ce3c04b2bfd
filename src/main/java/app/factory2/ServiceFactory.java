/*
 * Dagger factory that builds a new ServiceClient on each get() or create() call. The factory
 * itself is one instance, created lazily by InstanceHolder on the first getInstance().
 */
package app.factory2;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<ServiceClient> {

    private static final class InstanceHolder {
        static final ServiceFactory INSTANCE = new ServiceFactory();
    }

    public static ServiceFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ServiceClient create() {
        return new ServiceClient();
    }

    @Override 
    public ServiceClient get() {
        return create();
    }
}
