package app.core;

/** Which part of a major.minor.patch version changed between two versions. */
public enum VersionChangeType {
    NO_CHANGE,
    PATCH_CHANGE,
    MINOR_CHANGE,
    MAJOR_CHANGE
}
