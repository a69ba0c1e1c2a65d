/*
 * Adapter for flight search results. Each row shows text already formatted in SearchResultUI, an
 * airline icon and two tap targets that report the result's schedule id through
 * SearchResultListener. setupAirlineIcon picks between a multi-airline drawable, a blank icon and
 * a remote image loaded with Picasso.
 */
package com.zalnovia.app.presentation.view.flight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.SearchResultUI;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FlightsAdapter extends RecyclerView.Adapter<FlightsAdapter.VH> {

    @NonNull
    private final List<SearchResultUI> searchResults = new ArrayList<>();
    @NonNull
    private final Context context;
    @NonNull
    private final SearchResultListener listener;

    public FlightsAdapter(@NonNull Context context, @NonNull SearchResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces all results and redraws the whole list; an empty list clears every row.
     */
    public void updateSearchResults(@NonNull List<SearchResultUI> results) {
        searchResults.clear();
        searchResults.addAll(results);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.li_flight_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        SearchResultUI result = searchResults.get(position);
        holder.companyNames.setText(result.getAirCompaniesNames());
        holder.times.setText(result.getFlightTimes());
        holder.duration.setText(result.getDuration());
        holder.transit.setText(result.getTransit());
        holder.pricePerPax.setText(result.getPricePerPax());

        setupAirlineIcon(holder, result);

        // Both listeners capture the bound result and are set again on every bind, so a recycled
        // row reports the schedule id it currently shows. Tapping the row reports
        // onFlightSelected, and tapping the details button reports onShowDetailsSelected. The
        // button is clickable itself, so a tap on it does not also fire the row's listener.
        holder.itemView.setOnClickListener(v -> listener.onFlightSelected(result.getScheduleId()));
        holder.buttonDetails.setOnClickListener(v -> listener.onShowDetailsSelected(result.getScheduleId()));
    }

    private void setupAirlineIcon(@NonNull VH holder, @NonNull SearchResultUI result) {
        // Any pending load for this ImageView is cancelled first. Otherwise, an older request
        // started for a recycled row could finish later and overwrite the icon set below.
        Picasso.with(context).cancelRequest(holder.companyIcon);
        // The multi-airline case is checked first, so its drawable is shown even when an icon URL
        // is also present.
        if (result.isShowMultipleAirlinesIcon()) {
            holder.companyIcon.setImageResource(R.drawable.ic_flight_multi_airline);
            return;
        }

        // An empty icon string clears the image instead of starting a load.
        if (result.getAirCompanyIcon().isEmpty()) {
            holder.companyIcon.setImageDrawable(null);
            return;
        }

        // With noPlaceholder, Picasso leaves the current drawable in place while loading instead
        // of setting a placeholder.
        Picasso.with(context).load(result.getAirCompanyIcon())
                .noPlaceholder()
                .into(holder.companyIcon);

    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView companyNames;
        @NonNull
        private final TextView times;
        @NonNull
        private final TextView duration;
        @NonNull
        private final TextView transit;
        @NonNull
        private final TextView pricePerPax;
        @NonNull
        private final ImageView companyIcon;
        @NonNull
        private final View buttonDetails;

        public VH(View itemView) {
            super(itemView);
            companyNames = itemView.findViewById(R.id.airline_company_names);
            times = itemView.findViewById(R.id.flight_time);
            duration = itemView.findViewById(R.id.flight_duration);
            transit = itemView.findViewById(R.id.flight_transit_count);
            pricePerPax = itemView.findViewById(R.id.price_per_pax);
            companyIcon = itemView.findViewById(R.id.airline_company_icon);
            buttonDetails = itemView.findViewById(R.id.b_details);
        }
    }

    /**
     * Both callbacks receive the same schedule id. The row tap and the details button are told
     * apart only by which method is called.
     */
    public interface SearchResultListener {
        void onFlightSelected(@NonNull String scheduleId);

        void onShowDetailsSelected(@NonNull String scheduleId);
    }
}
