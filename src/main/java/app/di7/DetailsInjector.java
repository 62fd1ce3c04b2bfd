package app.di7;

/**
 * Child injector that AppComponent creates from a DetailsModule; the application keeps it as its
 * trigger component.
 */
public interface DetailsInjector {
}
