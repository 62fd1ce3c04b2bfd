/*
 * Mutable list-row model for one device, filled through the setters or the six-argument
 * constructor. The ListItem overrides return different fields than their names suggest:
 * getSubtitle returns the room id and getName returns the uuid. The name and subtitle fields are
 * read through getName3 and getSubtitle2.
 */
package app.remote.scene;

import android.graphics.Bitmap;

import app.items.ListItem;
import app.items.ViewType;

public class DeviceListItem extends ListItem {
  private String uuid;
  private String name;
  private String roomId;
  private String type;
  private String label;
  private Bitmap icon;
  private int iconRes;
  private String subtitle;
  /**
   * Starts as a non-null object, so getDetail returns one unless setDetail is given null.
   */
  private LogicalGroupingInfo detail = new LogicalGroupingInfo();

  public DeviceListItem(String uuid, String name, String roomId, int iconRes, String label, String type) {
    super();
    this.uuid = uuid;
    this.name = name;
    this.roomId = roomId;
    this.iconRes = iconRes;
    this.label = label;
    this.type = type;
  }

  /**
   * Leaves every string null and iconRes at 0 until setters fill them in.
   */
  public DeviceListItem() {
  }

  @Override
  public String getSubtitle() {
    return roomId;
  }

  @Override
  public String getName() {
    return uuid;
  }

  @Override
  public ViewType getViewType() {
    return ViewType.DEVICE_VIEW_TYPE;
  }

  public Bitmap getIcon() {
    return icon;
  }

  public int getIconRes() {
    return iconRes;
  }

  public String getSubtitle2() {
    return subtitle;
  }

  public LogicalGroupingInfo getDetail() {
    return detail;
  }

  public String getName3() {
    return name;
  }

  /**
   * Upper-cases only the first character using the default locale, e.g. "on | 40 %" becomes "On |
   * 40 %"; a null or empty label returns "".
   */
  public String getDisplayLabel() {
    if (label != null && !label.isEmpty()) {
      return label.substring(0, 1).toUpperCase() + label.substring(1);
    }
    return "";
  }

  public String getLabel() {
    return label;
  }

  public String getType() {
    return type;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setIcon(Bitmap icon) {
    this.icon = icon;
  }

  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setDetail(LogicalGroupingInfo detail) {
    this.detail = detail;
  }
}
