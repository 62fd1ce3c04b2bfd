package app.automation6;

import dagger.internal.Factory;

/**
 * Supplies evaluator instances through the static newInstance method.
 */
public final class VenetianBlindAlteDorFactory implements Factory<VenetianBlindAlteDor> {
    public static VenetianBlindAlteDor newInstance() {
        return new VenetianBlindAlteDor();
    }
}
