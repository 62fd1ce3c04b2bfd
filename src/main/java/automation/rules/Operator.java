package automation.rules;

/**
 * Three ways of combining conditions, used by ConditionGroup and ConditionNode.
 */
public enum Operator {
    AND, OR, NOT;
}
