/*
 * Builds threads through Executors.defaultThreadFactory, wrapping each task as new
 * PrioritizedRunnable(r, 0) and giving every thread the one name checked at construction, so
 * threads from one factory all share a name.
 */
package app.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.util.Checks;

public class NamedThreadFactory implements ThreadFactory {

    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final String threadName;

    public NamedThreadFactory(final String name) {
        Checks.checkNotNull(name, "Name must not be null");
        this.threadName = name;
    }

    @Override
    public final Thread newThread(final Runnable r) {
        final Thread result = defaultFactory.newThread(new PrioritizedRunnable(r, 0));
        result.setName(threadName);
        return result;
    }
}
