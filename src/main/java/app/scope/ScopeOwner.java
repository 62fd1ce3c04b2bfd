package app.scope;

/** Owns the scope that a SharedCloseable is opened for. */
public interface ScopeOwner {
}
