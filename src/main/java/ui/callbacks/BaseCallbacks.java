package ui.callbacks;

/** The common type of a view's callbacks; the same as callbacks.BaseCallbacks. */
public interface BaseCallbacks extends callbacks.BaseCallbacks {
}
