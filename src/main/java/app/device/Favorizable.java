/*
 * Single-method contract reporting the isFavorizable flag of the implementing object.
 */
package app.device;

public interface Favorizable {
    boolean isFavorizable();
}
