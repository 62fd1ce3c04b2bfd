package app.di7;

/**
 * Module handed to {@link AppComponent#createRemoteDialogInjector(RemoteDialogModule)}; its child
 * graph needs no bindings beyond those of the application graph.
 */
public class RemoteDialogModule {
}
