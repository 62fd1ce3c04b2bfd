package de.meldalio.smarthome.android.event;

public final class BuildConfig {
}
