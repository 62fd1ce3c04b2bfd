/*
 * Tab layout that stretches its tabs to span the screen width between them, by giving each tab a
 * minimum width before the normal measure pass runs.
 */
package com.moengage.cards.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import app.logging.Logger2
import com.google.android.material.tabs.TabLayout

@Keep
public class MoETabLayout : TabLayout {
    private val tag = "CardsUI_2.4.2_MoETabLayout"

    public constructor(context: Context) : super(context)

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    public constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            // The first child is taken to be the tab strip; if it is missing or not a ViewGroup,
            // the exception is logged and measuring goes on unchanged.
            val tabs = getChildAt(0) as ViewGroup
            val tabCount = tabs.childCount
            if (tabCount != 0) {
                // Uses integer division of the display width, not the measure spec: 1080 px over 4
                // tabs gives 270 px each, and over 7 tabs gives 154 px each, leaving 2 px unused.
                val tabWidth = context.resources.displayMetrics.widthPixels / tabCount
                (0 until tabCount).forEach {
                    val view: View = tabs.getChildAt(it)
                    view.minimumWidth = tabWidth
                }
            }
        } catch (e: Exception) {
            Logger2.print(1, e) {
                "$tag onMeasure() : "
            }
        }
        // Runs after the loop so the new minimum widths count in this pass; a tab with wider
        // content can still grow past them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
