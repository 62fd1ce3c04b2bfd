package app.scope;

/**
 * Used to create a {@link DefaultScopeProvider}
 */
final class ScopeToken {
}
