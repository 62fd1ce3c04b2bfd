/*
 * Stage "3" of the platform start: passes PlatformState its id, its title and description strings,
 * and 50 and 69.
 */
package states;

import app.resources.StringIds;

/** Platform start stage 3. */
public class ThirdPlatformState extends PlatformState {
    public ThirdPlatformState() {
        super("3", StringIds.platform_state_third_title, StringIds.platform_state_third_description, 50, 69);
    }
}
