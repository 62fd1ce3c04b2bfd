/*
 * Synthetic view accessors for layout fragment_history_v2, as the Kotlin Android Extensions
 * plugin generated them (Kotlin 2 no longer has the plugin): one extension property per view with
 * an id, on Fragment, looked up in the fragment's view by R.id. As with the plugin, a lookup made
 * after the view is gone gives null, so a safe call on the result is safe.
 */
package kotlinx.android.synthetic.main.fragment_history_v2

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.meldalio.mvk.ui.utils.widgets.PullToRefreshBottom
import mvk.R

@Suppress("UNCHECKED_CAST")
private fun <T : View?> Fragment.syntheticView(id: Int): T = view?.findViewById<View>(id) as T

val Fragment.mainLayout: ConstraintLayout get() = syntheticView(R.id.mainLayout)

val Fragment.menuContainer: LinearLayout get() = syntheticView(R.id.menuContainer)

val Fragment.bottomDivideBg: View get() = syntheticView(R.id.bottomDivideBg)

val Fragment.refreshListener: PullToRefreshBottom get() = syntheticView(R.id.refreshListener)

val Fragment.conversationList: RecyclerView get() = syntheticView(R.id.conversationList)

val Fragment.tvPullDownInfo: TextView get() = syntheticView(R.id.tvPullDownInfo)

val Fragment.loadingIndicator: ProgressBar get() = syntheticView(R.id.loadingIndicator)

val Fragment.emptyHistoryInfoContainer: ScrollView get() = syntheticView(R.id.emptyHistoryInfoContainer)

val Fragment.errorContainer: ScrollView get() = syntheticView(R.id.errorContainer)

val Fragment.btnGoToBottom: ImageButton get() = syntheticView(R.id.btnGoToBottom)

val Fragment.bottomView: View get() = syntheticView(R.id.bottomView)
