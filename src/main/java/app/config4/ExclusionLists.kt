/*
 * Declares three internal, empty exclusion sets: two of classes, one of names.
 */
package app.config4

internal val unsupportedClasses = emptySet<Class<*>>()

internal val ignoredClasses = emptySet<Class<*>>()

internal val ignoredClassNames = emptySet<String>()
