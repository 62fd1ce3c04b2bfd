package app.automation9;

import automation.rules.Operator;

import de.meldalio.smarthomeb2c.networking.client.beans.BooleanExpression;

/**
 * The BooleanOperatorMapper class is responsible for mapping between local and remote
 * representations of boolean operators.
 */
public class BooleanOperatorMapper {
  /**
   * Maps by ordinal, so both enums must declare matching constants in the same order; a local
   * ordinal past the remote range throws ArrayIndexOutOfBoundsException.
   */
  public BooleanExpression.BooleanOperatorEnum toRemoteOperator(Operator operator) {
    return BooleanExpression.BooleanOperatorEnum.values()[operator.ordinal()];
  }
  public Operator toLocalOperator(BooleanExpression.BooleanOperatorEnum boeOperator) {
    return  Operator.values()[boeOperator.ordinal()];
  }
}
