package authorization;

import app.gateway.auth.GatewayAuthorizer;
import app.usecase.SharedUseCaseExecutor;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the gateway authorization on the shared use-case thread, so the caller does not wait for
 * the gateway. The authorizer posts its results on the event bus; an error it hands back here is
 * logged. A new execute does not stop an earlier one; cancel stops the last one.
 */
public class AuthorizeGatewayUseCase {

    private static final Logger LOGGER = LoggerFactory.getLogger(AuthorizeGatewayUseCase.class);

    private final SharedUseCaseExecutor executor;
    private final GatewayAuthorizer authorizer;
    private Future<?> pending;

    public AuthorizeGatewayUseCase(SharedUseCaseExecutor executor, GatewayAuthorizer authorizer) {
        this.executor = executor;
        this.authorizer = authorizer;
    }

    public synchronized void execute(String username, String password) {
        pending = executor.submit(() -> authorizer.authorize(username, password, this::onError));
    }

    /**
     * Drops the last authorization if it has not started yet and interrupts it if it is running.
     */
    public synchronized void cancel() {
        if (pending != null) {
            pending.cancel(true);
            pending = null;
        }
    }

    private void onError(BaseErrorEvent errorEvent) {
        LOGGER.info("gateway authorization failed: {}", errorEvent);
    }
}
