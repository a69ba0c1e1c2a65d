/*
 * Shows a list of City records in a RecyclerView, one inflated row per city with its name and a
 * Picasso-loaded image. The adapter owns its item list: updateCities replaces the contents and
 * redraws every row, and binding reads from that list by position. Each bound row carries its
 * city's uuid as the view tag, and the row's click handler reads that tag and passes the uuid to
 * the ClickListener given at construction.
 */
package com.zalnovia.app.presentation.view.wisata;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.wisata.City;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private final List<City> items = new ArrayList<>();

    @NonNull
    private final Context context;

    @NonNull
    private final ClickListener listener;

    private final int textSelectionColor;

    public CityAdapter(@NonNull Context context, @NonNull ClickListener listener) {
        this.context = context;
        this.listener = listener;
        textSelectionColor = context.getResources().getColor(R.color.red_purple_start);
    }
    /**
     * Copies the elements into the owned list instead of keeping the caller's list, so later
     * changes to the caller's list reach the rows only through another call; an empty list clears
     * every row.
     */
    public void updateCities(@NonNull List<City> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    public List<City> getItems() {
        // Returns the live internal list, so edits made through it are not followed by the redraw
        // that updateCities performs.
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityVH(LayoutInflater.from(context)
                .inflate(R.layout.li_wisata_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final City item = items.get(position);
        final int type = getItemViewType(position);
        // There is one view type and onCreateViewHolder always builds a CityVH, so this cast holds
        // for every holder.
        onBindViewHolder((CityVH) holder, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onBindViewHolder(@NonNull final CityVH vh, @NonNull City item) {
        vh.cityName.setText(item.getName());
        Picasso.with(context).load(item.getImage()).placeholder(R.drawable.ic_hourglass).into(vh.image);
        // The click handler reads the uuid back from this tag when the row is clicked, so a
        // recycled row reports the city it was last bound to.
        vh.itemView.setTag(item.getUuid());
        vh.itemView.setOnClickListener(v -> listener.onCitySelected((String)v.getTag()));

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public static class CityVH extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView cityName;
        @NonNull
        private final ImageView image;

        public CityVH(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.city);
            image = itemView.findViewById(R.id.image);
        }
    }

    public interface ClickListener {
        void onCitySelected(@NonNull String uuid);
    }
}
