/*
 * Builds a TemplateData tree from one template JSON object. parse2 reads the template type, its
 * containers and optional key-value pairs. Each container reads its style, widgets and actions,
 * and each widget reads a style shaped by its type plus its actions. Type strings are upper-cased
 * before matching enum constants, so their case in the JSON does not matter. Failures are handled
 * at two levels: a bad action is logged and dropped alone, while any other missing key, unknown
 * type or malformed entry throws up to parse2, which logs it and returns null for the whole
 * template.
 */
package app.cards2

import app.action.Action
import app.action.NavigationAction
import app.action.type.ActionType
import app.action.type.NavigationType
import app.action.type.TemplateType
import app.action.type.WidgetType
import app.cards.data.Container
import app.cards.data.TemplateData
import app.cards.data.Widget
import app.logging.Logger2
import app.utils.CoreUtils
import org.json.JSONArray
import org.json.JSONObject
import style.BaseStyle
import style.ButtonStyle
import style.ContainerStyle
import style.ImageStyle
import style.TextStyle

class TemplateParser(
    private val templateJson: JSONObject,
    private val logger: Logger2
) {
    private val tag = "CardsCore_2.3.2_TemplateParser"

    private fun actionFromJson2(actionJson: JSONObject): Action? {
        return try {
            // The name is matched after upper-casing, so "navigate" becomes NAVIGATE. NAVIGATE is
            // the only branch; it requires value and type, while kvPairs is read with
            // optJSONObject and may be absent.
            val name = ActionType.valueOf(actionJson.getString("name").uppercase())
            when (name) {
                ActionType.NAVIGATE -> {
                    val value = actionJson.getString("value")
                    val type = NavigationType.valueOf(actionJson.getString("type").uppercase())
                    val kvPairs =
                        CoreUtils.jsonToPairs(actionJson.optJSONObject("kvPairs"))
                            .toMap()
                    NavigationAction(name, value, type, kvPairs)
                }
            }
        } catch (e: Exception) {
            logger.log(1, e) { "$tag actionFromJson() : " }
            null
        }
    }

    private fun actionsFromJson(actionsJson: JSONArray?): List<Action> {
        val actionsList = mutableListOf<Action>()
        // An absent actions array gives an empty list, not an error.
        if (actionsJson == null) return emptyList()
        for (i in 0 until actionsJson.length()) {
            // `?: continue` skips an action that parsed to null, so one bad action does not drop
            // its siblings. For example, three actions with the second malformed give a list of
            // two.
            actionsList.add(actionFromJson2(actionsJson.getJSONObject(i))?: continue)
        }
        return actionsList
    }

    /**
     * id, type and widgets are required and throw when missing, which fails the whole template.
     * style and actions are optional.
     */
    private fun containerFromJson(containerJson: JSONObject): Container {
        val id = containerJson.getLong("id")
        val type = containerJson.getString("type")
        val styles = styleFromJson(containerJson.optJSONObject("style"))
        val widgets = widgetsFromJson(containerJson.getJSONArray("widgets"))
        val actions = actionsFromJson(containerJson.optJSONArray("actions"))
        return Container(id, type, styles, widgets, actions)
    }

    private fun containersFromJson(containerJson: JSONArray): List<Container> {
        val containersList = mutableListOf<Container>()
        for (i in 0 until containerJson.length()) {
            containersList.add(containerFromJson(containerJson.getJSONObject(i)))
        }
        return containersList
    }

    /**
     * Container styles carry only bgColor, which falls back to an empty string when absent.
     */
    private fun styleFromJson(styleJson: JSONObject?): ContainerStyle? {
        if (styleJson == null) return null
        val bgColor = styleJson.optString("bgColor", "")
        return ContainerStyle(
            bgColor
        )
    }

    private fun widgetFromJson(widgetJson: JSONObject): Widget {
        // The type is parsed first and decides the style class. An unknown type throws and fails
        // the whole template.
        val type = WidgetType.valueOf(widgetJson.getString("type").uppercase())
        val id = widgetJson.getInt("id")
        val content = widgetJson.getString("content")
        val style = widgetStyleFromJson(widgetJson.optJSONObject("style"), type)
        val actions = actionsFromJson(widgetJson.optJSONArray("actions"))
        return Widget(id, type, content, style, actions)
    }

    /**
     * The style class follows the widget's parsed type, not anything inside the style JSON. TEXT
     * and BUTTON read bgColor and fontSize (-1 when absent), and IMAGE reads only bgColor.
     */
    private fun widgetStyleFromJson(styleJson: JSONObject?, widgetType: WidgetType): BaseStyle? {
        if (styleJson == null) return null
        return when (widgetType) {
            WidgetType.TEXT -> {
                val bgColor = styleJson.optString("bgColor", "")
                val fontSize = styleJson.optInt("fontSize", -1)
                TextStyle(bgColor, fontSize)
            }
            WidgetType.IMAGE -> {
                val bgColor = styleJson.optString("bgColor", "")
                ImageStyle(bgColor)
            }
            WidgetType.BUTTON -> {
                val bgColor = styleJson.optString("bgColor", "")
                val fontSize = styleJson.optInt("fontSize", -1)
                ButtonStyle(bgColor, fontSize)
            }
        }
    }

    private fun widgetsFromJson(widgetsArray: JSONArray): List<Widget> {
        val widgetList = mutableListOf<Widget>()
        for (i in 0 until widgetsArray.length()){
            widgetList.add(widgetFromJson(widgetsArray.getJSONObject(i)))
        }
        return widgetList
    }

    /**
     * The only public method. It reads just the JSON given to the constructor and keeps no state,
     * so repeated calls parse the same input again.
     */
    fun parse2(): TemplateData? {
        return try {
            // The template type and containers are required. kvPairs is read with optJSONObject.
            val type = TemplateType.valueOf(templateJson.getString("type").uppercase())
            val containers = containersFromJson(templateJson.getJSONArray("containers"))
            val pairs = CoreUtils.jsonToPairs(templateJson.optJSONObject("kvPairs")).toMap()
            TemplateData(type, containers, pairs)
        } catch (e: Exception) {
            logger.log(1, e) { "$tag parse() : " }
            // This returns null from parse2 itself, so callers get either a complete TemplateData
            // or null, never part of a tree.
            return null
        }
    }

}
