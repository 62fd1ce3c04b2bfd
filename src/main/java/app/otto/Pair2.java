/*
 * Holds two untyped values in final fields that the constructor sets once.
 */
package app.otto;

public class Pair2 {
  public final Object first;
  public final Object second;

  public Pair2(Object first, Object second) {
    this.first = first;
    this.second = second;
  }
}
