/*
 * Declares an empty final class with no members of its own.
 */
package speaker.player;

public final class SpeakerPlayerNamespace {
}
