/*
 * Mutable bean describing a scene for a widget: its name, its ID, an icon reference, and favorite
 * and visible flags. It has no equals or hashCode override, so instances compare by identity. Both
 * flags are false until they are set.
 */
package de.meldalio.smarthome.android.data.scenes;

public class WidgetScene {
  private String sceneName;
  private String sceneId;
  private String sceneIcon;
  private boolean favorite;
  private boolean visible;

  public String getSceneIcon() {
    return sceneIcon;
  }

  public String getSceneId() {
    return sceneId;
  }

  public String getSceneName() {
    return sceneName;
  }

  public boolean isFavorite() {
    return favorite;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setFavorite(boolean favorite) {
    this.favorite = favorite;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setSceneIcon(String sceneIcon) {
    this.sceneIcon = sceneIcon;
  }

  public void setSceneId(String sceneId) {
    this.sceneId = sceneId;
  }

  public void setSceneName(String sceneName) {
    this.sceneName = sceneName;
  }
}
