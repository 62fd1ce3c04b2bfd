package speech.markup

import android.content.Context

/**
 * Sizes of the action cards' images.
 */
object DensityUtils {
    /**
     * The width in pixels a card's image is requested at before the image view is laid out: the
     * screen's width times the share of it a card takes.
     */
    fun getImageSize(context: Context): Float =
        context.resources.displayMetrics.widthPixels * qg.DensityUtils.cardsWidthFactor(context)
}
