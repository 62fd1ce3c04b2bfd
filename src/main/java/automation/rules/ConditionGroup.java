/*
 * Group of ConditionNode entries joined by a single Operator, defaulting to OR. Equality covers
 * the list in order together with the operator.
 */
package automation.rules;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConditionGroup {
    private List<ConditionNode> conditions;
    private Operator operator;

    public ConditionGroup() {
        conditions = new ArrayList<ConditionNode>();
        // A new group is OR over an empty list until setOperator or addCondition is called.
        operator = Operator.OR;
    }

    public List<ConditionNode> getConditions() {
        return conditions;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator oper) {
        operator = oper;
    }

    /**
     * Replaces the list reference, so later addCondition calls write into the caller's list.
     */
    public void setConditions(List<ConditionNode> list) {
        conditions = list;
    }

    public void addCondition(ConditionNode condition) {
        conditions.add(condition);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;

        if (this == o) {
            result = true;
        } else if (!(o instanceof ConditionGroup)) {
            result = false;
        } else {
            ConditionGroup t = (ConditionGroup)o;

            if (!Objects.equals(getConditions(), t.getConditions())) {
                result = false;
            } else if (getOperator() != t.getOperator()) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[] { getConditions(), getOperator() });
    }
}
