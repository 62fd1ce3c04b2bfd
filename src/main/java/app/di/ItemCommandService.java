/*
 * Posts item values to the gateway REST API on a background scheduler and keeps one tracked
 * subscription per item id, disposing the previous one when the same item is sent again.
 */
package app.di;

import io.reactivex.schedulers.Schedulers;
import com.google.gson.JsonElement;

import app.command.Command;

import de.meldalio.smarthome.gwcomm.rest.GatewayRESTCaller;
import de.meldalio.smarthome.gwcomm.rest.HTTPMethod;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


public class ItemCommandService {
    /**
     * Keyed by command id; a concurrent map, so sends from several threads can update it.
     */
    private Map<String, Disposable> subscriptions = new ConcurrentHashMap<>();
    private final GatewayRESTCaller caller;

    public ItemCommandService(GatewayRESTCaller caller) {
        this.caller = caller;
    }

    private Maybe<JsonElement> postItem(Command command) {
        return caller.call(HTTPMethod.POST, "/rest/items/" + command.getId(), JsonElement.class,
            command.getValue());
    }

    private void cancelItem(Command command) {
        Disposable sub = subscriptions.remove(command.getId());
        if (sub != null) {
            sub.dispose();
        }
    }

    public void disposeAll() {
        // Disposes every tracked subscription but leaves the entries in the map.
        for (Disposable sub : subscriptions.values()) {
            sub.dispose();
        }
    }

    // A pending request for the same item is cancelled before the new value is posted.
    public void sendItem(Command command) {
        cancelItem(command);
        Maybe<JsonElement> observable = postItem(command);
        // Results and errors are ignored; supplying an error consumer keeps RxJava from sending
        // failures to its global error handler. Finished subscriptions stay in the map until they
        // are replaced or disposed.
        subscriptions.put(command.getId(), observable.subscribeOn(Schedulers.io()).subscribe(
            result -> { }, error -> { }));
    }
}
