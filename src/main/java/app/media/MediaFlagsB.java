/*
 * Final class that declares no fields, constructors or methods.
 */
package app.media;

public final class MediaFlagsB {
}
