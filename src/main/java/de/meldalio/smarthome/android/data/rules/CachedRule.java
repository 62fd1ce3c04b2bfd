/*
 * Holds a rule's ID, category, active flag and order index as a plain mutable bean. Equality and
 * hashing use only the ID and the category. Two entries that differ only in active state or
 * position therefore compare equal, and a HashSet would keep only one of them.
 */
package de.meldalio.smarthome.android.data.rules;

public class CachedRule {

  private String ruleId;
  private String ruleCategory;
  private boolean active;
  private int orderIndex;

  public int getOrderIndex() {
    return orderIndex;
  }

  public String getRuleCategory() {
    return ruleCategory;
  }

  public String getRuleId() {
    return ruleId;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  /**
   * Compares the two fields in a null-safe way, so two rules whose ID and category are both null
   * are equal. Classes must match exactly, so a subclass instance never equals a base instance.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final CachedRule that = (CachedRule) o;

    if (ruleId != null ? !ruleId.equals(that.ruleId) : that.ruleId != null)
      return false;
    return ruleCategory != null ? ruleCategory.equals(that.ruleCategory) : that.ruleCategory == null;
  }

  public void setOrderIndex(int orderIndex) {
    this.orderIndex = orderIndex;
  }

  public void setRuleCategory(String ruleCategory) {
    this.ruleCategory = ruleCategory;
  }

  public void setRuleId(String ruleId) {
    this.ruleId = ruleId;
  }

  @Override
  public int hashCode() {
    // Uses the standard multiplier-31 combination of the same two fields that equals checks,
    // counting a null field as 0.
    int result = ruleId != null ? ruleId.hashCode() : 0;
    result = 31 * result + (ruleCategory != null ? ruleCategory.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CachedRule{"
        + "ruleId='"
        + ruleId
        + '\''
        + ", ruleCategory='"
        + ruleCategory
        + '\''
        + ", active="
        + active
        + ", orderIndex="
        + orderIndex
        + '}';
  }
}
