/*
 * Identifies a scheduled task by pairing a timeout type with any key object, and compares by value
 * so two keys built from equal parts find the same entry in hash-based lookups.
 */
package com.corundumstudio.socketio.scheduler;

public class SchedulerKey {

    public enum Type {
        PING_TIMEOUT, ACK_TIMEOUT, UPGRADE_TIMEOUT
    }

    private final Type type;
    private final Object key;

    public SchedulerKey(Type type, Object key) {
        this.type = type;
        this.key = key;
    }

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SchedulerKey other = (SchedulerKey) obj;
		// A null key matches only another null key, so keys with no object still differ by type
		// alone.
		if (key == null) {
			if (other.key != null)
				return false;
		} else if (!key.equals(other.key))
			return false;
		return type == other.type;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}
}
