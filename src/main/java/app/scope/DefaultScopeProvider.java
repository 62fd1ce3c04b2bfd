package app.scope;

/**
 * The default {@link ActionsAdapter}.
 */
final class DefaultScopeProvider implements ActionsAdapter {

    /**
     * The token is not stored; null is accepted, as ScopeHolder passes it.
     */
    DefaultScopeProvider(ScopeToken token) {
    }

}
