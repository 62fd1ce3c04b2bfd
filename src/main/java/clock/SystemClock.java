/*
 * Exposes the system wall-clock time in milliseconds through BaseApi, using one lazily created
 * shared instance.
 */
package clock;

public class SystemClock implements BaseApi {
	private static SystemClock instance = null;
	
	private SystemClock() {}
	
	public static SystemClock getInstance() {
		if( instance == null )
			instance = new SystemClock();
		
		return instance;
	}
	
	@Override
	public long currentTimeMillis() {
		return System.currentTimeMillis();
	}
}
