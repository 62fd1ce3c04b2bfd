/*
 * One scheduled entry: a base time, a part of day and a scheduled time, all strings, plus the list
 * of actions to run. Each field maps to the JSON key of the same name, and every accessor reads or
 * writes the field directly.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduledActionsJson {

   @SerializedName("baseTime")
   private String baseTime;
   @SerializedName("partOfDay")
   private String partOfDay;
   @SerializedName("scheduledTime")
   private String scheduledTime;
   /**
    * Null when the key is absent, not an empty list, so iterate only after a null check.
    */
   @SerializedName("situationActions")
    private List<SituationActionsJson> situationActions;

    public String getBaseTime() {
        return baseTime;
    }

    public String getPartOfDay() {
        return partOfDay;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public List<SituationActionsJson> getSituationActions() {
        return situationActions;
    }


    public void setBaseTime(String baseTime) {
        this.baseTime = baseTime;
    }

    public void setPartOfDay(String partOfDay) {
        this.partOfDay = partOfDay;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getSituationActions.
     */
    public void setSituationActions(List<SituationActionsJson> situationActions) {
        this.situationActions = situationActions;
    }
}
