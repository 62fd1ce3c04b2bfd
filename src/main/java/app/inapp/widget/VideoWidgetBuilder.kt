/*
 * Builds a video widget view by handing the widget, the parent orientation, the excluded dimension
 * and the primary container to VideoWidgetCreator. Creation errors and IOException propagate to
 * the caller.
 */
package app.inapp.widget

import android.view.View
import android.widget.RelativeLayout
import app.inapp.model.Orientation
import app.ui.actions.VideoWidgetCreator
import app.unused.first.Widget
import app.unused.first.WidgetBuilderMeta
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import core.model.ViewDimension
import java.io.IOException

internal class VideoWidgetBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val primaryContainer: RelativeLayout,
) : WidgetBuilder(widgetBuilderMeta) {

    private val logTag = "InApp_8.7.1_VideoWidget"

    @Throws(CouldNotCreateViewException::class, VideoNotFoundException::class, IOException::class)
    override fun createView(
        widget: Widget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): View {
        meta.sdkInstance.logger.verbose { "${logTag} create(): will create video view" }
        // A new creator is made for each call, and its result is returned unchanged.
        return VideoWidgetCreator(meta, widget).create(
            parentOrientation = parentOrientation,
            primaryContainer = primaryContainer,
            toExclude = toExclude
        )

    }

}
