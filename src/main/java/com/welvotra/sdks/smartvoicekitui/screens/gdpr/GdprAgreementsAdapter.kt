package com.welvotra.sdks.smartvoicekitui.screens.gdpr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.welvotra.sdks.smartvoicekitcommons.data.model.tnc.UserAgreementListItem
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

/**
 * The user's GDPR agreements, one row each: the agreement's name on a switch that shows whether the
 * user accepted it, and its text below. Toggling a switch reports the agreement's id and new state.
 */
internal class GdprAgreementsAdapter : RecyclerView.Adapter<GdprAgreementsAdapter.AgreementViewHolder>() {

    private val items = ArrayList<UserAgreementListItem>()

    private var agreementCheckedListener: ((tncId: String, checked: Boolean) -> Unit)? = null

    fun updateItems(agreements: List<UserAgreementListItem>) {
        items.clear()
        items.addAll(agreements)
        notifyDataSetChanged()
    }

    fun setOnAgreementCheckedListener(listener: (tncId: String, checked: Boolean) -> Unit) {
        agreementCheckedListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder =
        AgreementViewHolder(LayoutInflater.from(parent.context).inflate(Layouts.item_gdpr_agreement_svkui, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class AgreementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val agreementSwitch: SwitchCompat = itemView.findViewById(ViewIds.agreementSwitch)
        private val description: TextView = itemView.findViewById(ViewIds.agreementDescription)

        fun bind(item: UserAgreementListItem) {
            // The listener is removed while the stored state is restored, so binding reports nothing.
            agreementSwitch.setOnCheckedChangeListener(null)
            agreementSwitch.text = item.tncName
            agreementSwitch.isChecked = item.userAgreement ?: item.defaultAgreement ?: false
            description.text = item.tncDescription
            agreementSwitch.setOnCheckedChangeListener { _, checked ->
                item.userAgreement = checked
                item.tncId?.let { agreementCheckedListener?.invoke(it, checked) }
            }
        }
    }
}
