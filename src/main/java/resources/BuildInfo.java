package resources;

/** The app's strings (R.string) under the name that callers use. */
public final class BuildInfo extends de.meldalio.smarthomeb2c.R.string {
    /** The privacy page's address, which VersionProvider hands on (R.string.version is the Version screen's title). */
    public static final int version = de.meldalio.smarthomeb2c.R.string.privacy;
}
