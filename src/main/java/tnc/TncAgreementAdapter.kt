/*
 * Shows each agreement's title in a RecyclerView row inflated from tnc_item_view and reports title
 * clicks by position through an optional listener.
 */
package tnc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import de.meldalio.mvk.core.source.remote.model.response.tnc.UserConsentDeleteAgreement

class TncAgreementAdapter(private val data: List<UserConsentDeleteAgreement>) : RecyclerView.Adapter<TncAgreementAdapter.AgreementViewHolder>() {

    /**
     * The listener is read at click time, so setting it after binding still takes effect; while it
     * is null, clicks are ignored.
     */
    var onItemClickListener: ((position: Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.tnc_item_view, parent, false)
        return AgreementViewHolder(v)
    }

    override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * It is an inner class so that bind can read the adapter's data list.
     */
    inner class AgreementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.tnc_name_text)

        private fun onItemClicked(adapter: TncAgreementAdapter, position: Int, v: View?) {
            adapter.onItemClickListener?.invoke(position)
        }

        fun bind(position: Int) {
            val agreement = data[position]
            titleView.text = agreement.title
            // The position is captured at bind time, so the listener gets the index the row held
            // when it was last bound.
            titleView.setOnClickListener { v ->
                onItemClicked(this@TncAgreementAdapter, position, v)
            }
        }
    }
}
