package app.di7;

import com.bradero.client.HttpConnectionContextFactory;
import com.bradero.client.impl.connection.HttpClientConnectionContextFactory;

/**
 * Dagger module of the gateway client's transport: connection contexts are built on OkHttp.
 */
public class ServiceModule {

    HttpConnectionContextFactory provideHttpConnectionContext() {
        return new HttpClientConnectionContextFactory();
    }
}
