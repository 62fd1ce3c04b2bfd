/*
 * JSON-RPC 2.0 request holding a method name, its parameter array and a numeric id.
 */
package de.meldalio.smarthome.gwcomm.entities;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class RpcCall {

    /**
     * Counter shared by all instances, so each auto-numbered call gets a distinct id starting at
     * 0.
     */
    private static final AtomicInteger nextId = new AtomicInteger(0);

    private final String jsonrpc = "2.0";

    private final int id;
    private final String method;
    private final Object[] params;

    public RpcCall(String method, Object ... params) {
        this(nextId.getAndIncrement(), method, params);
    }

    public RpcCall(int id, String method, Object ... params) {
        this.id = id;
        this.method = method;
        // The parameter array is stored as passed, without a copy.
        this.params = params;
    }

    @Override
    public String toString() {
        return "RpcCall{" +
                "method='" + method + '\'' +
                ", params=" + Arrays.toString(params) +
                ", id=" + id +
                '}';
    }
}
