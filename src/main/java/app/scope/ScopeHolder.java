/*
 * Holds a process-wide ActionsAdapter, which starts as a DefaultScopeProvider created with a null
 * token.
 */
package app.scope;

public final class ScopeHolder {

    private static final ActionsAdapter
            FALLBACK = new DefaultScopeProvider(null);

    private static volatile ActionsAdapter provider = FALLBACK;


    public static ActionsAdapter getProvider() {
        return provider;
    }

}
