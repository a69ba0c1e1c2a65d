/*
 * Lists the passengers of a paid booking. setItems swaps the whole list and redraws, and each row
 * is inflated from the passenger layout and filled by PassengerInfoViewHolder from the item at its
 * position.
 */
package com.zalnovia.app.presentation.view.flight.history;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;

import java.util.ArrayList;
import java.util.List;

/**
 * The passengers of a paid booking (flights and event tickets alike).
 */
public class PassengerInfoAdapter extends RecyclerView.Adapter<PassengerInfoViewHolder> {

    /**
     * The adapter's own list: setItems copies the entries in, so the caller may reuse or change
     * its list afterwards without touching the rows.
     */
    @NonNull
    private final List<HistoryPassengerItemUI> items = new ArrayList<>();
    @NonNull
    private final Context context;

    public PassengerInfoAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setItems(@NonNull List<HistoryPassengerItemUI> items) {
        this.items.clear();
        this.items.addAll(items);
        // The whole list is redrawn, since old and new items are not compared; an empty list
        // leaves no rows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PassengerInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's, so rows take that
        // context's theme.
        return new PassengerInfoViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.li_flight_history_passenger, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PassengerInfoViewHolder holder, int position) {
        // The holder fills its views from the item; this adapter keeps no other row state.
        holder.bindItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
