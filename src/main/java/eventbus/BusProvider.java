package eventbus;

import app.otto.ThreadPolicy;

/**
 * The app's bus accepts any thread: MainThreadBus itself moves each post onto the main thread.
 */
public final class BusProvider {
    public static final ThreadPolicy bus = bus -> { };

    private BusProvider() {
    }
}
