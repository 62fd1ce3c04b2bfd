package config;

/**
 * The stream settings an RTSPMessageGenerator is created with. The generator keeps none of them:
 * its request target and credentials are never set, so it has no members to read.
 */
public class StreamConfiguration {
}
