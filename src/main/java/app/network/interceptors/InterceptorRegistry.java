/*
 * Stores OkHttp interceptors in a concurrent map keyed by identifier and hands out copies of them.
 */
package app.network.interceptors;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;

public class InterceptorRegistry {
    private Map<String, Interceptor> interceptors = new ConcurrentHashMap<>();

    public List<Interceptor> getInterceptors() {
        // The returned list is a snapshot, so later registrations do not show up in it; its order
        // follows the map, not insertion.
        return new CopyOnWriteArrayList<>(interceptors.values());
    }

    public boolean addInterceptor(String identifier, Interceptor interceptor) {
        // put replaces any interceptor under the same identifier, so the result is true only for a
        // new identifier.
        boolean alreadyRegistered = interceptors.put(identifier, interceptor) != null;
        return !alreadyRegistered;
    }
}
