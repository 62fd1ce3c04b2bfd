package session;

/**
 * The cloud storage account the app works with (the REST cloud or the WebDAV cloud configuration,
 * whichever AppModule.provideStore picks): its name, its base address and the user's id there.
 */
public abstract class AppSession {
    public abstract String getName();

    public abstract String getBaseUrl();

    public abstract String getUserId();
}
