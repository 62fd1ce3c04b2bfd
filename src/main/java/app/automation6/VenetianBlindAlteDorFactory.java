/*
 * Lets code outside the package create VenetianBlindAlteDor, whose constructor is package-private.
 */
package app.automation6;


public final class VenetianBlindAlteDorFactory {
    public static VenetianBlindAlteDor newInstance() {
        return new VenetianBlindAlteDor();
    }
}
