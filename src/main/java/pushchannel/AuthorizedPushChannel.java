package pushchannel;

/**
 * The push registration channel that runs over the gateway's authorized connection.
 */
public interface AuthorizedPushChannel {
}
