package app.inject;

/**
 * Marks a class whose static create method builds a T; nothing is called through the type itself.
 */
public interface ObjectFactory<T> {
}
