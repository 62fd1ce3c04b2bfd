/*
 * Contract for registering a callback, reading a token, sending a JSON payload and loading a
 * string asynchronously.
 */
package app.remote;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public interface RemoteService {
    interface Callback2 {
    }

    void register(Callback2 callback);

    String getToken();

    void send(String to, String formJsonPayload) throws IOException;

    Task<String> load();
}
