/*
 * Empty interface marked deprecated; it declares no methods.
 */
package app.phenotype.parcel;

@Deprecated
public interface LegacyMarker {
}
