/*
 * Shows agreements in a RecyclerView, one row each with a title, a switch and an expandable
 * summary. Setting agreements drops rows without a usable first text and name, then rebinds
 * everything. Each bind sets the switch from the stored choice. A user toggle is tracked, written
 * back into the item and passed to toggleListener with the tncId. The row's expand control toggles
 * the summary, swaps the more/less label and flips the arrow. When the list holds more than one
 * row, summaries start collapsed to two lines.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.AppContainer
import app.state2.AgreementCheckedEvent
import app.state2.ShowLessAgreementEvent
import app.state2.ShowMoreAgreementEvent
import app.config.AppConfig
import base.LayoutIds
import base.StringResources
import base.ViewIds
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO
import de.meldalio.mvk.ui.utils.widgets.ExpandableTextView

class AgreementsAdapter : RecyclerView.Adapter<AgreementsAdapter.AgreementViewHolder>() {

    var agreements = listOf<GetAgreementsListItemDTO>()
        set(value) {
            // Entries whose first text or display name is null or blank are dropped, so bind can
            // show tncTexts[0] without checks. An empty tncTexts list is filtered out as well.
            field =
                value.filter { !it.tncTexts?.getOrNull(0)?.text.isNullOrBlank() && !it.tncTexts?.getOrNull(0)?.displayName.isNullOrBlank() }
            // Every row is rebound because the whole list is replaced at once.
            notifyDataSetChanged()
        }

    /**
     * Receives the tncId and new checked state after a user toggle; when null, toggles are still
     * tracked and stored in the item.
     */
    var toggleListener: ((String, Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.agreement_item, parent, false)
        return AgreementViewHolder(view)
    }

    override fun getItemCount() = agreements.size

    override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
        val agreement = agreements[position]
        holder.bind(agreement)
        // Set on each bind and capturing this position's agreement, so a recycled holder reports
        // the tncId of the row it now shows.
        holder.expandContainer.setOnClickListener {
            holder.summaryView.toggle(true)

            // The less text is passed first and the more text second; each click flips the label
            // between them.
            holder.moreView.toggleSummaryText(
                agreement.tncId,
                holder.itemView.context.getString(
                    StringResources.agreement_summary_less_text
                ),
                holder.itemView.context.getString(
                    StringResources.agreement_summary_more_text
                )
            )

            holder.expandIcon.apply {
                // Negating scaleY flips the arrow vertically: 1 becomes -1 on the first click and
                // returns to 1 on the next, animated over 200 ms.
                val toggledVector = scaleY * -1f
                animate().scaleY(toggledVector).apply {
                    duration = 200
                    start()
                }
            }
        }
    }

    inner class AgreementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(ViewIds.agreement_header)
        private val agreementSwitch: SwitchCompat = itemView.findViewById(ViewIds.agreement_toggle)
        val summaryView: ExpandableTextView = itemView.findViewById(ViewIds.agreement_text)
        val expandContainer: LinearLayout = itemView.findViewById(ViewIds.agreement_expand_container)
        val moreView: TextView = itemView.findViewById(ViewIds.agreement_more)
        val expandIcon: ImageView = itemView.findViewById(ViewIds.arrow_more_more)

        fun bind(item: GetAgreementsListItemDTO) {
            titleView.text = item.tncTexts?.get(0)?.displayName
            // A stored user choice wins; without one, defaultAgreement decides the initial switch
            // state.
            val switchState = item.userAgreement ?: item.defaultAgreement as Boolean
            agreementSwitch.setOnCheckedChangeListener(null)
            agreementSwitch.isChecked = switchState
            // The old listener is cleared and the new one set after isChecked, so rebinding a recycled holder does not fire
            // tracking or toggleListener for the old state.
            agreementSwitch.setOnCheckedChangeListener { _, checked ->
                item.tncId?.let {
                    AppConfig.tracker().track(AgreementCheckedEvent(it, checked))
                    toggleListener?.invoke(it, checked)
                    // Writing the choice into the item keeps it when the row scrolls away and is
                    // bound again.
                    item.userAgreement = checked
                }
            }
            summaryView.text = item.tncTexts?.get(0)?.text

            // A lone agreement is shown in full, so the more label and arrow are hidden.
            if (agreements.size <= 1) {
                moreView.visibility = View.GONE
                expandIcon.visibility = View.GONE
                // lineCount is known only after layout, hence post; collapsedLines is set to the
                // full count so no line is cut.
                summaryView.post {
                    summaryView.collapsedLines = summaryView.lineCount
                }
            } else {
                moreView.visibility = View.VISIBLE
                expandIcon.visibility = View.VISIBLE
                summaryView.post {
                    // With several agreements each summary collapses to two lines; a 5-line text
                    // then shows the label and arrow, while a 2-line text hides both.
                    summaryView.collapsedLines = 2
                    moreView.visibility = when {
                        summaryView.lineCount > summaryView.collapsedLines -> View.VISIBLE
                        else -> View.GONE
                    }
                    expandIcon.visibility = when {
                        summaryView.lineCount > summaryView.collapsedLines -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
        }
    }

    /**
     * Compares the current label with expandedText. If they are equal, it switches to
     * collapsedText and tracks show-less. Otherwise it switches to expandedText and tracks
     * show-more, so any other starting label counts as collapsed.
     */
    private fun TextView.toggleSummaryText(
        tnc: String?,
        expandedText: String,
        collapsedText: String
    ) {
        text = if (text == expandedText) {
            AppConfig.tracker().track(ShowLessAgreementEvent(tnc ?: ""))
            collapsedText
        } else {
            AppConfig.tracker().track(ShowMoreAgreementEvent(tnc ?: ""))
            expandedText
        }
    }
}
