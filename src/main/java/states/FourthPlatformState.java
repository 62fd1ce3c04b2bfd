/*
 * Stage for platform state "4", with the progress bar running from 70 to 89 percent.
 */
package states;

import app.resources.StringIds;

/** Platform start stage 4. */
public class FourthPlatformState extends PlatformState {
    public FourthPlatformState() {
        super("4", StringIds.platform_state_fourth_title, StringIds.platform_state_fourth_description, 70, 89);
    }
}
