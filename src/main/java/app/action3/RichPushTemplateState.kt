package app.action3

/**
 * State holder for the properties of the rich push templates framework.
 */
data class RichPushTemplateState(
    val hasCustomCollapsedTemplate: Boolean = false,
    val hasCustomExpandedTemplate: Boolean = false,
    val shouldReRenderBackupTemplate: Boolean = true
)
