/*
 * Event carrying a single flag that tells whether a local drag is in progress.
 */
package de.meldalio.smarthome.android.event;

public class NotifyLocalDragEvent {

  private boolean dragging;

  public boolean isDragging() {
    return dragging;
  }

  public void setDragging(boolean dragging) {
    this.dragging = dragging;
  }
}
