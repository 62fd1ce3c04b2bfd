/*
 * Stage for platform state "1", with the progress bar running from 10 to 29 percent.
 */
package states;

import app.resources.StringIds;

/** Platform start stage 1. */
public class FirstPlatformState extends PlatformState {
    public FirstPlatformState() {
        super("1", StringIds.platform_state_first_title, StringIds.platform_state_first_description, 10, 29);
    }
}
