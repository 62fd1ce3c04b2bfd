/*
 * An immutable JSON-RPC call whose id comes from one counter shared by every instance in the
 * process, so ids run 0, 1, 2 and so on in order of creation.
 */
package com.bradero.client.types;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** A JSON-RPC method call: its id, the method's name and its parameters. */
public class RemoteMethod {

    /**
     * getAndIncrement keeps ids distinct across threads; after Integer.MAX_VALUE the counter wraps
     * to negative values.
     */
    private static final AtomicInteger nextId = new AtomicInteger(0);

    private final int id;
    private final String method;
    private final List<Object> params;

    public RemoteMethod(String method, Object... params) {
        this.id = nextId.getAndIncrement();
        this.method = method;
        // params is a fixed-size list backed by the varargs array.
        this.params = Arrays.asList(params);
    }

    public int getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public List<Object> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "RemoteMethod{id=" + id + ", method='" + method + "', params=" + params + '}';
    }
}
