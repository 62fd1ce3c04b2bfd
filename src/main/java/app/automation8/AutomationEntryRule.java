/*
 * Describes when an automation fires: a condition group, plus cached trigger devices, schedule
 * times and a home state gathered from the rules inside that group's condition nodes. The caches
 * are rebuilt only by refreshTriggers, refreshTimes and refreshHomeState. After
 * setTriggerEntryExpression, the getters show old data until those methods are called. equals and
 * hashCode look only at the five fields declared here, not at the inherited ones. So two entry
 * rules with different actors or delays still compare equal.
 */
package app.automation8;

import app.schedule2.Schedule;
import automation.rules.ConditionGroup;
import automation.rules.ConditionNode;
import automation.rules.DeviceItem;
import automation.rules.StateValue;
import remotecontrol.settings.TimedAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AutomationEntryRule extends AutomationBaseRule {
   
   private ConditionGroup triggerEntryExpression;
   private List<DeviceItem> triggers = new ArrayList<>();
   
   /**
    * The "home_state_away" value is the default, and refreshHomeState falls back to the same value
    * when no condition supplies one.
    */
   private StateValue homeState = new StateValue("home_state_away");
   
   private List<Schedule> times = new ArrayList<>();
   private TimedAction duration;
   
   public void setHomeState(StateValue homeState) {
      this.homeState = homeState;
   }
   
   public void setTriggerEntryExpression(ConditionGroup triggerEntryExpression) {
      this.triggerEntryExpression = triggerEntryExpression;
   }
   
   @Override
   public boolean equals(Object o) {
      if (this == o)
         return true;
      if (!(o instanceof AutomationEntryRule))
         return false;
      AutomationEntryRule thatItem = (AutomationEntryRule) o;
      // requireNonNull throws NullPointerException when this rule's homeState was set to null,
      // while a null home state on the other rule only makes the comparison false.
      return Objects.equals(triggerEntryExpression, thatItem.triggerEntryExpression) &&
            getTriggers().equals(thatItem.getTriggers()) &&
            Objects.requireNonNull(getHomeState()).equals(thatItem.getHomeState()) &&
            times.equals(thatItem.times) && Objects.equals(getDuration(), thatItem.getDuration());
   }
   
   @Override
   public int hashCode() {
      return Objects.hash(triggerEntryExpression, getTriggers(), getHomeState(), times, getDuration());
   }
   
   public void addTime(Schedule time) {
      times.add(time);
   }
   
   /**
    * Appends without removing duplicates, so calling it twice with the same list doubles the
    * entries; a null argument throws NullPointerException.
    */
   public void addTimes(List<Schedule> times) {
      this.times.addAll(times);
   }
   
   public void addTriggers(List<DeviceItem> triggers) {
      this.triggers.addAll(triggers);
   }
   
   public TimedAction getDuration() {
      return duration;
   }
   
   public ConditionGroup getTriggerEntryExpression() {
      return triggerEntryExpression;
   }
   
   public StateValue getHomeState() {
      return homeState;
   }
   
   @Override
   public String toString() {
      return "AutomationEntryRule{" +
             "triggerEntryExpression=" + triggerEntryExpression +
             ", triggers=" + triggers +
             ", homeState=" + homeState +
             ", times=" + times +
             ", duration=" + duration +
             '}';
   }
   
   public List<Schedule> getTimes() {
      return times;
   }
   
   public List<DeviceItem> getTriggers() {
      return triggers;
   }
   
   /**
    * Resets to the away default, then walks the conditions in order; each rule with a non-null
    * home state overwrites the previous one, so the last wins. For conditions A(home), B(none),
    * C(away) the result is C's value. With no condition group, or none that supplies a value, the
    * default stays.
    */
   public void refreshHomeState() {
      
      homeState = new StateValue("home_state_away");
      
      // check state again
      if (this.triggerEntryExpression != null && this.triggerEntryExpression.getConditions() != null)
         for (ConditionNode conditionNode : this.triggerEntryExpression.getConditions())
            if (conditionNode.getRule() != null && conditionNode.getRule().getHomeState() != null) {
               setHomeState(conditionNode.getRule().getHomeState());
            }
      
   }
   
   /**
    * Assigns a fresh list instead of clearing the old one, so a list fetched earlier through
    * getTimes keeps its old entries and stops tracking this rule. The rules' schedules are then
    * concatenated in condition order: rules with 2 and 1 schedules give 3 entries.
    */
   public void refreshTimes() {
      times = new ArrayList<>();
      
      if (this.triggerEntryExpression != null && this.triggerEntryExpression.getConditions() != null)
         for (ConditionNode conditionNode : this.triggerEntryExpression.getConditions())
            if (conditionNode.getRule() != null && conditionNode.getRule().getTimes() != null) {
               addTimes(conditionNode.getRule().getTimes());
            }
   }
   
   /**
    * Same rebuild as refreshTimes: a new list, then every rule's trigger list appended in
    * condition order. A missing condition group leaves it empty.
    */
   public void refreshTriggers() {
      triggers = new ArrayList<>();
      
      if (this.triggerEntryExpression != null && this.triggerEntryExpression.getConditions() != null)
         for (ConditionNode conditionNode : this.triggerEntryExpression.getConditions())
            if (conditionNode.getRule() != null && conditionNode.getRule().getTriggers() != null) {
               addTriggers(conditionNode.getRule().getTriggers());
            }
      
   }
   
   public void setDuration(TimedAction duration) {
      this.duration = duration;
   }
}
