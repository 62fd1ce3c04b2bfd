/*
 * Named condition that points at an AutomationRule2 and carries an Operator. All three fields stay
 * null until their setters are called.
 */
package automation.rules;

import java.util.Objects;

public class ConditionNode {
    private String name;
    private AutomationRule2 rule;
    private Operator operator;

    public String getName() {
        return name;
    }

    public AutomationRule2 getRule() {
        return rule;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setName(String n) {
        name = n;
    }

    public void setRule(AutomationRule2 r) {
        rule = r;
    }

    public void setOperator(Operator oper) {
        operator = oper;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;

        if (this == o) {
            result = true;
        } else if (!(o instanceof ConditionNode)) {
            result = false;
        } else {
            ConditionNode t = (ConditionNode)o;

            // Checks name first, then operator by reference, then the rule. The rule check uses
            // AutomationRule2.equals, so it compares the rules' contents rather than their
            // identity.
            if (!Objects.equals(getName(), t.getName())) {
                result = false;
            } else if (getOperator() != t.getOperator()) {
                result = false;
            } else if (!Objects.equals(getRule(), t.getRule())) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[] { getName(), getOperator(), getRule() });
    }
}
