/*
 * RecyclerView adapter that renders booking confirmation details as label and value rows. update
 * swaps the whole backing list and refreshes all rows. onBindViewHolder copies the two strings of
 * the entry at the bound position, and VH keeps the two text views found once when a row is
 * inflated.
 */
package com.zalnovia.app.presentation.view.ticketevent.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.ticketevent.ConfirmationTicketEventDetailsUI;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of the booked tickets on the confirmation screen.
 */
public class ConfirmationTicketEventDetailsAdapter extends RecyclerView.Adapter<ConfirmationTicketEventDetailsAdapter.VH> {

    @NonNull
    private final Context context;
    @NonNull
    private final List<ConfirmationTicketEventDetailsUI> items = new ArrayList<>();

    public ConfirmationTicketEventDetailsAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Clearing and then adding copies the entries, so the caller may reuse its list;
     * notifyDataSetChanged rebinds every visible row, even unchanged ones.
     */
    public void update(@NonNull List<ConfirmationTicketEventDetailsUI> details) {
        items.clear();
        items.addAll(details);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same two-column line layout as the order amount rows built in
        // TicketEventAmountListFragment.
        return new VH(LayoutInflater.from(context).inflate(R.layout.li_ticketevent_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ConfirmationTicketEventDetailsUI item = items.get(position);
        holder.label.setText(item.getLabel());
        holder.value.setText(item.getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView label;
        @NonNull
        private final TextView value;

        VH(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            value = itemView.findViewById(R.id.value);
        }
    }
}
