/*
 * Marks the card UI handler as a source of module info.
 */
package app.cardui

import core.model.ModuleInfoProvider

interface CardUiModuleHandler : ModuleInfoProvider
