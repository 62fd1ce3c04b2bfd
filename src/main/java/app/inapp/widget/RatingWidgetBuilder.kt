/*
 * Builds an input rating view for a campaign widget: a plain star bar when the view type is
 * RATING, otherwise a custom icon bar. createView reads the widget's style to set star count, step
 * size and colour or icons, then sizes the bar from the device screen and density, positions it
 * within the parent orientation, applies margins and an optional border background. Only the
 * custom bar gets a change listener, which maps the chosen rating to an icon description, runs the
 * widget's action with it, and then hands the action to an ActionHandler bound to the current
 * activity.
 */
package app.inapp.widget

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import app.inapp.common.Dimensions
import app.inapp.enums.Orientation
import app.inapp.enums.ViewType
import app.inapp.model.DeviceRepository
import app.inapp.model.WidgetBuilderMeta
import app.inapp.style.CustomRatingStyle
import app.inapp.style.RatingStyle
import app.inapp.style.BaseStyle
import app.inapp.style.StyleHelper
import app.inapp.utils.applyBackground
import app.inapp.utils.applyBorder
import app.inapp.utils.applyPositioning
import app.inapp.utils.findAction
import app.inapp.utils.handleAction
import app.inapp.utils.parseColor
import app.rating.CustomRatingComponent
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.model.enums.RatingType
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar
import inapp.builder.ActionHandler

/**
 * viewType decides which bar createView builds, and elreRio is passed unchanged to ActionHandler
 * whenever a custom rating changes.
 */
class RatingWidgetBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val viewType: ViewType,
    private val elreRio: View
) : BaseApi(widgetBuilderMeta) {
    private val tag = "InApp_8.7.1_RatingWidget"

    /**
     * The listener stops early without acting when the widget has no matching action, when no icon
     * exists for the chosen rating, or when no activity is available.
     */
    private fun bindRatingListener(ratingBar: MoECustomRatingBar, widget: DeviceRepository) {
        meta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : " }
        ratingBar.setOnRatingBarChangeListener { ratingBar, rating, _ ->
            try {
                meta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : onRatingChanged() : rating: $rating" }
                val action = findAction(widget.actionId) ?: run {
                    meta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() onRatingChanged() : rating change action is null." }
                    return@setOnRatingBarChangeListener
                }
                // Icons are looked up by the rating truncated to an integer; with a step size of 1
                // a rating of 3.0 selects key 3.
                val customRatingWidget = widget.content as CustomRatingComponent
                (customRatingWidget.ratingIcons[rating.toInt()]
                    ?: run {
                        meta.sdkInstance.logger.log(1) { "$tag setOnCustomRatingBarChangeListener() : Couldn't find rating icon for rating $rating" }
                        return@setOnRatingBarChangeListener
                    }).description.let {
                    handleAction(
                        action.value,
                        it
                    )
                }

                // do not perform action if no activity is found
                InAppModuleManager.getActivity()?.let { activity ->
                    val actionHandler = ActionHandler(activity, meta.sdkInstance)
                    actionHandler.handle(
                        elreRio = elreRio,
                        action = action,
                        campaign = meta.campaign
                    )
                } ?: kotlin.run {
                    meta.sdkInstance.logger.log { "$tag addAction() : Activity is null, Returning" }
                    return@setOnRatingBarChangeListener
                }
            } catch (t: Throwable) {
                meta.sdkInstance.logger.log(1, t) {
                    " $tag setOnCustomRatingBarChangeListener() : "
                }
            }
        }
        meta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : completed" }
    }


    /**
     * create the rating view
     * @param[widget] rating widget instance
     * @param[parentOrientation] orientation of parent layout
     * @param[toExclude] dimension to exclude if campaign type is NON_INTRUSIVE
     * @return [View] instance
     */
    fun createView(
        widget: DeviceRepository,
        parentOrientation: Orientation,
        toExclude: Dimensions
    ): View {
        meta.sdkInstance.logger.log { "$tag create() : Will create rating widget: $widget, viewType: $viewType" }
        // These are assigned in both branches below, so they are always set before they are read
        // after the if/else.
        lateinit var rating: BaseRatingBar
        lateinit var style: BaseStyle
        lateinit var dimension: Dimensions
        if (viewType == ViewType.RATING) {
            rating = MoERatingBar(context = meta.context).also {
                val ratingStyle = widget.content.style as RatingStyle
                style = ratingStyle
                it.numStars = ratingStyle.numStars
                // Half stars give a step of 0.5, so a five-star bar can report ten distinct
                // values.
                if (ratingStyle.allowHalfStars) it.stepSize = 0.5f else it.stepSize = 1.0f
                it.color = ratingStyle.color.parseColor()
                // Width comes from the style scaled to the screen, while height is the style
                // height times density, e.g. 40 at density 2.5 gives 100 px.
                dimension = Dimensions(
                    width = StyleHelper.getDimensions(
                        meta.device.screen,
                        ratingStyle
                    ).width,
                    height = (ratingStyle.height * meta.density).toInt()
                )
            }
        } else {
            rating = MoECustomRatingBar(
                context = meta.context,
                ratingType = RatingType.STAR
            ).also {
                val customRatingStyle = widget.content.style as CustomRatingStyle
                style = customRatingStyle
                it.numStars = customRatingStyle.numStars
                // The custom bar always steps by whole values, so every reported rating lines up
                // with an integer icon key.
                it.stepSize = 1.0f
                it.setRatingIcons((widget.content as CustomRatingComponent).ratingIcons)
                dimension = Dimensions(
                    width = StyleHelper.getDimensions(
                        meta.device.screen,
                        customRatingStyle
                    ).width,
                    height = (customRatingStyle.height * meta.density).toInt()
                )
                // Only the custom bar gets a listener here; the plain star bar has none attached
                // in this method.
                bindRatingListener(it, widget)
            }
        }
        val rating1 = rating
        rating1.isIndicator = false

        // exclude dimensions for NON_INTRUSIVE campaigns
        if (meta.campaign.templateType == "NON_INTRUSIVE") {
            dimension.width = dimension.width - toExclude.width
        }

        meta.sdkInstance.logger.log {
            "$tag create() : Campaign dimensions: $dimension"
        }

        val layoutParams = LinearLayout.LayoutParams(dimension.width, dimension.height)
        layoutParams.applyPositioning(parentOrientation, style)
        StyleHelper.getMarginSpacing(
            screen = meta.device.screen,
            margins = style.margin
        ).let {
            layoutParams.setMargins(it.left, it.top, it.right, it.bottom)
        }

        rating1.layoutParams = layoutParams
        // A background drawable is applied even when the style has no border, in which case it
        // carries no border settings.
        val gradientDrawable = GradientDrawable()
        if (style.border != null) {
            style.border.applyBorder(gradientDrawable, meta.density)
        }

        rating1.applyBackground(gradientDrawable)
        meta.sdkInstance.logger.log { "$tag create() : widget: $widget creation completed" }
        // This is the same bar object that rating1 configured above.
        return rating
    }
}
