/*
 * Two-argument function type, passed as the type check to isJsonValid.
 */
package de.meldalio.networking.mappers;

public interface JsonBiFunction<I1,I2,O> {
    O apply(I1 object, I2 key);
}
