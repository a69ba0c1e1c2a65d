/*
 * RecyclerView adapter for train search results that also handles taps. update replaces its
 * private copy of the list and refreshes every row. onBindViewHolder writes the five text fields
 * of the row's entry and stores the train id as the row's tag. The row's click listener reads that
 * tag back at click time, so a recycled row reports the id of the entry it currently shows.
 */
package com.zalnovia.app.presentation.view.train;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.train.TrainSearchResultUI;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the train results; a tap reports the train's id.
 */
public class TrainsAdapter extends RecyclerView.Adapter<TrainsAdapter.VH> {

    /**
     * Implemented by the screen hosting the list, here TrainSearchResultFragment; it receives only
     * the id, not the position.
     */
    public interface ClickListener {
        void onTrainSelected(@NonNull String trainId);
    }

    @NonNull
    private final Context context;
    @NonNull
    private final ClickListener listener;
    @NonNull
    private final List<TrainSearchResultUI> items = new ArrayList<>();

    public TrainsAdapter(@NonNull Context context, @NonNull ClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the entries, so the caller's list can change freely; an empty list clears all rows.
     */
    public void update(@NonNull List<TrainSearchResultUI> trains) {
        items.clear();
        items.addAll(trains);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.li_train_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        TrainSearchResultUI item = items.get(position);
        holder.name.setText(item.getTrainName());
        holder.trainClass.setText(item.getTrainClass());
        holder.departure.setText(item.getDeparture());
        holder.arrival.setText(item.getArrival());
        holder.price.setText(item.getPrice());
        // The tag is set on every bind, so it always matches the entry now bound to this holder.
        holder.itemView.setTag(item.getTrainId());
        // Replaced on each bind; reading the tag instead of capturing item ties the listener to
        // the view rather than to one entry.
        holder.itemView.setOnClickListener(v -> listener.onTrainSelected((String) v.getTag()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView name;
        @NonNull
        private final TextView trainClass;
        @NonNull
        private final TextView departure;
        @NonNull
        private final TextView arrival;
        @NonNull
        private final TextView price;

        VH(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.train_name);
            trainClass = itemView.findViewById(R.id.train_class);
            departure = itemView.findViewById(R.id.departure);
            arrival = itemView.findViewById(R.id.arrival);
            price = itemView.findViewById(R.id.price);
        }
    }
}
