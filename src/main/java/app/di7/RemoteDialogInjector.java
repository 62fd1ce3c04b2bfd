package app.di7;

/**
 * Child injector for the remote dialogs, created from RemoteDialogModule by
 * {@link AppComponent#createRemoteDialogInjector(RemoteDialogModule)}. It adds no entry points of
 * its own.
 */
public interface RemoteDialogInjector {
}
