/*
 * Empty final class with no fields, methods or behavior.
 */
package app.scenes;

public final class SceneStub
{
}
