package de.meldalio.smarthomeb2c.commons;

import androidkeystore.AndroidKeyStoreProvider;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * {@link KnownUserApp.WithKeyStore} on a key store as empty as the app's fresh preferences, before and after the test:
 * the stand-in keeps its keys for the life of the class loader, and a key pair that an app started by an earlier test
 * left behind, without the AES key kept beside it in that test's preferences, would make the app renew its keys after
 * KnownUserApp stored the sign-in, which it then cannot read ("no token available" on every gateway call).
 */
public class WithFreshKeyStore extends KnownUserApp.WithKeyStore {
    private Sandbox sandbox;

    public WithFreshKeyStore(Class<?> testClass) throws InitializationError { super(testClass); }

    @Override protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrapped) throws Throwable {
        this.sandbox = sandbox;
        clearKeys();
        super.beforeTest(sandbox, method, bootstrapped);
    }

    @Override protected void afterTest(FrameworkMethod method, Method bootstrapped) {
        try { super.afterTest(method, bootstrapped); } finally { clearKeys(); }
    }

    private void clearKeys() {
        try {
            Field entries = sandbox.bootstrappedClass(AndroidKeyStoreProvider.class).getDeclaredField("ENTRIES");
            entries.setAccessible(true);
            ((Map<?, ?>) entries.get(null)).clear();
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }
}
