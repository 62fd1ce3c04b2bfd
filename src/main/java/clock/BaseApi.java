package clock;

/** A source of the current time. */
public interface BaseApi {

    long currentTimeMillis();
}
