package platform;

import android.content.Context;
import android.content.Intent;

import com.bradero.client.ServiceGatewayEvent;
import com.bradero.client.ServiceGatewayEventConnection;
import com.bradero.client.ServiceGatewayEventListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import javax.inject.Inject;

/**
 * Listens on the gateway's platform state topic and passes each change on as the
 * PLATFORM_STATE_MODIFIED broadcast, which the PlatformStateReceiver that MainMenuActivity
 * registers turns into the platform state check. The broadcast stays inside the app's package.
 */
public class PlatformStateEventListener implements ServiceGatewayEventListener {

    static final String ACTION_PLATFORM_STATE_MODIFIED = "de.meldalio.smarthomeb2c.PLATFORM_STATE_MODIFIED";

    private static final Logger LOGGER = LoggerFactory.getLogger(PlatformStateEventListener.class);

    private final Context context;

    @Inject
    public PlatformStateEventListener(Context context) {
        this.context = context;
    }

    @Override
    public void onEvent(ServiceGatewayEventConnection connection, ServiceGatewayEvent event) {
        LOGGER.debug("Platform state changed: {}", event.getTopic());
        Intent intent = new Intent(ACTION_PLATFORM_STATE_MODIFIED);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onError(ServiceGatewayEventConnection connection, String errorMessage, Throwable e) {
        LOGGER.debug("Error receiving platform state event: {}", errorMessage, e);
    }

    @Override
    public void onEventsLost(ServiceGatewayEventConnection connection, int rate) {
        LOGGER.debug("{} platform state events lost", rate);
    }
}
