/*
 * Presenter contract for a recommendation screen: load one for given device-type ids, act on the
 * chosen set, and import a configuration stream.
 */
package app.recommendations;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.io.InputStream;
import java.util.List;
import java.util.Set;

public interface RecommendationsPresenter extends ViewAttachable<RecommendationsView> {

    void loadRecommendations(String recommendationId,
                             List<String> deviceTypeIds);

    void saveSelection(Set<String> selection);

    void importConfiguration(InputStream input);
}
