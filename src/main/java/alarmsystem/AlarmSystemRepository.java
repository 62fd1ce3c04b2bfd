package alarmsystem;

/**
 * The alarm system's data as the app module hands it out.
 */
public interface AlarmSystemRepository {
}
