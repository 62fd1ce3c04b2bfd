package app.usecase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The one background thread that the use cases share: work submitted here runs off the main
 * thread, one task after the other in the order it was submitted.
 */
public final class SharedUseCaseExecutor {

    private static final SharedUseCaseExecutor INSTANCE = new SharedUseCaseExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SharedUseCaseExecutor() {
    }

    public static SharedUseCaseExecutor getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
