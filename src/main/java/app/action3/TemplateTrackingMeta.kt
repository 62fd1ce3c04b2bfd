package app.action3

/**
 * Container for metadata attached to a push received via templates framework
 * @property templateName String name of the template
 * @property cardId Int id of the card
 * @property widgetId Int id of the widget
 */
class TemplateTrackingMeta(val templateName: String, val cardId: Int, val widgetId: Int) {

    /**
     * Written by hand because this is not a data class; it lists all three fields.
     */
    override fun toString(): String {
        return "TemplateTrackingMeta(templateName='$templateName', cardId=$cardId, widgetId=$widgetId)"
    }
}
