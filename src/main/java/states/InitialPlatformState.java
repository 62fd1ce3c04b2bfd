/*
 * Stage for state "0", the first, spanning 0 to 9 percent of the progress bar.
 */
package states;

import app.resources.StringIds;

/** Platform start stage 0. */
public class InitialPlatformState extends PlatformState {
    public InitialPlatformState() {
        super("0", StringIds.platform_state_initial_title, StringIds.platform_state_initial_description, 0, 9);
    }
}
