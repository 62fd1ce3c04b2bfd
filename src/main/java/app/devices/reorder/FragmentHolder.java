/*
 * Immutable pair that keeps a Fragment together with a TypedValue2 value; both are fixed at
 * construction, may be null, and are only read back through the two getters.
 */
package app.devices.reorder;

import androidx.fragment.app.Fragment;

import de.meldalio.smarthomeb2c.commons.util.TypedValue2;

/***
 * Holds a fragment instance together with its associated value.
 */
public class FragmentHolder {
    private final Fragment fragment;
    private final TypedValue2 utils;

    public FragmentHolder(Fragment frag, TypedValue2 arg) {
        this.fragment = frag;
        this.utils = arg;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public TypedValue2 getUtils() {
        return utils;
    }
}
