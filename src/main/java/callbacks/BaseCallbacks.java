package callbacks;

/** The common type of a screen's or player's callback interface. */
public interface BaseCallbacks {
}
