/*
 * Lists terms-and-conditions agreements in a RecyclerView, one row per agreement, with a title, a
 * consent switch and an expandable summary. Setting agreements drops entries without a usable
 * first text and redraws all rows. Toggling a switch or expanding a summary posts an event on the
 * app event bus. The event type depends on isCompactMode and on the direction of the change.
 * Switch changes are also passed to toggleListener.
 */
package tnc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.config.LayoutIds
import app.config.StringResources
import app.config.ViewIds
import app.state2.CompactConsentItemShowMorePressed
import app.state2.ConsentItemShowLessPressed
import app.state2.ConsentItemShowMorePressed
import app.state2.ConsentItemSwitched
import app.state2.DeviceApi
import app.state2.SummaryBinding
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO
import de.meldalio.mvk.ui.utils.widgets.ExpandableTextView

internal class ConsentAdapter : RecyclerView.Adapter<ConsentAdapter.AgreementViewHolder>() {
    /**
     * Receives the agreement's tncId and the new checked state after the matching event has been
     * posted.
     */
    var toggleListener: ((String, Boolean) -> Unit)? = null

    /**
     * The mode is read while binding and clicking, so a change shows in already bound rows only
     * after they are rebound.
     */
    var isCompactMode: Boolean = false

    private var isOffline: Boolean = false

    /** Offline, the rows' switches are disabled, since a changed agreement could not be saved. */
    fun setOffline(offline: Boolean) {
        isOffline = offline
        notifyDataSetChanged()
    }

    var agreements: List<GetAgreementsListItemDTO> = mutableListOf()
        set(value) {
            // keep only agreements whose first text has a non-blank text and display name
            val filtered = mutableListOf<GetAgreementsListItemDTO>()
            for (item in value) {
                // getOrNull keeps an empty tncTexts list from throwing. A null text or name counts
                // as blank, so such an item is dropped.
                if (!(item.tncTexts?.getOrNull(0)?.text.isNullOrBlank()) && !(item.tncTexts?.getOrNull(
                        0
                    )?.displayName.isNullOrBlank())
                ) {
                    filtered.add(item)
                }
            }
            field = filtered
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.tncItem, parent, false)
        return AgreementViewHolder(view)
    }

    override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
        val agreement = agreements[position]
        holder.bind(agreement)
        // The listener captures this row's agreement. Each click toggles the summary, swaps the
        // "more" label and flips the icon's scaleY between 1 and -1 over 200 ms.
        holder.expandContainer.setOnClickListener {
            holder.summaryView.toggle(true)
            toggleText(
                holder.moreView,
                agreement.tncId,
                holder.itemView.context.getString(StringResources.moreTextExpandedMvk),
                holder.itemView.context.getString(StringResources.moreTextCollapsedMvk)
            )

            holder.expandIcon.animate()
                .scaleY(holder.expandIcon.scaleY * -1f)
                .setDuration(200)
                .start()
        }
    }

    override fun getItemCount(): Int = agreements.size

    private fun toggleText(
        moreView: TextView,
        tncId: String?,
        expanded: String,
        collapsed: String
    ) {
        // The direction is taken from the label's current text. If the label shows the expanded
        // string, the row is collapsing. A null tncId is posted as an empty string.
        val newText = if (moreView.text == expanded) {
            if (isCompactMode) AppConfig.instance.eventBus.post(
                DeviceApi(tncId ?: "")
            ) else AppConfig.instance.eventBus.post(
                ConsentItemShowLessPressed(tncId ?: "")
            )
            collapsed
        } else {
            if (isCompactMode) AppConfig.instance.eventBus.post(
                CompactConsentItemShowMorePressed(
                    tncId ?: ""
                )
            ) else AppConfig.instance.eventBus.post(
                ConsentItemShowMorePressed(tncId ?: "")
            )
            expanded
        }
        moreView.text = newText
    }

    inner class AgreementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView =
            itemView.findViewById(ViewIds.consentAgreementTitle)
        private val switch: SwitchCompat =
            itemView.findViewById(ViewIds.consentAgreementSwitch)
        val summaryView: ExpandableTextView =
            itemView.findViewById(ViewIds.consentAgreementSummary)
        val expandContainer: LinearLayout =
            itemView.findViewById(ViewIds.consentExpandContainer)
        val moreView: TextView =
            itemView.findViewById(ViewIds.consentAgreementMore)
        val expandIcon: ImageView =
            itemView.findViewById(ViewIds.expandSummaryIcon)

        fun bind(item: GetAgreementsListItemDTO) {
            // get(0) is assumed to be present here because the agreements setter keeps only items
            // with a non-blank first text.
            titleView.text = item.tncTexts?.get(0)?.displayName
            // The user's own choice wins. When it is null, defaultAgreement must be non-null, or
            // the !! throws.
            val isChecked = item.userAgreement ?: item.defaultAgreement!!
            // The previous item's listener is cleared first, so rebinding doesn't fire it.
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = isChecked
            switch.isEnabled = !isOffline

            // Nothing is posted or forwarded when the agreement has no tncId.
            switch.setOnCheckedChangeListener { _: CompoundButton?, checked: Boolean ->
                item.tncId?.let { id ->
                    if (isCompactMode) {
                        AppConfig.instance.eventBus.post(
                            SummaryBinding(id, checked)
                        )
                    } else {
                        AppConfig.instance.eventBus.post(
                            ConsentItemSwitched(id, checked)
                        )
                    }

                    toggleListener?.invoke(id, checked)
                }
            }
            summaryView.text = item.tncTexts?.get(0)?.text
            // A recycled holder starts collapsed, whatever state its previous row was left in.
            if (moreView.text == itemView.context.getString(StringResources.moreTextExpandedMvk)) {
                summaryView.toggle(false)
            }
            moreView.text = itemView.context.getString(StringResources.moreTextCollapsedMvk)
            // Cancelling the animation stops a flip left running from the previous row from
            // overriding the reset scale.
            expandIcon.animate().cancel()
            expandIcon.scaleY = 1f

            if (isCompactMode) {
                moreView.visibility = View.GONE
                expandIcon.visibility = View.GONE
                // lineCount is only valid after layout, so it is read in a posted runnable.
                // Compact mode shows every line.
                summaryView.post {
                    summaryView.collapsedLines = summaryView.lineCount
                }
            } else {
                summaryView.post {
                    // Example: a 5-line summary exceeds the 2 collapsed lines, so the label and
                    // icon are shown; a 2-line summary hides them.
                    summaryView.collapsedLines = 2
                    moreView.visibility =
                        if (summaryView.lineCount > summaryView.collapsedLines) View.VISIBLE else View.GONE
                    expandIcon.visibility =
                        if (summaryView.lineCount > summaryView.collapsedLines) View.VISIBLE else View.GONE

                }
            }
        }
    }
}
