/*
 * Mutable description of one scale: key, type, label, decimal count and enabled flag, filled
 * through three constructors and setters. The key has no setter, so it is fixed once constructed.
 */
package app.chart.scale;

public class ScaleConfig {

  private String key;

  private String type;

  private String label;

  private int decimals;

  private boolean enabled;

  public ScaleConfig(String key) {
    // Type stays null, decimals 0 and enabled false until set.
    this.key = key;
  }

  public ScaleConfig(String type, String key) {
    this.type = type;
    this.key = key;
  }

  public ScaleConfig(int decimals, String type, String key, boolean enabled) {
    this.decimals = decimals;
    this.type = type;
    this.key = key;
    this.enabled = enabled;
  }

  public int getDecimals() {
    return decimals;
  }

  public String getKey() {
    return key;
  }

  public String getType() {
    return type;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public String getText() {
    // Returns the type, not the label.
    return type;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setDecimals(int decimals) {
    this.decimals = decimals;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setType(String type) {
    this.type = type;
  }
}
