/*
 * Builds and updates the heating-profile section of an automation rule editor. buildItems shows
 * the branch's chosen profile; when there is none, it falls back to the first known profile and
 * shows it collapsed. updateItem writes the user's choice back into the selected branch.
 * HeatingProfileMapper renders the items, and HeatingProfileManager supplies the available
 * profiles.
 */
package app.automation.items;

import android.content.Context;

import app.automation2.HeatingProfileMapper;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;
import app.heating.HeatingProfileManager;
import app.heating.data.HeatingProfile2;
import app.items.HeaderItem;
import app.items.ListItem;
import app.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class AutomationProfileItemMapper extends BaseItemMapper<HeatingProfile2, AutomationProfileItemMapper.AutomationProfileParams> {

    private final Context context;
    private final HeatingProfileMapper itemMapper;
    private final HeatingProfileManager profileRepository;

    public AutomationProfileItemMapper(Context context,
                                       HeatingProfileMapper itemMapper,
                                       HeatingProfileManager repository) {
        this.context = context;
        this.itemMapper = itemMapper;
        this.profileRepository = repository;
    }

    /**
     * No section is emitted when the branch has no profile and the repository has none; otherwise
     * the result is one header followed by one item.
     */
    public List<ListItem> buildItems(AutomationRule2 data, boolean secondary) {
        List<ListItem> result = new ArrayList<>();
        boolean defaultProfile = false;

        AutomationBaseRule rule = secondary ? data.getBaseRule() : data.getEntryRule();
        HeatingProfile2 profile = null;
        if (rule.getHeatingProfile() != null) {
            profile = rule.getHeatingProfile();
        } else if (!profileRepository.getHeatingProfiles().isEmpty()) {
            profile = profileRepository.getHeatingProfiles().get(0);
            defaultProfile = true;
        }

        if (profile != null) {
            String title = context.getString(ResourceIds2.heating_profile_section_title);
            result.add(new HeaderItem("automation_heating_profile_id", title));
            app.remote.scene.DeviceListItem created = createItem(profile);
            created.setExpanded(!defaultProfile);
            result.add(created);
        }
        return result;
    }

    app.remote.scene.DeviceListItem createItem(HeatingProfile2 profile) {
        return itemMapper.mapHeatingProfile(profile);
    }

    /**
     * Picks the repository profile whose id equals the params key; if several match, the last one
     * wins. With no match, the branch's current profile is kept.
     */
    public app.remote.scene.DeviceListItem updateItem(AutomationProfileParams params) {
        final boolean isSecondary = params.isSecondary();
        AutomationRule2 data = params.getSource();
        AutomationBaseRule rule = isSecondary
                ? data.getBaseRule()
                : data.getEntryRule();
        HeatingProfile2 current = rule.getHeatingProfile();
        List<HeatingProfile2> profiles = profileRepository.getHeatingProfiles();
        for (HeatingProfile2 item : profiles) {
            if (params.getKey().equals(item.getId())) {
                current = item;
            }
        }

        // The final fallback with get(0) requires the repository to hold at least one profile.
        if (current == null) {
            current = profileRepository.getHeatingProfiles().get(0);
        }

        // Disabling clears the branch's profile, but the returned item still shows the resolved
        // profile, collapsed. For example, a key matching profile B with enabled false sets the
        // rule's profile to null and returns an item for B with expanded false.
        rule.setHeatingProfile(params.isEnabled() ? current : null);

        app.remote.scene.DeviceListItem created = createItem(current);
        created.setExpanded(params.isEnabled());
        return created;
    }

    public static class AutomationProfileParams extends ItemParams {

        public AutomationProfileParams(boolean enabled,
                                       boolean secondary,
                                       String key,
                                       AutomationRule2 source) {
            super(enabled, secondary, key, source);
        }
    }
}
