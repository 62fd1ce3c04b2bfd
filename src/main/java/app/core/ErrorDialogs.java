/*
 * compare runs parts on both strings and checks major, then minor, then patch, returning at the
 * first index that differs.
 */
package app.core;

/**
 * Compares two major.minor.patch versions and tells the most significant part that differs. A
 * missing or non-numeric part counts as 0.
 */
public class ErrorDialogs {

    public VersionChangeType compare(String newVersion, String oldVersion) {
        int[] next = parts(newVersion);
        int[] previous = parts(oldVersion);
        // compare("2.0.0", "1.9.9") returns MAJOR_CHANGE here without looking at minor or patch.
        if (next[0] != previous[0]) {
            return VersionChangeType.MAJOR_CHANGE;
        }
        if (next[1] != previous[1]) {
            return VersionChangeType.MINOR_CHANGE;
        }
        if (next[2] != previous[2]) {
            return VersionChangeType.PATCH_CHANGE;
        }
        return VersionChangeType.NO_CHANGE;
    }

    private static int[] parts(String version) {
        int[] result = new int[3];
        String[] split = version == null ? new String[0] : version.trim().split("\\.");
        for (int i = 0; i < result.length && i < split.length; i++) {
            try {
                result[i] = Integer.parseInt(split[i].trim());
            } catch (NumberFormatException e) {
                result[i] = 0;
            }
        }
        return result;
    }
}
