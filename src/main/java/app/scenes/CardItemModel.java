/*
 * Checkable list entry carrying an icon id and label, always typed as a dashboard scene item.
 */
package app.scenes;

import app.alarm.header.CheckableModel;
import app.dashboard.DashboardItem;

public class CardItemModel extends CheckableModel
{

  public int iconId;

  public String label;

  @Override
  public DashboardItem.ItemType getType()
  {
    return DashboardItem.ItemType.SCENE;
  }

}
