/*
 * Holds the action side of an automation: lists of device models and endpoint configs to act on,
 * plus an optional delay, message toggle, heating profile and a last-execution timestamp. The two
 * lists start empty and grow through the add methods, or the setters replace them whole. The
 * getters hand out the live lists, so a caller that edits a returned list edits this rule. equals
 * and hashCode use all six fields, so changing any of them, including a list's contents, changes
 * the rule's hash.
 */
package app.automation8;

import app.heating.data.HeatingProfile2;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import remotecontrol.settings.EndpointConfig;
import remotecontrol.settings.NamedToggle;
import remotecontrol.settings.TimedAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AutomationBaseRule {
               
   /**
    * Starts as an empty list so addActor works before any setter runs; after setActors(null),
    * addActor, equals and hashCode would throw NullPointerException.
    */
   private List<DeviceModel> actors = new ArrayList<>();
   private List<EndpointConfig> scenes = new ArrayList<>();
   

   /**
    * Stored exactly as given, with no unit enforced here; because it takes part in equals and
    * hashCode, updating it makes the rule unequal to a copy taken before the update.
    */
   private long lastExecutionTime;
   
   
   private TimedAction delay;

   private NamedToggle message;
   private HeatingProfile2 heatingProfile;
   
   
   public void addActor(DeviceModel actor) {
      actors.add(actor);
   }
   
   
   public void addScene(EndpointConfig scene) {
      scenes.add(scene);
   }

   /**
    * Returns the stored list itself, not a copy, so additions through it show up in equals,
    * hashCode and toString.
    */
   public List<DeviceModel> getActors() {
      return actors;
   }
   
   public List<EndpointConfig> getScenes() {
      return scenes;
   }
   
   public TimedAction getDelay() {
      return delay;
   }
   
   @Override
   public boolean equals(Object o) {
      if (this == o)
         return true;
      if (!(o instanceof AutomationBaseRule))
         return false;
      AutomationBaseRule thatItem = (AutomationBaseRule) o;
      // The lists are compared with List.equals, which is order-sensitive: actors [a, b] and [b,
      // a] make two rules unequal.
      return lastExecutionTime == thatItem.lastExecutionTime
            && Objects.equals(getDelay(), thatItem.getDelay()) && actors.equals(thatItem.actors) && scenes.equals(
            thatItem.scenes) && Objects.equals(heatingProfile, thatItem.heatingProfile)
            && Objects.equals(
            getMessage(), thatItem.getMessage());
   }
   
   public HeatingProfile2 getHeatingProfile() {
      return heatingProfile;
   }
   
   public long getLastExecutionTime() {
      return lastExecutionTime;
   }
   
   public NamedToggle getMessage() {
      return message;
   }
   
   @Override
   public int hashCode() {
      // Hashes the same fields that equals compares, which keeps equal rules at equal hash codes.
      return Objects.hash(getDelay(), actors, scenes, getMessage(), lastExecutionTime, heatingProfile);
   }
   
   public void setActors(List<DeviceModel> actors) {
      this.actors = actors;
   }
   
   public void setDelay(TimedAction delay) {
      this.delay = delay;
   }
   
   public void setHeatingProfile(HeatingProfile2 heatingProfile) {
      this.heatingProfile = heatingProfile;
   }
   
   public void setLastExecutionTime(long lastExecutionTime) {
      this.lastExecutionTime = lastExecutionTime;
   }
   
   public void setMessage(NamedToggle message) {
      this.message = message;
   }
   
   public void setScenes(List<EndpointConfig> scenes) {
      this.scenes = scenes;
   }
   
   @Override
   public String toString() {
      return "AutomationBaseRule{" +
             "delay=" + delay +
             ", actors=" + actors +
             ", scenes=" + scenes +
             ", message=" + message +
             ", lastExecutionTime=" + lastExecutionTime +
             ", heatingProfile=" + heatingProfile +
             '}';
   }
}
