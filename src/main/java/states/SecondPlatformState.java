/*
 * Stage "2" of the platform start: passes PlatformState its id, its title and description strings,
 * and 30 and 49.
 */
package states;

import app.resources.StringIds;

/** Platform start stage 2. */
public class SecondPlatformState extends PlatformState {
    public SecondPlatformState() {
        super("2", StringIds.platform_state_second_title, StringIds.platform_state_second_description, 30, 49);
    }
}
