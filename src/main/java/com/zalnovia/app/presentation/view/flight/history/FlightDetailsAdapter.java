/*
 * Lists the flights of a paid booking. setItems replaces the held list and redraws, and each row
 * is inflated from one layout and filled by its view holder from the item at its position.
 */
package com.zalnovia.app.presentation.view.flight.history;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.HistoryFlightItemUI;

import java.util.ArrayList;
import java.util.List;

/**
 * The flights of a paid booking.
 */
public class FlightDetailsAdapter extends RecyclerView.Adapter<FlightDetailsViewHolder> {

    /**
     * The adapter's own list: setItems copies the entries into it, so later changes to the
     * caller's list don't change the rows.
     */
    @NonNull
    private final List<HistoryFlightItemUI> items = new ArrayList<>();
    @NonNull
    private final Context context;

    public FlightDetailsAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setItems(@NonNull List<HistoryFlightItemUI> items) {
        this.items.clear();
        this.items.addAll(items);
        // Redraws every row, because nothing compares the old list with the new one; an empty list
        // clears the view.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FlightDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, so rows take that context's
        // theme.
        return new FlightDetailsViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.li_flight_history_flight, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FlightDetailsViewHolder holder, int position) {
        // The position always lies within 0..getItemCount()-1, so get never goes out of bounds.
        holder.bindItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
