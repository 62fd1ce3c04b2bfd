/*
 * Wraps local gateway discovery from MobileClient in an Observable that emits one list made of the
 * keys of the discovered map.
 */
package gateway2;

import de.meldalio.networking.MobileClient;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GatewayDiscovery implements AsyncSource<String> {
    private final MobileClient client;
    private List discoverGateways() throws Exception {
        Map map = this.client.getConnectionFactory().discoverLocalGateways(true);
        // A null map gives an empty list; otherwise the keys go into a new list.
        return map != null ? new ArrayList<>(map.keySet()) : Collections.emptyList();
    }
    @Override
    public Observable<List<String>> fetchList() {
        // fromCallable defers discovery until subscription and runs it on the subscribing thread,
        // then emits one list and completes; an exception from discovery reaches subscribers as
        // onError.
        return Observable.fromCallable(() -> this.discoverGateways());
    }
    public GatewayDiscovery(MobileClient client) {
        this.client = client;
    }
}
