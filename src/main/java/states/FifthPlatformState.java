/*
 * Stage for platform state "5", filling the progress bar from 90 to 99 percent.
 */
package states;

import app.resources.StringIds;

/** Platform start stage 5. */
public class FifthPlatformState extends PlatformState {
    public FifthPlatformState() {
        super("5", StringIds.platform_state_fifth_title, StringIds.platform_state_fifth_description, 90, 99);
    }
}
