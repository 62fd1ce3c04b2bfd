package de.meldalio.smarthome.gwcomm.bundle;

import de.meldalio.smarthome.gwcomm.entities.RpcCall;
import de.meldalio.smarthome.gwcomm.rpc.BraderoJsonRpcCaller;

import io.reactivex.Single;

public class BundleCaller {
    private final BraderoJsonRpcCaller braderoJsonRpcCaller;

    public BundleCaller(BraderoJsonRpcCaller braderoJsonRpcCaller) {
        this.braderoJsonRpcCaller = braderoJsonRpcCaller;
    }

    /**
     *
     * @param bundleName name des bundle
     * @param method methode im bundle
     * @param takes Typ der Antwort
     * @param params (optionale) parameter
     * @param <T> Antwort-Objekt
     * @return Single mit einem Objekt des Typs takes
     */
    public <T> Single<T> call(String bundleName, String method, Class<T> takes, Object... params) {
        // The RPC method name is the bundle and method joined by a slash, for example
        // "SMHM/executeCommand"; params are passed through as the RPC parameter array.
        return braderoJsonRpcCaller.call(new RpcCall(bundleName + "/" + method, params), takes);
    }
}
