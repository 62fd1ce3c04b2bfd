/*
 * Dagger factory that hands out a new empty Expression bean on each get or create, with
 * getInstance returning one shared factory through the holder class.
 */
package app.automation.expression;

import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

public final class ExpressionFactory implements Factory<Expression> {

  public static ExpressionFactory getInstance() {
    return ExpressionFactoryHolder.instance;
  }

  public static Expression create() {
    return new Expression();
  }

  @Override
  public Expression get() {
    return create();
  }

  private static final class ExpressionFactoryHolder {
    static final ExpressionFactory instance = new ExpressionFactory();
  }
}
