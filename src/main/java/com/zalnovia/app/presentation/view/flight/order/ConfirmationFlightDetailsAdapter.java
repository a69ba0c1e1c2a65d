/*
 * Lists the booked flights on the order confirmation, one row each with its route and time. update
 * replaces the held list and redraws, and VH finds the two text views once per row so binding only
 * sets their text.
 */
package com.zalnovia.app.presentation.view.flight.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.ConfirmationFlightDetailsUI;

import java.util.ArrayList;
import java.util.List;

/**
 * The booked flights on the confirmation, one row each.
 */
public class ConfirmationFlightDetailsAdapter extends RecyclerView.Adapter<ConfirmationFlightDetailsAdapter.VH> {

    /**
     * The adapter's own list: update copies the entries in, so later changes to the caller's list
     * don't reach the rows.
     */
    @NonNull
    private final List<ConfirmationFlightDetailsUI> items = new ArrayList<>();
    @NonNull
    private final Context context;

    public ConfirmationFlightDetailsAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void update(@NonNull List<ConfirmationFlightDetailsUI> items) {
        this.items.clear();
        this.items.addAll(items);
        // Redraws every row, because nothing compares the old list with the new one; an empty list
        // clears the view.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.li_flight_confirmation_details, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Reads the item at the bound position; the two setText calls overwrite whatever a
        // recycled row showed before.
        ConfirmationFlightDetailsUI item = items.get(position);
        holder.route.setText(item.getRoute());
        holder.time.setText(item.getTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's route and time views so binding doesn't search the layout again.
     */
    static class VH extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView route;
        @NonNull
        private final TextView time;

        /**
         * Looks up both views once, when the row is created; the row layout must contain both ids.
         */
        VH(View itemView) {
            super(itemView);
            route = itemView.findViewById(R.id.flight_route);
            time = itemView.findViewById(R.id.flight_time);
        }
    }
}
