/*
 * Immutable pairing of a name with an int value: both fields are set once in the constructor and
 * only read afterwards, and the name is stored as passed, null included.
 */
package model;

/**
 *
 * Ein Schlüssel-Wert-Objekt.
 *
 */
public class NameValue {

  //===========================================================================
  // Basis-Felder
  //===========================================================================

  private final String name;

  private final int value;

  //===========================================================================
  // Standard-Methoden
  //===========================================================================

  public NameValue(String name, int value) {
    this.name = name;
    this.value = value;
  }

  //===========================================================================
  // Funktionelle Methoden
  //===========================================================================


  public String getName() {
    return name;
  }

  public int getValue() {
    return value;
  }
}
