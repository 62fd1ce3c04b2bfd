/*
 * Holds one scheduled entry: three time-related values kept as unparsed strings and the situation
 * actions tied to that entry. No field is checked or converted, and every field stays null until
 * its setter runs.
 */
package de.meldalio.networking.beans;

import java.util.List;

public class ScheduledAction {
    private String                   baseTime;

    private String                   partOfDay;

    private String                   scheduledTime;

    private List<SituationAction>    situationActions;

    public String getBaseTime() {
        return baseTime;
    }

    public String getPartOfDay() {
        return partOfDay;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public List<SituationAction> getSituationActions() {
        return situationActions;
    }

    public void setBaseTime(final String baseTime) {
        this.baseTime = baseTime;
    }

    public void setPartOfDay(final String partOfDay) {
        this.partOfDay = partOfDay;
    }

    public void setScheduledTime(final String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getSituationActions.
     */
    public void setSituationActions(final List<SituationAction> situationActions) {
        this.situationActions = situationActions;
    }
}
