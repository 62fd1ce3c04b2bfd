package app.di7;

/**
 * Module handed to AppComponent.createDetailsInjector; it adds no bindings of its own.
 */
public class DetailsModule {
}
