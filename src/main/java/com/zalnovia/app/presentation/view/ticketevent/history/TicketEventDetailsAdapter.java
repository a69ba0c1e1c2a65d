/*
 * RecyclerView adapter that shows each ticket of a past booking as a row with event name, ticket
 * text and time. It owns a private list that setItems replaces wholesale before a full refresh,
 * and onBindViewHolder reads the entry at the bound position from that list. VH looks up the three
 * text views once per inflated row, so binding does no view lookups.
 */
package com.zalnovia.app.presentation.view.ticketevent.history;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.ticketevent.HistoryTicketEventItemUI;

import java.util.ArrayList;
import java.util.List;

/**
 * The tickets of a past booking.
 */
public class TicketEventDetailsAdapter extends RecyclerView.Adapter<TicketEventDetailsAdapter.VH> {

    @NonNull
    private final Context context;
    @NonNull
    private final List<HistoryTicketEventItemUI> items = new ArrayList<>();

    public TicketEventDetailsAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until setItems is called again; an empty list clears all rows.
     */
    public void setItems(@NonNull List<HistoryTicketEventItemUI> tickets) {
        items.clear();
        items.addAll(tickets);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row its layout params from the
        // RecyclerView, which adds it itself.
        return new VH(LayoutInflater.from(context).inflate(R.layout.li_ticketevent_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        HistoryTicketEventItemUI item = items.get(position);
        holder.eventName.setText(item.getEventName());
        holder.tickets.setText(item.getTickets());
        holder.when.setText(item.getWhen());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView eventName;
        @NonNull
        private final TextView tickets;
        @NonNull
        private final TextView when;

        VH(View itemView) {
            super(itemView);
            eventName = itemView.findViewById(R.id.ticketevent_name);
            tickets = itemView.findViewById(R.id.ticketevent_tickets);
            when = itemView.findViewById(R.id.ticketevent_when);
        }
    }
}
