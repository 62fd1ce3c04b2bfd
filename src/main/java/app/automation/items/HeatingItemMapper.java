/*
 * Builds and updates the message section of an automation rule editor. The section is a
 * NamedToggle holding a name and an enabled flag, and MessageItemBuilder renders it. buildItems
 * always emits a header and one item, using a default-named toggle when the branch has none.
 * updateItem writes the name and flag back into the branch.
 */
package app.automation.items;

import android.content.Context;

import app.automation2.MessageItemBuilder;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;
import app.items.HeaderItem;
import app.items.ListItem;
import app.resources.ResourceIds2;
import remotecontrol.settings.NamedToggle;

import java.util.ArrayList;
import java.util.List;

public class HeatingItemMapper extends BaseItemMapper<NamedToggle, HeatingItemMapper.HeatingParams> {

    private final Context context;
    private final MessageItemBuilder heatingMapper;

    HeatingItemMapper(MessageItemBuilder heatingMapper, Context context) {
        this.heatingMapper = heatingMapper;
        this.context = context;
    }

    public List<ListItem> buildItems(AutomationRule2 data, boolean secondary) {
        List<ListItem> result = new ArrayList<>();
        AutomationBaseRule base = secondary
                ? data.getBaseRule()
                : data.getEntryRule();
        // The default toggle is not stored on the rule, so the branch keeps no message until
        // updateItem runs.
        NamedToggle toggle;
        if (base.getMessage() != null) {
            toggle = base.getMessage();
        } else {
            toggle = new NamedToggle();
            toggle.setName(context.getString(ResourceIds2.default_message_name));
        }
        String text = context.getString(ResourceIds2.message_section_title);
        // The localized section title serves as both the header key and the header text.
        result.add(new HeaderItem(text, text));
        result.add(createItem(toggle));
        return result;
    }

    app.remote.scene.DeviceListItem createItem(NamedToggle toggle) {
        return heatingMapper.build(toggle);
    }

    /**
     * Reuses the branch's toggle when it has one, changing it in place, and otherwise creates a
     * new one; either way it is set back on the branch. For example, name Alert with enabled false
     * stores a toggle named Alert whose flag is false.
     */
    public app.remote.scene.DeviceListItem updateItem(HeatingParams params) {
        final boolean isSecondary = params.isSecondary();
        AutomationRule2 data = params.getSource();
        String text = params.getName();
        boolean enabled = params.isEnabled();
        AutomationBaseRule base = isSecondary
                ? data.getBaseRule()
                : data.getEntryRule();
        NamedToggle toggle = base.getMessage() != null
                ? base.getMessage()
                : new NamedToggle();
        toggle.setName(text);
        toggle.setFlag(enabled);
        base.setMessage(toggle);
        return createItem(toggle);
    }

    /**
     * Adds the message name to the common params.
     */
    public static class HeatingParams extends BaseItemMapper.ItemParams {

        private final String name;

        public HeatingParams(boolean enabled,
                             boolean secondary,
                             String key,
                             AutomationRule2 source,
                             String name) {
            super(enabled, secondary, key, source);
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
