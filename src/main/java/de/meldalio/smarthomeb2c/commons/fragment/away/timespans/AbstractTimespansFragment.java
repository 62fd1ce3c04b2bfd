/*
 * Implements every SituationGenericListener callback as an empty method, so a subclass such as
 * TimespansFragment overrides only the callbacks it reacts to and ignores the rest. It adds no
 * state or behaviour of its own beyond BaseFragment.
 */
package de.meldalio.smarthomeb2c.commons.fragment.away.timespans;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.situations.ui.listener.SituationGenericListener;
import app.situation.SituationTimespan;

import java.util.List;

public class AbstractTimespansFragment extends BaseFragment implements SituationGenericListener {
    @Override
    public void onSituationsLoaded(List<SituationTimespan> timespans) {

    }

    @Override
    public void onSituationSelected(SituationTimespan situation) {

    }

    @Override
    public void onCreateSituation() {

    }

    @Override
    public void onSituationDeleted(SituationTimespan situation) {

    }

    @Override
    public void onSituationsChanged() {

    }
}
