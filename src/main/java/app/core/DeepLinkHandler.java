package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Hands deep links that reach the main activity (the OAuth callbacks) to the screen waiting for
 * them. Each link is delivered once: the first observer that receives it consumes it, so a later
 * observer does not get a stale link.
 */
public class DeepLinkHandler {
    private final MutableLiveData<String> deepLinks = new MutableLiveData<>();

    public void handleDeepLink(String deepLink) {
        deepLinks.setValue(deepLink);
    }

    public void observe(LifecycleOwner owner, Observer<String> observer) {
        deepLinks.observe(owner, deepLink -> {
            if (deepLink != null) {
                deepLinks.setValue(null);
                observer.onChanged(deepLink);
            }
        });
    }
}
