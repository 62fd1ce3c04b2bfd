/*
 * Declares the calls a recommendations screen makes into its presenter, from starting and
 * expanding the list to navigation, failure reporting and importing data from a stream.
 */
package automations.recommendations;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.io.IOException;
import java.io.InputStream;

public interface RecommendationsPresenter extends ViewAttachable<RecommendationsView> {

    void importRecommendations(InputStream stream) throws IOException;

    void onToggleExpanded();

    void onLoadFailed(Exception error);

    void onStart();

    void onShowDetail(final String recommendationId);

    void onOpenSettings();

    void onOpenRecommendation(final String id);
}
