/*
 * Maps a drawable name to its resource id through the context's resources, searching one fixed
 * package; Android returns 0 for an unknown name.
 */
package app.automation2;

import android.content.Context;

public class DrawableResolver {
    private Context context;

    public DrawableResolver(Context context) {
        this.context = context;
    }

    public int resolveDrawableId(String drawableName) {
        return this.context.getResources().getIdentifier(drawableName, "drawable", "de.meldalio.smarthomeb2c");
    }
}
