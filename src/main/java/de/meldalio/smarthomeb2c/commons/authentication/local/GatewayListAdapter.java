/*
 * Shows a list of gateway names, one text row each, and passes the tapped name to an
 * OnGatewayClickListener. The adapter hands its listener to every view holder it creates, and each
 * bind sets the text plus a fresh click handler tied to that row's name. setGateways swaps the
 * whole list and redraws all rows.
 */
package de.meldalio.smarthomeb2c.commons.authentication.local;

import app.ui.binding.TextItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

final class GatewayListAdapter extends RecyclerView.Adapter<GatewayListAdapter.GatewayViewHolder> {

    interface OnGatewayClickListener {
        void onGatewayClicked(String item);
    }

    static final class GatewayViewHolder extends RecyclerView.ViewHolder {

        private final OnGatewayClickListener listener;

        private final TextItemBinding binding;

        GatewayViewHolder(TextItemBinding binding, OnGatewayClickListener listener) {
            super(binding.getRoot());
            this.listener = listener;
            this.binding = binding;
        }

        /**
         * Replaces the click handler on each bind, so a recycled row reports the name it now
         * shows, not the one it held before.
         */
        public void bind(final String gateway) {
            binding.text.setText(gateway);
            itemView.setOnClickListener(v -> notifyClicked(gateway, v));
        }

        private void notifyClicked(String gateway, View v) {
            // A null listener is allowed; taps are then ignored.
            if (listener != null) {
                listener.onGatewayClicked(gateway);
            }
        }
    }

    private final OnGatewayClickListener listener;

    /**
     * Starts empty so getItemCount is zero before setGateways is called; a list given later is
     * stored by reference, not copied.
     */
    private List<String> gateways = Collections.emptyList();

    GatewayListAdapter(OnGatewayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final TextItemBinding binding = TextItemBinding.inflate(inflater, parent, false);
        return new GatewayViewHolder(binding, listener);
    }

    @Override
    public void onBindViewHolder(GatewayViewHolder holder, int position) {
        String gateway = gateways.get(position);
        holder.bind(gateway);
    }

    @Override
    public int getItemCount() {
        return gateways.size();
    }

    void setGateways(List<String> gateways) {
        this.gateways = gateways;
        notifyDataSetChanged();
    }
}
