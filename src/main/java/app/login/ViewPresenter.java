/*
 * Holds the view weakly, so the presenter never keeps it alive. When no view is bound, or the
 * bound one was collected, getView() installs and returns createView()'s result.
 */
package app.login;

import java.lang.ref.WeakReference;

import ui.callbacks.BaseCallbacks;

abstract class ViewPresenter<V extends BaseCallbacks> {

    private WeakReference<V> view;

    public void setView(V view) {
        this.view = new WeakReference<>(view);
    }

    protected V getView() {
        V current = view == null ? null : view.get();
        if (current == null) {
            current = createView();
            setView(current);
        }

        return current;
    }

    protected abstract V createView();

    public void unbindView() {
        // After unbinding, the next getView() falls back to createView().
        view = null;
    }
}
