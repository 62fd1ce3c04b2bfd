/*
 * Declares the four user and lifecycle events a backend connection screen sends to its presenter.
 */
package backend.connection;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface BackendConnectionPresenter extends ViewAttachable<BackendConnectionView> {

    void onRetry();

    void onStart();

    void onSkip();

    void onContinue();
}
