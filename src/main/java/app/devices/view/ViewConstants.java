/*
 * Declares a final class with no fields or methods of its own.
 */
package app.devices.view;

public final class ViewConstants {}
