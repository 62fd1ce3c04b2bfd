/*
 * Holds an active flag, false by default, and an identifier string, null until set, both read and
 * written through plain accessors.
 */
package de.meldalio.networking.beans;

@SuppressWarnings("unused")
public class ErgoProperties {

  private boolean active;
  private String ergoId;

  public String getErgoId() {
    return ergoId;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setErgoId(String ergoId) {
    this.ergoId = ergoId;
  }
  
}
