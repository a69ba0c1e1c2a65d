/*
 * Lists ticket event search results as RecyclerView rows with a rounded banner image and event
 * details, and reports taps by event id. The adapter keeps its own list, which updateSearchResults
 * replaces wholesale. onCreateViewHolder inflates a row whose views VH looks up once, and
 * onBindViewHolder fills them from the result at that position. The caller supplies a listener
 * that receives the id of the tapped event.
 */
package com.zalnovia.app.presentation.view.ticketevent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventSearchResultUI;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class TicketEventAdapter extends RecyclerView.Adapter<TicketEventAdapter.VH> {

    @NonNull
    private final Context context;
    @NonNull
    private final TicketEventSearchResultListener listener;

    @NonNull
    private final List<TicketEventSearchResultUI> searchResults = new ArrayList<>();

    public TicketEventAdapter(@NonNull Context context, @NonNull TicketEventSearchResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Clears and refills instead of keeping the caller's list, then rebinds every row; an empty
     * list leaves the adapter showing nothing.
     */
    public void updateSearchResults(@NonNull List<TicketEventSearchResultUI> searchResults) {
        this.searchResults.clear();
        this.searchResults.addAll(searchResults);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        final TicketEventSearchResultUI result = searchResults.get(i);
        // Corner radius 15 and margin 2, in pixels, applied after the image is resized and
        // cropped.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(15,2);

        vh.eventNames.setText(result.getEventName());
        vh.eventCategory.setText(result.getEventCategory());
        // Label texts come from string resources on every bind, even though they are the same for
        // each row.
        vh.eventDateTimeLabel.setText(context.getResources().getString(R.string.ticketevent_label_datetime));
        vh.eventDateLabel.setText(context.getResources().getString(R.string.ticketevent_label_date));
        vh.eventTimeLabel.setText(context.getResources().getString(R.string.ticketevent_label_time));
        vh.eventVenueLabel.setText(context.getResources().getString(R.string.ticketevent_label_location));
        vh.eventPriceLabel.setText(context.getResources().getString(R.string.ticketevent_label_price));
        vh.eventDate.setText(result.getEventDate());
        vh.eventTime.setText(result.getEventTime());
        vh.eventVenue.setText(result.getLocation());
        vh.eventPrice.setText(result.getEventPriceStartFrom());

        // fit() waits until the banner view has been measured and sizes the image to it, and
        // centerCrop fills the view without distortion.
        Picasso.with(context).load(result.getEventBanner())
                .fit()
                .centerCrop()
                .transform(transformation)
                .into(vh.eventBanner);

        // The listener is set again on each bind with the id captured from this result, so a
        // recycled row always reports the event it currently shows.
        vh.itemView.setOnClickListener(v -> listener.onEventSelected(result.getEventId()));
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params; the RecyclerView adds the row itself.
        return new VH(LayoutInflater.from(context).inflate(R.layout.li_ticketevent_result_item, viewGroup, false));
    }


    /**
     * Holds the row's views so findViewById runs once per inflated row rather than on each bind.
     */
    public static class VH extends RecyclerView.ViewHolder {

        @NonNull
        private final TextView eventNames;
        @NonNull
        private final ImageView eventBanner;
        @NonNull
        private final TextView eventDateTimeLabel;
        @NonNull
        private final TextView eventDateLabel;
        @NonNull
        private final TextView eventTimeLabel;
        @NonNull
        private final TextView eventVenueLabel;

        @NonNull
        private final TextView eventPriceLabel;

        @NonNull
        private final TextView eventDate;
        @NonNull
        private final TextView eventTime;
        @NonNull
        private final TextView eventVenue;
        @NonNull
        private final TextView eventPrice;

        @NonNull
        private final TextView eventCategory;

        public VH(View itemView) {
            super(itemView);
            eventNames = itemView.findViewById(R.id.ticketevent_name);
            eventBanner = itemView.findViewById(R.id.ticketevent_banner);
            eventDateTimeLabel = itemView.findViewById(R.id.ticketevent_label_datetime);
            // Ids do not all match the field names: the date label uses label_ticketevent_time and
            // the time label uses label_ticketevent_time_arr.
            eventDateLabel = itemView.findViewById(R.id.label_ticketevent_time);
            eventTimeLabel = itemView.findViewById(R.id.label_ticketevent_time_arr);
            eventVenueLabel = itemView.findViewById(R.id.ticketevent_label_venue);
            eventPriceLabel = itemView.findViewById(R.id.label_ticketevent_price);
            eventDate = itemView.findViewById(R.id.ticketevent_date);
            eventTime = itemView.findViewById(R.id.ticketevent_time);
            eventVenue = itemView.findViewById(R.id.ticketevent_venue);
            eventPrice = itemView.findViewById(R.id.ticketevent_price);
            eventCategory = itemView.findViewById(R.id.ticketevent_category);
        }
    }

    /**
     * Receives the id of the tapped event.
     */
    public interface TicketEventSearchResultListener {
        void onEventSelected(@NonNull String eventId);
    }
}
