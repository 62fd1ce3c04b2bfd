/*
 * Holds one alarm snapshot: the armed flag, a title, a label, and the inner and outer zone scene
 * lists. It is built only through the nested builder, because the constructor is private. The
 * state has no setters, and title has no getter. The getters return the stored list references
 * without copying them.
 */
package app.alarm5;

import app.home.model.Scene;

import java.io.Serializable;
import java.util.List;

public class AlarmState implements Serializable {

  private boolean armed;

  private String title;

  private List<Scene> innerZones;

  private List<Scene> outerZones;

  private String label;

  public List<Scene> getInnerZones() {
    return innerZones;
  }

  public String getLabel() {
    return label;
  }

  public List<Scene> getOuterZones() {
    return outerZones;
  }

  public boolean isArmed() {
    return armed;
  }

  /**
   * Copies each builder field as it is; a field that was never set stays null, or false for armed.
   */
  private AlarmState(AlarmState.AlarmStateBuilder alarmStateBuilder) {
    this.innerZones = alarmStateBuilder.innerZones;
    this.outerZones = alarmStateBuilder.outerZones;
    this.title = alarmStateBuilder.title;
    this.armed = alarmStateBuilder.armed;
    this.label = alarmStateBuilder.label;
  }

  /**
   * Every setter returns the builder, so calls can chain. Each build call reads the builder's
   * current values, and results built from the same builder share its list references.
   */
  public static final class AlarmStateBuilder {

    private List<Scene> innerZones;
    private List<Scene> outerZones;
    private String title;
    private boolean armed;
    private String label;

    public AlarmStateBuilder() {
    }

    public AlarmStateBuilder setInnerZones(List<Scene> innerZones) {
      this.innerZones = innerZones;
      return this;
    }

    public AlarmStateBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public AlarmStateBuilder setArmed(boolean armed) {
      this.armed = armed;
      return this;
    }

    public AlarmStateBuilder setLabel(String label) {
      this.label = label;
      return this;
    }

    public AlarmStateBuilder setOuterZones(List<Scene> outerZones) {
      this.outerZones = outerZones;
      return this;
    }

    public AlarmState build() {
      return new AlarmState(this);
    }
  }
}
