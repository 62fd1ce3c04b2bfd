/*
 * Callback for situation events: selection, a creation request, deletion, any change, and delivery
 * of a loaded list.
 */
package de.meldalio.smarthomeb2c.situations.ui.listener;

import java.util.List;

import app.situation.SituationTimespan;

public interface SituationGenericListener {

    void onSituationSelected(SituationTimespan situation);

    void onCreateSituation();

    void onSituationDeleted(SituationTimespan situation);

    void onSituationsChanged();

    void onSituationsLoaded(List<SituationTimespan> situations);
}
