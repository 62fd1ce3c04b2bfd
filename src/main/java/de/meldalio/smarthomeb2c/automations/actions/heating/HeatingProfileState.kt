package de.meldalio.smarthomeb2c.automations.actions.heating

import app.heating.data.HeatingProfile2

/**
 * Describes what the heating profile view model asks its fragment to do: redraw the profile list
 * with a highlighted id, or hand a chosen id to the listener. Both subclasses compare by value
 * through hand-written equals and hashCode, as data classes would.
 */
sealed class HeatingProfileState {

    class InitProfiles(
        val list: List<HeatingProfile2>,
        val initialProfileId: String?
    ) : HeatingProfileState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is InitProfiles) {
                return false
            }
            if (list != other.list) {
                return false
            }
            return initialProfileId == other.initialProfileId
        }

        override fun hashCode(): Int {
            // A null initialProfileId adds 0, so a list whose hash is 2 with no id hashes to 2 *
            // 31 = 62.
            return (list.hashCode() * 31) + (initialProfileId?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "InitProfiles(list=" + list + ", initialProfileId=" + initialProfileId + ")"
        }
    }

    class SaveProfile(val profileId: String) : HeatingProfileState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SaveProfile) {
                return false
            }
            return profileId == other.profileId
        }

        override fun hashCode(): Int {
            return profileId.hashCode()
        }

        override fun toString(): String {
            return "SaveProfile(profileId=" + profileId + ")"
        }
    }
}
