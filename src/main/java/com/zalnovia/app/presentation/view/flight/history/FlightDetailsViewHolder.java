/*
 * Binds one flight segment of a booking-history entry to a list row. The constructor looks up
 * every child view once and keeps it in a final field. bindItem then copies the text fields, shows
 * or hides the price row for each passenger type (adult, child, infant), and loads the airline
 * logo with Picasso. A holder is reused for different items, so bindItem writes every view on each
 * call, and no value or visibility from the previous item can remain.
 */
package com.zalnovia.app.presentation.view.flight.history;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.HistoryFlightItemUI;
import com.squareup.picasso.Picasso;

public class FlightDetailsViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    private final TextView airlineName;
    @NonNull
    private final TextView flightNumber;
    @NonNull
    private final TextView bookingCode;
    @NonNull
    private final TextView airportFromCode;
    @NonNull
    private final TextView airportFromName;
    @NonNull
    private final TextView airportToCode;
    @NonNull
    private final TextView airportToName;
    @NonNull
    private final TextView terminal;
    @NonNull
    private final TextView stop;
    @NonNull
    private final TextView dateFrom;
    @NonNull
    private final TextView dateTo;
    @NonNull
    private final TextView timeFrom;
    @NonNull
    private final TextView timeTo;
    @NonNull
    private final TextView priceLabelAdult;
    @NonNull
    private final TextView priceLabelChild;
    @NonNull
    private final TextView priceLabelInfant;
    @NonNull
    private final TextView priceAdult;
    @NonNull
    private final TextView priceChild;
    @NonNull
    private final TextView priceInfant;
    /**
     * The three group views wrap a label and a value each and are shown or hidden as a whole by
     * bindItem.
     */
    @NonNull
    private final View groupPriceAdult;
    @NonNull
    private final View groupPriceChild;
    @NonNull
    private final View groupPriceInfant;
    @NonNull
    private final ImageView airlineIcon;

    /**
     * Lookups happen once per holder rather than on each bind. This relies on the row layout
     * containing every listed id.
     */
    public FlightDetailsViewHolder(@NonNull View view) {
        super(view);
        airlineName = view.findViewById(R.id.airline_name);
        flightNumber = view.findViewById(R.id.flight_number);
        bookingCode = view.findViewById(R.id.booking_code);
        airportFromCode = view.findViewById(R.id.airport_code_from);
        airportFromName = view.findViewById(R.id.city_from);
        airportToCode = view.findViewById(R.id.airport_code_to);
        airportToName = view.findViewById(R.id.city_to);
        terminal = view.findViewById(R.id.terminal_value);
        stop = view.findViewById(R.id.stop_value);
        dateFrom = view.findViewById(R.id.day_from);
        dateTo = view.findViewById(R.id.day_to);
        timeFrom = view.findViewById(R.id.time_from);
        timeTo = view.findViewById(R.id.time_to);
        priceLabelAdult = view.findViewById(R.id.adult_price_label);
        priceLabelChild = view.findViewById(R.id.child_price_label);
        priceLabelInfant = view.findViewById(R.id.infant_price_label);
        priceAdult = view.findViewById(R.id.adult_price);
        priceChild = view.findViewById(R.id.child_price);
        priceInfant = view.findViewById(R.id.infant_price);
        groupPriceAdult = view.findViewById(R.id.adult_price_group);
        groupPriceChild = view.findViewById(R.id.child_price_group);
        groupPriceInfant = view.findViewById(R.id.infant_price_group);
        airlineIcon = view.findViewById(R.id.airline_icon);
    }

    public void bindItem(@NonNull HistoryFlightItemUI item) {
        airlineName.setText(item.getAirlineName());
        flightNumber.setText(item.getFlightNumber());
        airportFromCode.setText(item.getAirportFromCode());
        airportFromName.setText(item.getAirportFromName());
        airportToCode.setText(item.getAirportToCode());
        airportToName.setText(item.getAirportToName());
        terminal.setText(item.getTerminal());
        stop.setText(item.getStop());
        dateFrom.setText(item.getDateFrom());
        dateTo.setText(item.getDateTo());
        timeFrom.setText(item.getTimeFrom());
        timeTo.setText(item.getTimeTo());
        bookingCode.setText(item.getBookingCode());

        // Label and value are set even when the row is hidden. GONE removes a row without a price
        // from the layout, so it leaves no blank gap.
        priceLabelAdult.setText(item.getAdult().getPriceLabel());
        priceAdult.setText(item.getAdult().getPriceValue());
        groupPriceAdult.setVisibility(item.getAdult().isHasPrice() ? View.VISIBLE : View.GONE);

        priceLabelChild.setText(item.getChild().getPriceLabel());
        priceChild.setText(item.getChild().getPriceValue());
        groupPriceChild.setVisibility(item.getChild().isHasPrice() ? View.VISIBLE : View.GONE);

        priceLabelInfant.setText(item.getInfant().getPriceLabel());
        priceInfant.setText(item.getInfant().getPriceValue());
        groupPriceInfant.setVisibility(item.getInfant().isHasPrice() ? View.VISIBLE : View.GONE);

        // isEmpty is called on the URL, so the item must never return null. An empty URL clears
        // the image so a reused row doesn't keep the previous item's logo. With noPlaceholder,
        // Picasso sets no placeholder while the new logo loads.
        if (item.getAirlineLogoUrl().isEmpty()) {
            airlineIcon.setImageDrawable(null);
        } else {
            Picasso.with(airlineIcon.getContext())
                    .load(item.getAirlineLogoUrl())
                    .noPlaceholder()
                    .into(airlineIcon);
        }
    }
}
