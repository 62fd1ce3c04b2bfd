package app.core;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * The error handler of an Rx subscription whose errors need no handling of their own: the error is
 * logged and the stream ends without crashing the app.
 */
public class ErrorConsumer implements Consumer<Throwable> {
    private static final String TAG = "ErrorConsumer";

    @Override
    public void accept(Throwable throwable) {
        Log.e(TAG, "Error in a subscription", throwable);
    }
}
