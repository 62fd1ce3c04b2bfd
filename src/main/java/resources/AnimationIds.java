package resources;

/** The app's anim resources (R.anim) under the name that callers use. */
public final class AnimationIds extends de.meldalio.smarthomeb2c.R.anim {
}
