/*
 * Maps PersistentSmallWidgetData to the small_widget_data table: slot is stored as widget_id,
 * label as situation_id and icon name as widget_type. Reading looks columns up by name, so column
 * order does not matter. The _id read back is never written.
 */
package app.database.device;

import android.content.ContentValues;
import android.database.Cursor;

import de.meldalio.smarthomeb2c.commons.domain.db.model.PersistentSmallWidgetData;

import java.util.List;

public class SmallWidgetDataMapper implements EntityMapper<PersistentSmallWidgetData> {

    @Override
    public PersistentSmallWidgetData read(Cursor c) {
        PersistentSmallWidgetData widgetData = new PersistentSmallWidgetData();
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks a column, for
        // example when a query selects only some columns.
        widgetData.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
        widgetData.setSlot(c.getInt(c.getColumnIndexOrThrow("widget_id")));
        widgetData.setLabel(c.getString(c.getColumnIndexOrThrow("situation_id")));
        widgetData.setIconName(c.getString(c.getColumnIndexOrThrow("widget_type")));

        return widgetData;
    }

    @Override
    public ContentValues toContentValues(PersistentSmallWidgetData persistentEntity) {
        ContentValues values = new ContentValues();
        values.put("widget_id", persistentEntity.getSlot());
        values.put("situation_id", persistentEntity.getLabel());
        values.put("widget_type", persistentEntity.getIconName());

        return values;
    }

    @Override
    public ContentValues toContentValuesWithFilter(PersistentSmallWidgetData persistentEntity, List<String> columnNames) {
        ContentValues values = new ContentValues();
        // Because contains is used, the order of the list and any duplicate entries make no
        // difference. Names other than these three are ignored, which gives empty ContentValues if
        // none match.
        if (columnNames.contains("widget_id")) values.put("widget_id", persistentEntity.getSlot());
        if (columnNames.contains("situation_id")) values.put("situation_id", persistentEntity.getLabel());
        if (columnNames.contains("widget_type")) values.put("widget_type", persistentEntity.getIconName());

        return values;
    }

    @Override
    public String getTableName() {
        return "small_widget_data";
    }
}
