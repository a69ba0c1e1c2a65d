/*
 * Binds a list of FlightInfoUI flight legs into RecyclerView rows inflated from li_flight_details.
 * Callers replace the whole list through update, which copies it into the adapter's own list and
 * redraws every row. onCreateViewHolder inflates a row, and VH looks up its child views once.
 * onBindViewHolder then fills those views from the item at a position: airline, flight number and
 * duration, departure and arrival airport details, transit information, badges, and an airline
 * logo loaded with Picasso.
 */
package com.zalnovia.app.presentation.view.flight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.FlightInfoUI;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FlightsInfoAdapter extends RecyclerView.Adapter<FlightsInfoAdapter.VH> {
    @NonNull
    private final List<FlightInfoUI> items = new ArrayList<>();
    @NonNull
    private final Context context;

    public FlightsInfoAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so the rows are exactly the new items, and an empty list leaves no
     * rows. notifyDataSetChanged rebinds every visible row rather than animating per-item changes.
     */
    public void update(@NonNull List<FlightInfoUI> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row XML's layout params are applied.
        return new VH(LayoutInflater.from(context).inflate(R.layout.li_flight_details, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int pos) {
        // Rows are recycled, so every view below is set on each bind, in both branches of each
        // choice, so that no value from a previously bound row stays on screen.
        FlightInfoUI item = items.get(pos);
        holder.airlineCompanyName.setText(item.getAirlineCompanyName());
        holder.flightNumber.setText(item.getFlightNumber());
        holder.duration.setText(item.getFlightDuration());

        holder.airportCodeFrom.setText(item.getAirportFrom().getAirportCode());
        holder.airportNameFrom.setText(item.getAirportFrom().getAirportCodeName());
        holder.cityFrom.setText(item.getAirportFrom().getCityName());
        holder.timeFrom.setText(item.getAirportFrom().getActionTime());
        holder.dayFrom.setText(item.getAirportFrom().getActionDay());

        holder.airportCodeTo.setText(item.getAirportTo().getAirportCode());
        holder.airportNameTo.setText(item.getAirportTo().getAirportCodeName());
        holder.cityTo.setText(item.getAirportTo().getCityName());
        holder.timeTo.setText(item.getAirportTo().getActionTime());
        holder.dayTo.setText(item.getAirportTo().getActionDay());

        // The transit text is read from the arrival airport and shown only when that airport is a
        // transit stop; in that case the arrival airport name is hidden, so only one of the two is
        // visible.
        holder.transitionInfo.setText(item.getAirportTo().getTransitDuration());

        holder.airportNameTo.setVisibility(item.getAirportTo().isTransit() ? View.GONE : View.VISIBLE);
        holder.transitionInfoGroup.setVisibility(item.getAirportTo().isTransit() ? View.VISIBLE : View.GONE);

        // With no icon URL, any Picasso load still pending for this recycled ImageView is
        // cancelled so it can't finish later and show another row's logo here, and the old image
        // is cleared.
        if (item.getAirlineCompanyIcon().isEmpty()) {
            Picasso.with(context).cancelRequest(holder.airlineCompanyLogo);
            holder.airlineCompanyLogo.setImageDrawable(null);
        } else {
            // noPlaceholder means Picasso puts no placeholder image into the view while the logo
            // loads.
            Picasso.with(context).load(item.getAirlineCompanyIcon())
                    .noPlaceholder().into(holder.airlineCompanyLogo);
        }

        // Each end picks its badge on its own: a departure airport that is a transit stop gets the
        // departure-transit badge, and an arrival airport that is a transit stop gets the
        // arrival-transit badge.
        holder.badgeFrom.setImageResource(item.getAirportFrom().isTransit()
                ? R.drawable.ic_flight_badge_airport_departure_transit
                : R.drawable.ic_flight_badge_airport_departure);
        holder.badgeTo.setImageResource(item.getAirportTo().isTransit()
                ? R.drawable.ic_flight_badge_airport_arrival_transit
                : R.drawable.ic_flight_badge_airport_arrival);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one row's child views, found once per inflated row so binding needs no repeated
     * findViewById; the casts require the ids in li_flight_details to be these view types.
     */
    public static class VH extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView airlineCompanyName;
        @NonNull
        private final TextView flightNumber;
        @NonNull
        private final TextView duration;
        @NonNull
        private final TextView airportCodeFrom;
        @NonNull
        private final TextView airportNameFrom;
        @NonNull
        private final TextView cityFrom;
        @NonNull
        private final TextView airportCodeTo;
        @NonNull
        private final TextView airportNameTo;
        @NonNull
        private final TextView cityTo;
        @NonNull
        private final TextView timeFrom;
        @NonNull
        private final TextView dayFrom;
        @NonNull
        private final TextView timeTo;
        @NonNull
        private final TextView dayTo;
        @NonNull
        private final TextView transitionInfo;
        @NonNull
        private final View transitionInfoGroup;
        @NonNull
        private final ImageView airlineCompanyLogo;
        @NonNull
        private final AppCompatImageView badgeFrom;
        @NonNull
        private final AppCompatImageView badgeTo;

        public VH(View v) {
            super(v);
            airlineCompanyName = (TextView) v.findViewById(R.id.airline_name);
            flightNumber = (TextView) v.findViewById(R.id.flight_number);
            duration = (TextView) v.findViewById(R.id.total_duration);
            airportCodeFrom = (TextView) v.findViewById(R.id.airport_code_from);
            airportNameFrom = (TextView) v.findViewById(R.id.airport_name_from);
            cityFrom = (TextView) v.findViewById(R.id.city_from);
            airportCodeTo = (TextView) v.findViewById(R.id.airport_code_to);
            airportNameTo = (TextView) v.findViewById(R.id.airport_name_to);
            cityTo = (TextView) v.findViewById(R.id.city_to);
            timeFrom = (TextView) v.findViewById(R.id.time_from);
            dayFrom = (TextView) v.findViewById(R.id.day_from);
            timeTo = (TextView) v.findViewById(R.id.time_to);
            dayTo = (TextView) v.findViewById(R.id.day_to);
            transitionInfo = (TextView) v.findViewById(R.id.transition_info);
            // Kept as a plain View because only its visibility is changed.
            transitionInfoGroup = v.findViewById(R.id.transition_info_group);
            airlineCompanyLogo = (ImageView) v.findViewById(R.id.airline_icon);
            badgeFrom = (AppCompatImageView) v.findViewById(R.id.icon_from);
            badgeTo = (AppCompatImageView) v.findViewById(R.id.icon_to);
        }
    }
}
