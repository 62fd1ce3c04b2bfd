/*
 * Lookup contract for flag keys: typed reads, a presence check and the set of names.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

import java.util.Set;

public interface FeatureFlags {

	boolean is(String flag);
	String getString(String flag);
	double getDouble(String flag);
	boolean has(String flag);
	Set<String> names();
}
