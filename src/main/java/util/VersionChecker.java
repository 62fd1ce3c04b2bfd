package util;

/** Compares dotted version numbers such as 5.2.109. */
public final class VersionChecker {

    private VersionChecker() {
    }

    /**
     * True when version is at least minimumVersion, comparing the numeric parts one by one (a
     * missing part counts as 0). A null or non-numeric version does not match.
     */
    public static boolean matches(String minimumVersion, String version) {
        if (minimumVersion == null || version == null) {
            return false;
        }
        String[] minimum = minimumVersion.trim().split("\\.");
        String[] actual = version.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(minimum.length, actual.length); i++) {
                int m = i < minimum.length ? Integer.parseInt(minimum[i]) : 0;
                int a = i < actual.length ? Integer.parseInt(actual[i]) : 0;
                if (a != m) {
                    return a > m;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
}
