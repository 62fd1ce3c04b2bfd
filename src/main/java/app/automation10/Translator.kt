/*
 * Resolves a resource key plus format arguments to text, and DeviceBase.translate delegates to it.
 */
package app.automation10

interface Translator { fun translate(res: String, vararg formatArgs: String): String }
