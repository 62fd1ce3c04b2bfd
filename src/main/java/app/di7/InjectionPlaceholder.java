/*
 * Empty class with no fields or methods, holding no state.
 */
package app.di7;

public class InjectionPlaceholder {}
