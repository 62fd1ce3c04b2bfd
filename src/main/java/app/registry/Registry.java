/*
 * Fluent registry that maps a class to its encoder, where register returns the concrete registry
 * type for chaining.
 */
package app.registry;

import encoding.ObjectEncoder;

public interface Registry<T extends Registry<T>> {
    <U> T register(Class<U> clazz, ObjectEncoder<? super U> encoder);
}
