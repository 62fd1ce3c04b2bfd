/*
 * Immutable value holder for one named server entry (a server, a path, and secure and enabled
 * flags), set once through the constructor and compared by value.
 */
package app.automation.model;

import java.util.Objects;

public class Settings2
{
	private String	name;
	private String	server;
	private String	path;
	private boolean	secure;
	private boolean	enabled;

	/**
	 * The secure flag is the third argument, between server and path, so positional callers must
	 * not follow the field order.
	 */
	public Settings2(String name, String server, boolean secure, String path, boolean enabled)
	{
		this.name = name;
		this.server = server;
		this.path = path;
		this.secure = secure;
		this.enabled = enabled;
	}

	public String getName()
	{
		return this.name;
	}

	public String getPath()
	{
		return this.path;
	}

	public String getServer()
	{
		return this.server;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	public boolean isSecure()
	{
		return this.secure;
	}

	/**
	 * Two instances are equal when all five fields match, with null strings counted as equal;
	 * hashCode hashes the same five fields, so equal objects share a hash.
	 */
	@Override
	public boolean equals(Object o)
	{
		// If the object is compared with itself then return true
		if (o == this)
		{
			return true;
		}

		if (!(o instanceof Settings2))
		{
			return false;
		}

		Settings2 c = (Settings2) o;

		// Compare the data members and return accordingly
		return Objects.equals(this.name, c.name) &&
			   Objects.equals(this.server, c.server) &&
			   Objects.equals(this.path, c.path) &&
			   this.secure == c.secure &&
			   this.enabled == c.enabled;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.name, this.server, this.path, this.secure, this.enabled);
	}
}
