package app.scope;

/** Supplies the scope that work runs in; ScopeHolder holds the one in use. */
interface ActionsAdapter {
}
