/*
 * Lists the trains of a past booking, one li_train_leg row per HistoryTrainItemUI showing name,
 * route and time. setItems replaces the whole list and redraws every row.
 */
package com.zalnovia.app.presentation.view.train.history;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.train.HistoryTrainItemUI;

import java.util.ArrayList;
import java.util.List;

/**
 * The trains of a past booking.
 */
public class HistoryTrainsAdapter extends RecyclerView.Adapter<HistoryTrainsAdapter.VH> {

    /**
     * Used only to inflate rows, and kept for the adapter's whole life.
     */
    @NonNull
    private final Context context;
    @NonNull
    private final List<HistoryTrainItemUI> items = new ArrayList<>();

    public HistoryTrainsAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not reach it, and an empty list clears the rows.
     */
    public void setItems(@NonNull List<HistoryTrainItemUI> trains) {
        items.clear();
        items.addAll(trains);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new VH(LayoutInflater.from(context).inflate(R.layout.li_train_leg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // position always lies within items, because getItemCount reports its size.
        HistoryTrainItemUI item = items.get(position);
        holder.name.setText(item.getTrainName());
        holder.route.setText(item.getRoute());
        holder.time.setText(item.getTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three text views once per row view, so binding only sets text.
     */
    static class VH extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView name;
        @NonNull
        private final TextView route;
        @NonNull
        private final TextView time;

        VH(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.train_name);
            route = itemView.findViewById(R.id.route);
            time = itemView.findViewById(R.id.time);
        }
    }
}
