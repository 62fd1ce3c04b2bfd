/*
 * Pairs a text with a number in public final fields, set once by the constructor.
 */
package app.text;

public final class StringIntPair implements PresenterContract
{
   public final String text;
   public final int    number;

   public StringIntPair (String text, int number)
   {
      this.text = text;
      this.number = number;
   }
}
