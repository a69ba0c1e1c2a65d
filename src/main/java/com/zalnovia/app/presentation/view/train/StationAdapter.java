/*
 * Renders a mixed list of city header rows and station rows, highlights matched text in station
 * rows and reports taps as station codes. updateStations replaces the whole list and rebinds
 * everything. getItemViewType picks the row kind by whether an item is a CityStationUI, and
 * onBindViewHolder dispatches to the typed bind overload. The adapter owns its item list and
 * exposes that same instance through getItems.
 */
package com.zalnovia.app.presentation.view.train;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.train.CityStationUI;
import com.zalnovia.app.presentation.model.train.StationItemUI;
import com.zalnovia.app.presentation.model.train.StationUI;
import com.zalnovia.app.presentation.model.train.TrainSearchSelection;

import java.util.ArrayList;
import java.util.List;

public class StationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CITY = 1;

    private static final int TYPE_STATION = 2;

    public interface ClickListener {
        void onStationSelected(@NonNull String stationCode);
    }

    @NonNull
    private final Context context;

    @NonNull
    private final ClickListener listener;

    /**
     * Owned list that is copied into on every update, so later changes to the caller's list do not
     * affect the rows.
     */
    @NonNull
    private final List<StationItemUI> items = new ArrayList<>();

    /**
     * Resolved once from resources in the constructor and reused for every highlight span.
     */
    private final int textSelectionColor;

    public StationAdapter(@NonNull Context context, @NonNull ClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.textSelectionColor = context.getResources().getColor(R.color.red_purple_start);
    }

    /**
     * Clear then addAll keeps the same list instance that getItems hands out; an empty input
     * leaves zero rows.
     */
    public void updateStations(@NonNull List<StationItemUI> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public @NonNull List<StationItemUI> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        StationItemUI item = items.get(position);
        // Anything that is not a CityStationUI counts as a station and is later cast to StationUI,
        // so each item must be one of the two.
        return item instanceof CityStationUI ? TYPE_CITY : TYPE_STATION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CITY) {
            View view = LayoutInflater.from(context).inflate(R.layout.li_station_city, parent, false);
            return new CityVH(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.li_station_name, parent, false);
            return new StationVH(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StationItemUI station = items.get(position);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CITY) {
            onBindViewHolder((CityVH) holder, (CityStationUI) station);
        } else {
            onBindViewHolder((StationVH) holder, (StationUI) station);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onBindViewHolder(@NonNull StationVH holder, @NonNull StationUI item) {
        holder.city.setText(getTextWithSelection(item.getCity(), item.getCitySearchSelections()));
        holder.stationName.setText(getTextWithSelection(item.getStationName(), item.getStationSearchSelections()));
        // The code travels in the view's tag, so a recycled row reports the station it was last
        // bound to, not the one it was created for.
        holder.itemView.setTag(item.getStationCode());
        holder.itemView.setOnClickListener(view -> listener.onStationSelected((String) view.getTag()));
    }

    /**
     * Each selection colours the range from getFrom up to but not including getTo; for the text
     * Central with a selection from 0 to 3, only Cen is coloured. Bounds must lie within the text
     * or setSpan throws. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
     */
    private @NonNull
    Spannable getTextWithSelection(@NonNull String text, @NonNull List<TrainSearchSelection> selections) {
        Spannable result = new SpannableString(text);
        for (TrainSearchSelection selection : selections) {
            result.setSpan(new ForegroundColorSpan(textSelectionColor),
                    selection.getFrom(),
                    selection.getTo(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    private void onBindViewHolder(@NonNull CityVH holder, @NonNull CityStationUI item) {
        holder.cityName.setText(item.getCityName());
    }

    public static class CityVH extends RecyclerView.ViewHolder {

        @NonNull
        private final TextView cityName;

        public CityVH(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.city);
        }
    }

    public static class StationVH extends RecyclerView.ViewHolder {

        @NonNull
        private final TextView city;

        @NonNull
        private final TextView stationName;

        public StationVH(View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.city_item);
            stationName = itemView.findViewById(R.id.station_name);
        }
    }
}
