/*
 * Adapter for a mixed list of country header rows and airport rows, with the row type chosen from
 * each item's runtime class. Airport rows color the text ranges matched by the current search and
 * report the tapped airport's code through ClickListener. ChooseAirportFragment feeds it through
 * updateAirports and hands getItems to its sticky-header layout manager.
 */
package com.zalnovia.app.presentation.view.flight;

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
import com.zalnovia.app.presentation.model.flight.AirportItemUI;
import com.zalnovia.app.presentation.model.flight.AirportUI;
import com.zalnovia.app.presentation.model.flight.CountryAirportUI;
import com.zalnovia.app.presentation.model.flight.SearchSelection;

import java.util.ArrayList;
import java.util.List;

public class AirportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_COUNTRY = 1;
    private static final int TYPE_AIRPORT = 2;
    @NonNull
    private final List<AirportItemUI> items = new ArrayList<>();
    @NonNull
    private final Context context;
    @NonNull
    private final ClickListener listener;
    /**
     * The highlight color is resolved once in the constructor from R.color.red_purple_start and
     * shared by every span.
     */
    private final int textSelectionColor;

    public AirportAdapter(@NonNull Context context, @NonNull ClickListener listener) {
        this.context = context;
        this.listener = listener;
        textSelectionColor = context.getResources().getColor(R.color.red_purple_start);
    }

    /**
     * Replaces all items and redraws the whole list, so the caller must pass the complete result
     * each time, not just the new items.
     */
    public void updateAirports(@NonNull List<AirportItemUI> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's internal list itself, not a copy, so a holder of this reference sees
     * every later updateAirports call.
     */
    @NonNull
    public List<AirportItemUI> getItems() {
        return items;
    }

    /**
     * Only CountryAirportUI items get TYPE_COUNTRY. Every other item, including null, gets
     * TYPE_AIRPORT.
     */
    @Override
    public int getItemViewType(int position) {
        AirportItemUI item = items.get(position);
        if (item instanceof CountryAirportUI) return TYPE_COUNTRY;
        return TYPE_AIRPORT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COUNTRY) {
            return new CountryVH(LayoutInflater.from(context).inflate(R.layout.li_airport_country, parent, false));
        }
        return new AirportVH(LayoutInflater.from(context).inflate(R.layout.li_airport_name, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AirportItemUI item = items.get(position);
        // The view type is worked out again from the item, so the holder and item casts match the
        // layout chosen in onCreateViewHolder. Every item that is not a CountryAirportUI must be
        // an AirportUI, or the cast throws ClassCastException.
        if (getItemViewType(position) == TYPE_COUNTRY) {
            onBindViewHolder((CountryVH) holder, (CountryAirportUI) item);
        } else {
            onBindViewHolder((AirportVH) holder, (AirportUI) item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onBindViewHolder(@NonNull AirportVH holder, @NonNull AirportUI item) {
        holder.city.setText(getTextWithSelection(item.getCity(), item.getCitySearchSelections()));
        holder.airportName.setText(getTextWithSelection(item.getAirportName(), item.getAirportSearchSelections()));
        // The airport code is stored in the tag and read back on click, so a recycled row reports
        // the code it currently shows.
        holder.itemView.setTag(item.getAirportCode());
        holder.itemView.setOnClickListener(view -> listener.onAirportSelected((String) view.getTag()));
    }

    /**
     * Each selection is a from–to range that is colored with exclusive bounds. For example, with
     * text "Jakarta" and a selection from 0 to 3, only "Jak" is colored. An empty list returns the
     * plain text. Ranges must lie inside the text, or setSpan throws IndexOutOfBoundsException.
     */
    @NonNull
    private Spannable getTextWithSelection(@NonNull String text, @NonNull List<SearchSelection> selections) {
        Spannable airportNameSpannable = new SpannableString(text);
        for (SearchSelection selection : selections) {
            // A new span object is needed for each range, because setting the same span instance
            // again on a Spannable moves it instead of adding a second one.
            ForegroundColorSpan foreSpan = new ForegroundColorSpan(textSelectionColor);
            airportNameSpannable.setSpan(foreSpan, selection.getFrom(), selection.getTo(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return airportNameSpannable;
    }

    /**
     * Country rows only show a name and get no click listener, so tapping a header does nothing.
     */
    private void onBindViewHolder(@NonNull CountryVH holder, @NonNull CountryAirportUI country) {
        holder.countryName.setText(country.getCountryName());
    }

    public interface ClickListener {
        void onAirportSelected(@NonNull String airportCode);
    }

    public static class CountryVH extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView countryName;

        public CountryVH(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.country);
        }


    }

    public static class AirportVH extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView city;
        @NonNull
        private final TextView airportName;

        public AirportVH(View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.city);
            airportName = itemView.findViewById(R.id.airport_name);
        }
    }
}
