/*
 * Maps ConfigurationValue entities to and from rows of the configuration_value table for
 * EntityDao. Reading uses fixed column positions, while writing uses column names and never writes
 * the id, so an insert leaves the id to the table. The type is stored as its enum ordinal, and the
 * pinned flag is stored under sync_flag.
 */
package app.database.device;

import android.content.ContentValues;
import android.database.Cursor;

import app.device.model.ConfigurationValue;

import java.util.List;

public class ConfigurationValueMapper implements EntityMapper<ConfigurationValue> {

    @Override
    public ConfigurationValue read(Cursor c) {
        ConfigurationValue config = new ConfigurationValue();
        // These positions assume the table's column order: 0 id, 1 name, 2 to 5 the four values, 6
        // type and 7 pinned. If the schema order changed, fields would be shuffled without any
        // error.
        config.setId(c.getLong(0));
        config.setValue(c.getString(2));
        config.setSecondValue(c.getString(3));
        config.setThirdValue(c.getString(4));
        config.setFourthValue(c.getString(5));
        config.setName(c.getString(1));
        // The stored int is the ordinal written by toContentValues, so reordering the ConfigType
        // constants changes what existing rows mean.
        config.setType(ConfigurationValue.ConfigType.valueOf(c.getInt(6)));
        // Only exactly 1 counts as pinned; the Boolean written below is stored by SQLite as 1 or
        // 0.
        config.setPinned(c.getInt(7) == 1);
        return config;
    }

    @Override
    public ContentValues toContentValues(ConfigurationValue config) {
        ContentValues values = new ContentValues();

        values.put("config_name", config.getName());
        values.put("value", config.getValue());
        values.put("value2", config.getSecondValue());
        values.put("value3", config.getThirdValue());
        values.put("value4", config.getFourthValue());
        values.put("type", config.getType().ordinal());
        values.put("sync_flag", config.isPinned());

        return values;
    }

    @Override
    public ContentValues toContentValuesWithFilter(ConfigurationValue persistentEntity, List<String> columnNames) {
        ContentValues values = new ContentValues();

        // Each requested name adds at most one entry. Unknown names are ignored, a duplicate name
        // just puts the same value again, and an empty list gives empty ContentValues.
        for (String param: columnNames){
            if(param.equals("config_name")) values.put("config_name", persistentEntity.getName());
            if(param.equals("value")) values.put("value", persistentEntity.getValue());
            if(param.equals("value2")) values.put("value2", persistentEntity.getSecondValue());
            if(param.equals("value3")) values.put("value3", persistentEntity.getThirdValue());
            if(param.equals("value4")) values.put("value4", persistentEntity.getFourthValue());
            if(param.equals("type")) values.put("type", persistentEntity.getType().ordinal());
            if(param.equals("sync_flag")) values.put("sync_flag", persistentEntity.isPinned());
        }

        return values;
    }

    @Override
    public String getTableName() {
        return "configuration_value";
    }
}
