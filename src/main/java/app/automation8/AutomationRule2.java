/*
 * The top-level automation record: a name, description, visibility flag, enabled flag and IF/ELSE
 * kind, plus one entry rule for when it fires and one base rule for what it does. The constructor
 * always creates empty sub-rules and sets the kind to IF. The enabled flag keeps the boolean
 * default. equals and hashCode pass through to the sub-rules' own equals and hashCode.
 */
package app.automation8;

import java.util.Objects;

public class AutomationRule2 {

   /**
    * Only two kinds exist; the constructor always picks IF, and only setKind changes it.
    */
   public enum RuleType {IF, ELSE}


   private String          name;
   private String          description;
   private boolean         visible;
   private RuleType        kind;
   private boolean         enabled;
   
   private AutomationEntryRule entryRule;
   private AutomationBaseRule  baseRule;
   
   /**
    * Name and visibility are set only here, since no setters exist for them; enabled stays false,
    * so a new rule is disabled until setEnabled(true).
    */
   public AutomationRule2(String name, String description, boolean visible) {
      this.name = name;
      this.description = description;
      this.visible = visible;
      this.kind = RuleType.IF;
      
      this.entryRule = new AutomationEntryRule();
      this.baseRule = new AutomationBaseRule();
   }
   
   public AutomationEntryRule getEntryRule() {
      return entryRule;
   }
   
   public AutomationBaseRule getBaseRule() {
      return baseRule;
   }
   
   public String getName() {
      return name;
   }
   
   public String getDescription() {
      return description;
   }
   
   public RuleType getKind() {
      return kind;
   }
   
   @Override
   public boolean equals(Object o) {
      if (this == o)
         return true;
      if (!(o instanceof AutomationRule2))
         return false;
      AutomationRule2 thatItem = (AutomationRule2) o;
      // Two rules are equal only when all seven fields match, including deep equality of both
      // sub-rules.
      return isVisible() == thatItem.isVisible() &&
             isEnabled() == thatItem.isEnabled() &&
             Objects.equals(getName(), thatItem.getName()) &&
             Objects.equals(getDescription(), thatItem.getDescription()) &&
             getKind() == thatItem.getKind() &&
             Objects.equals(getEntryRule(), thatItem.getEntryRule()) &&
             Objects.equals(getBaseRule(), thatItem.getBaseRule());
   }
   
   public boolean isEnabled() {
      return enabled;
   }

   public boolean isVisible() {
      return visible;
   }
   
   public void setEntryRule(AutomationEntryRule entryRule) {
      this.entryRule = entryRule;
   }
   
   @Override
   public int hashCode() {
      return Objects.hash(getName(), getDescription(), isVisible(), getKind(), isEnabled(), getEntryRule(), getBaseRule
            ());
   }
   
   public void setBaseRule(AutomationBaseRule baseRule) {
      this.baseRule = baseRule;
   }
   
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
   
   public void setDescription(String description) {
      this.description = description;
   }
   
   public void setKind(RuleType kind) {
      this.kind = kind;
   }
   

}
